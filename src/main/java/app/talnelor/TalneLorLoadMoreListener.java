package app.talnelor;

import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class TalneLorLoadMoreListener implements OnLoadMoreListener {
    private final LiveStreamingGoodsTabFragment fragment;

    public TalneLorLoadMoreListener(LiveStreamingGoodsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The flag is false here, and the tab-to-list mapping must stay in step with
        // TalneLorRefreshListener: type 1 gives "6", anything else gives "5".
        LiveStreamingGoodsTabFragment.setRefresh(fragment, false);
        if (LiveStreamingGoodsTabFragment.getTabType(fragment) == 1) {
            LiveStreamingGoodsTabFragment.loadGoodsList(fragment, "6");
        } else {
            LiveStreamingGoodsTabFragment.loadGoodsList(fragment, "5");
        }
    }
}
