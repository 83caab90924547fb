package app.listener;

import chinatelecom.com.zhibo.LiveRoomGoodsActivity;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.g_2;

/**
 * Pull-to-refresh listener for the goods screen. Only load-more fetches data here.
 */
public class GoodsRefreshListener implements g_2 {
    public final LiveRoomGoodsActivity activity;

    public GoodsRefreshListener(LiveRoomGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(f_2 refreshLayout) {
        // Pull-to-refresh does nothing on this screen
    }
}
