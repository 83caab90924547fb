/*
 * Handles the live room lookup after login. When the reply is fully successful and carries all of
 * liveId, period, activityCode and activeType, it asks the activity to show the live room dialog.
 * Every other reply, including one that throws while being read, falls back to openFastLive with
 * the login data kept at construction. The dialog is closed in onAfter and also in onError.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OKLiveRoomResponse;
import chinatelecom.com.zhibo.network.response.OkAnchorLoginResponse;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class LiveRoomCallback extends OkStringCallBack<OkBaseResponse<OKLiveRoomResponse>> {
    public final ZBMainActivity activity;
    public final OkAnchorLoginResponse loginResponse;
    public final String loginType, phone;

    public LiveRoomCallback(ZBMainActivity activity, OkAnchorLoginResponse loginResponse, String phone, String loginType) {
        this.activity = activity;
        this.loginResponse = loginResponse;
        this.phone = phone;
        this.loginType = loginType;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A network error only shows a toast; unlike a failed reply, it does not fall back to
        // openFastLive.
        activity.closeDialog();
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OKLiveRoomResponse> response, Exception e) {
        super.onAfter(response, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OKLiveRoomResponse> response, Call call, Response response2) {
        // Any exception while reading the reply, such as a null field, also leads to openFastLive.
        try {
            if (TextUtils.equals(response.headerInfos.code, "0000")) {
                if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                    OKLiveRoomResponse data = response.responseData.data;
                    // One empty field among the four is enough to skip the dialog; e.g. liveId
                    // present but period empty opens fast live directly.
                    if (TextUtils.isEmpty(data.liveId) || TextUtils.isEmpty(data.period) || TextUtils.isEmpty(data.activityCode) || TextUtils.isEmpty(data.activeType)) {
                        activity.openFastLive(loginResponse, phone, loginType);
                    } else {
                        activity.showLiveRoomDialog(loginResponse, phone, loginType, data);
                    }
                } else {
                    activity.openFastLive(loginResponse, phone, loginType);
                }
            } else {
                activity.openFastLive(loginResponse, phone, loginType);
            }
        } catch (Exception e) {
            activity.openFastLive(loginResponse, phone, loginType);
        }
    }
}
