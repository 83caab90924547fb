/*
 * On a load-more gesture, clears the add-goods fragment's refresh flag before requesting goods in
 * its current mode; AddGoodsRefreshListener makes the same request with the flag set, so the flag
 * alone tells the two apart.
 */
package app.talnelor;

import chinatelecom.com.zhibo.frament.AddGoodsFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class AddGoodsLoadMoreListener implements OnLoadMoreListener {
    private final AddGoodsFragment fragment;

    public AddGoodsLoadMoreListener(AddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        AddGoodsFragment.setRefresh(fragment, false);
        AddGoodsFragment.requestGoods(fragment, AddGoodsFragment.getMode(fragment));
    }
}
