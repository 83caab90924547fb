/*
 * Holds the goods screen but ignores refresh events, so this class never sets the refreshing flag
 * or starts a request.
 */
package app.listener;

import chinatelecom.com.zhibo.LiveRoomGoodsActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class GoodsRefreshListener implements OnRefreshListener {
    public final LiveRoomGoodsActivity activity;

    public GoodsRefreshListener(LiveRoomGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh does nothing on this screen
    }
}
