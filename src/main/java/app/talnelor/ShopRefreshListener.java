/*
 * Pull-to-refresh on the shop list reloads the categories from the first page.
 */
package app.talnelor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ShopRefreshListener implements OnRefreshListener {
    public final ShopListFragment fragment;

    public ShopRefreshListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before loadCategories so the reload restarts paging.
        ShopListFragment.setFirstPage(fragment, true);
        fragment.loadCategories();
    }
}
