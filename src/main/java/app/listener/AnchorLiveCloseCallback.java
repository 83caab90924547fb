/*
 * Handles the reply to a live-close check from the main screen. It shows the activity's progress
 * dialog before the request and closes it afterwards, and turns errors into toasts. On a fully
 * successful reply it either opens the fast live flow or shows the server's close message. The
 * login response, phone and login type are kept only to be passed on to openFastLive.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OKAnchorLiveCloseResponse;
import chinatelecom.com.zhibo.network.response.OkAnchorLoginResponse;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class AnchorLiveCloseCallback extends OkStringCallBack<OkBaseResponse<OKAnchorLiveCloseResponse>> {
    public final ZBMainActivity activity;
    public final OkAnchorLoginResponse loginResponse;
    public final String phone;
    public final String loginType;


    public AnchorLiveCloseCallback(ZBMainActivity activity, OkAnchorLoginResponse loginResponse, String phone, String loginType) {
        this.activity = activity;
        this.loginResponse = loginResponse;
        this.phone = phone;
        this.loginType = loginType;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A non-null response shows the exception message; otherwise a fixed timeout text is
        // shown.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OKAnchorLiveCloseResponse> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OKAnchorLiveCloseResponse> response, Call call, Response response2) {
        // The header code and then the response data's result code must both equal "0000"; each
        // layer that fails shows its own reason or description.
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                // Only a true close flag goes on to live; false shows closeMsg instead.
                if (response.responseData.data.close) {
                    activity.openFastLive(loginResponse, phone, loginType);
                } else {
                    activity.showToast(response.responseData.data.closeMsg);
                }
            } else {
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.showToast(response.headerInfos.reason);
        }
    }
}
