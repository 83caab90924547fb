package app.listener;

import chinatelecom.com.zhibo.LiveRoomGoodsActivity;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;

public class GoodsLoadMoreListener implements e_2 {
    public final LiveRoomGoodsActivity activity;

    public GoodsLoadMoreListener(LiveRoomGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(f_2 refreshLayout) {
        // Clearing the flag makes GoodsListCallback take its non-refreshing branch when this
        // page's reply arrives.
        LiveRoomGoodsActivity.setRefreshing(activity, false);
        LiveRoomGoodsActivity.invokeFetchAnchorProductList(activity, "5");
    }
}
