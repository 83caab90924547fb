/*
 * Handles list responses for the live-streaming goods tab. The type decides which list receives
 * the data: "6" goes to deliverLineResult and "5" goes to deliverPreLineResult. For any other
 * type, a successful result is dropped with no message. Each network error or non-matching code
 * calls decrementPageIndex to undo the page step, and onAfter ends refresh, load-more and the
 * loading layout.
 */
package app.talnelor;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 获取已上架或者未上架商品列表
 */
public class ProductTypeCallback extends OkStringCallBack<OkBaseResponse<AnchorProductListBean>> {

    public final LiveStreamingGoodsTabFragment fragment;
    /**
     * The same string is sent when the list is requested; here it only selects where a successful
     * result is delivered.
     */
    public final String type;

    public ProductTypeCallback(LiveStreamingGoodsTabFragment fragment, String type) {
        super();
        this.fragment = fragment;
        this.type = type;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);

        fragment.showLoading();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);

        // The page index is stepped back on every failure, whether or not the server answered.
        LiveStreamingGoodsTabFragment.decrementPageIndex(fragment);
        if (response != null) {
            fragment.showToast(e.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<AnchorProductListBean> response, Exception e) {
        super.onAfter(response, e);

        fragment.dismissLoading();
        // Both indicators are finished since either gesture may have started this request.
        LiveStreamingGoodsTabFragment.getRefreshLayout(fragment).finishRefresh();
        LiveStreamingGoodsTabFragment.getRefreshLayout(fragment).finishLoadMore();
        LiveStreamingGoodsTabFragment.getLoadingLayout(fragment).setVisibility(View.GONE);
    }
    @Override
    public void onSuccess(OkBaseResponse<AnchorProductListBean> response, Call call, Response response1) {
        if(TextUtils.equals(response.headerInfos.code,"0000")){
            if(TextUtils.equals(response.responseData.resultCode,"0000")) {
                // Only "6" and "5" deliver data; with any other type the page index is kept even
                // though nothing is shown.
                if(TextUtils.equals("6",type)){
                    LiveStreamingGoodsTabFragment.deliverLineResult(fragment,response.responseData.data);
                }else if(TextUtils.equals("5",type)){
                    LiveStreamingGoodsTabFragment.deliverPreLineResult(fragment,response.responseData.data);
                }
            } else {
                LiveStreamingGoodsTabFragment.decrementPageIndex(fragment);
                fragment.showToast(response.responseData.resultDesc);
            }
        }else {
            LiveStreamingGoodsTabFragment.decrementPageIndex(fragment);
            fragment.showToast(response.headerInfos.reason);
        }
    }
}
