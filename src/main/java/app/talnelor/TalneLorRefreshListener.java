/*
 * On pull-to-refresh, sets the live-streaming goods fragment's refresh flag and reloads its list,
 * asking for "6" when the tab type is 1 and "5" otherwise. TalneLorLoadMoreListener uses the same
 * mapping with the flag cleared.
 */
package app.talnelor;

import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class TalneLorRefreshListener implements OnRefreshListener {
    private final LiveStreamingGoodsTabFragment fragment;

    public TalneLorRefreshListener(LiveStreamingGoodsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        LiveStreamingGoodsTabFragment.setRefresh(fragment, true);
        if (LiveStreamingGoodsTabFragment.getTabType(fragment) == 1) {
            LiveStreamingGoodsTabFragment.loadGoodsList(fragment, "6");
        } else {
            LiveStreamingGoodsTabFragment.loadGoodsList(fragment, "5");
        }
    }
}
