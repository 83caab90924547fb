/*
 * On load-more, clears the goods screen's refreshing flag and requests the product list with "5".
 */
package app.listener;

import chinatelecom.com.zhibo.LiveRoomGoodsActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class GoodsLoadMoreListener implements OnLoadMoreListener {
    public final LiveRoomGoodsActivity activity;

    public GoodsLoadMoreListener(LiveRoomGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Clearing the flag first makes GoodsListCallback stop the load-more indicator rather than
        // the refresh one.
        LiveRoomGoodsActivity.setRefreshing(activity, false);
        LiveRoomGoodsActivity.loadProductList(activity, "5");
    }
}
