/*
 * Loads the next page of goods when the user pulls up at the end of the shop list.
 */
package app.talnelor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ShopLoadMoreListener implements OnLoadMoreListener {
    public final ShopListFragment fragment;

    public ShopLoadMoreListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Clearing the first-page flag makes the query continue the current list instead of
        // starting again.
        ShopListFragment.setFirstPage(fragment, false);
        // The first argument is an empty string; the category, sort order, brokerage and origin
        // come from the fragment's stored state.
        fragment.queryGoods("",
                ShopListFragment.getCategoryCode(fragment),
                ShopListFragment.getSortOrder(fragment),
                ShopListFragment.getBrokerage(fragment),
                ShopListFragment.getGoodsOrigin(fragment));
    }
}
