/*
 * Handles product list pages for the live room goods screen, for both refresh and load-more. It
 * shows and closes the progress dialog around each request, stops whichever refresh or load-more
 * indicator is active, and hands successful data to showProductList. Every failure steps the page
 * counter back.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.LiveRoomGoodsActivity;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class GoodsListCallback extends OkStringCallBack<OkBaseResponse<AnchorProductListBean>> {

    public final LiveRoomGoodsActivity activity;

    public GoodsListCallback(LiveRoomGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // On error both indicators are stopped, since this path does not check which one started.
        LiveRoomGoodsActivity.getRefreshLayout(activity).finishRefresh();
        LiveRoomGoodsActivity.getRefreshLayout(activity).finishLoadMore();
        // The page is stepped back here and on every failure branch in onSuccess.
        LiveRoomGoodsActivity.decrementPage(activity);
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<AnchorProductListBean> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<AnchorProductListBean> response, Call call, Response response2) {
        // The refreshing flag picks which indicator to stop; GoodsLoadMoreListener clears it
        // before it requests.
        if (LiveRoomGoodsActivity.isRefreshing(activity)) {
            LiveRoomGoodsActivity.getRefreshLayout(activity).finishRefresh();
        } else {
            LiveRoomGoodsActivity.getRefreshLayout(activity).finishLoadMore();
        }

        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                LiveRoomGoodsActivity.showProductList(activity, response.responseData.data);
            } else {
                LiveRoomGoodsActivity.decrementPage(activity);
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            LiveRoomGoodsActivity.decrementPage(activity);
            activity.showToast(response.headerInfos.reason);
        }
    }
}
