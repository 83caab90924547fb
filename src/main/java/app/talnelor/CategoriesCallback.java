/*
 * Handles the network reply for the shop category list and reports the result to the shop content
 * fragment. Errors and non-success codes are shown as toasts, and the loading indicator is
 * dismissed in onAfter. On success the category data goes to the fragment's static
 * onCategoriesLoaded hook.
 */
package app.talnelor;

import android.text.TextUtils;

import chinatelecom.com.zhibo.bean.GetCategoriesListBean;
import chinatelecom.com.zhibo.frament.PusherShopCotentFragment;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;

import e.g.a.g.d_2;
import okhttp3.Call;
import okhttp3.Response;

public class CategoriesCallback extends OkStringCallBack<OkBaseResponse<GetCategoriesListBean>> {

    public final PusherShopCotentFragment fragment;

    public CategoriesCallback(PusherShopCotentFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Only calls the base class; no loading indicator is shown here.
     */
    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // With a response, the exception's message is shown; with no response, a fixed message
        // text is shown instead.
        if (response != null) {
            fragment.showToast(e.getMessage());
        } else {
            fragment.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<GetCategoriesListBean> response, Exception e) {
        super.onAfter(response, e);
        fragment.dismissLoading();
    }

    /**
     * Success needs "0000" in both the header code and the body resultCode. A failed header shows
     * the header's reason; a failed body shows its resultDesc. Example: header "0000" with body
     * "0001" shows resultDesc and loads nothing.
     */
    @Override
    public void onSuccess(OkBaseResponse<GetCategoriesListBean> response, Call call, Response response2) {
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                PusherShopCotentFragment.onCategoriesLoaded(fragment, response.responseData.data.data);
            } else {
                fragment.showToast(response.responseData.resultDesc);
            }
        } else {
            fragment.showToast(response.headerInfos.reason);
        }
    }
}
