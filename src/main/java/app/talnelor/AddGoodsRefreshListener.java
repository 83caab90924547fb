/*
 * On pull-to-refresh, sets the add-goods fragment's refresh flag before requesting goods in its
 * current mode; AddGoodsLoadMoreListener makes the same request with the flag cleared, so the flag
 * alone tells the two apart.
 */
package app.talnelor;

import chinatelecom.com.zhibo.frament.AddGoodsFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class AddGoodsRefreshListener implements OnRefreshListener {
    private final AddGoodsFragment fragment;

    public AddGoodsRefreshListener(AddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        AddGoodsFragment.setRefresh(fragment, true);
        AddGoodsFragment.requestGoods(fragment, AddGoodsFragment.getMode(fragment));
    }
}
