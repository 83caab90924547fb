/*
 * Handles the reply to a goods query from the classification screen. A progress dialog wraps the
 * call, and errors and rejected replies become toasts. An accepted reply hands the goods search
 * list to the activity.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.ClassificationActivity;
import chinatelecom.com.zhibo.bean.QueryGoodsBean;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class QueryGoodsCallback extends OkStringCallBack<OkBaseResponse<QueryGoodsBean>> {

    public final ClassificationActivity activity;

    public QueryGoodsCallback(ClassificationActivity activity) {
        super();
        this.activity = activity;
    }

    @Override public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // No response object means no HTTP reply, so a fixed timeout text replaces the exception
        // message.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<QueryGoodsBean> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
        // Both the refresh and load-more indicators are stopped after every reply, since either
        // listener may have started the query.
        activity.refreshLayout.finishRefresh();
        activity.refreshLayout.finishLoadMore();
    }

    @Override
    public void onSuccess(OkBaseResponse<QueryGoodsBean> response, Call call, Response response1) {
        // Requires "0000" first in the header code and then in resultCode. The first mismatch
        // shows that level's reason or resultDesc, and initListData is not called.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                activity.initListData(response.responseData.data.data.goodsSearchesList);
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }
}
