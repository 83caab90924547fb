/*
 * Starts loading the next page of the goods list when the refresh layout asks for more, reusing
 * the fragment's current source type.
 */
package app.talnelor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class LivingAddGoodsLoadMoreListener implements OnLoadMoreListener {
    public final LivingAddGoodsFragment fragment;

    public LivingAddGoodsLoadMoreListener(LivingAddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The false flag makes loadGoods request page plus one and append.
        LivingAddGoodsFragment.setRefreshFlag(fragment, false);
        // The flag is set first because the load reads it to choose between appending and
        // replacing.
        LivingAddGoodsFragment.startLoad(fragment, LivingAddGoodsFragment.getSourceType(fragment));
    }

}
