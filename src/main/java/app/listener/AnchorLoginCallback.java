/*
 * Processes the anchor login reply for the main screen. On success it checks the token, saves
 * login history according to the login type, fills the shared AnchorSession and sends an analytics
 * login event. It then routes by anchorStatus: it stops with a message, jumps to the anchor list,
 * or checks pushUrl and continues with fetchLiveRoom using the same phone and login type. Every
 * failure path closes the dialog and shows a toast, and most also reset the sliding view.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.review.AnchorListActivity;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OkAnchorLoginResponse;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import app.util.AnchorSession;
import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

import org.json.JSONObject;

public class AnchorLoginCallback extends OkStringCallBack<OkBaseResponse<OkAnchorLoginResponse>> {

    public final ZBMainActivity activity;
    public final String loginType;
    public final String phone;

    public AnchorLoginCallback(ZBMainActivity activity, String loginType, String phone) {
        this.activity = activity;
        this.loginType = loginType;
        this.phone = phone;
    }

    @Override
    public void onBefore(d_2 requestParams) {
        super.onBefore(requestParams);
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.closeDialog();
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
        // The sliding view is reset after the toast, as on most failure branches of onSuccess.
        activity.slidingView.reset();
    }

    @Override
    public void onAfter(OkBaseResponse<OkAnchorLoginResponse> response, Exception e) {
        // onAfter does not close the dialog, so it stays open on the path into fetchLiveRoom and
        // on the anchor-list jump.
        super.onAfter(response, e);
    }

    @Override
    public void onSuccess(OkBaseResponse<OkAnchorLoginResponse> response, Call call, Response response2) {
        if (TextUtils.equals(response.headerInfos.code, "0000")) {
            if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                OkAnchorLoginResponse loginResponse = response.responseData.data;
                String token = loginResponse.token;
                // An empty token stops the flow before anything is saved, tracked or routed.
                if (TextUtils.isEmpty(token)) {
                    activity.closeDialog();
                    activity.showToast("服务器返回token为空");
                    activity.slidingView.reset();
                    return;
                }

                // With login type "2", history is saved only when the login checkbox is checked;
                // with "1" it is always saved; other types save none, while saveNumber runs for
                // every type.
                if (TextUtils.equals(loginType, "2")) {
                    if (activity.loginCheckBox.isChecked()) {
                        activity.saveHistoryRecord(phone, token);
                    }
                }

                if (TextUtils.equals(loginType, "1")) {
                    activity.saveHistoryRecord(phone, token);
                }
                activity.saveNumber(phone);

                //埋数自定义Sensors
                try {
                    // Any exception in this block is swallowed, so a failure here does not stop
                    // the anchorStatus checks that follow.
                    String provinceTeam = loginResponse.provinceTeam;
                    String cityTeam = loginResponse.cityTeam;
                    String hallTeam = loginResponse.hallTeam;
                    String nickName = loginResponse.nickName;
                    String encryptUserId = loginResponse.encryptUserId;
                    String provinceCode = loginResponse.provinceCode;

                    // Readers of AnchorSession must use this mapping: phone in nickname, province
                    // team in name, city team in token, hall team in userId, nickName in roomId,
                    // encryptUserId in avatar, provinceCode in sign.
                    AnchorSession.getInstance().setNickname(phone);//登录账号，电话
                    AnchorSession.getInstance().setName(provinceTeam);//省分
                    AnchorSession.getInstance().setToken(cityTeam);//地市
                    AnchorSession.getInstance().setUserId(hallTeam);//营业厅
                    AnchorSession.getInstance().setRoomId(nickName);
                    AnchorSession.getInstance().setAvatar(encryptUserId);
                    AnchorSession.getInstance().setSign(provinceCode);
                    AnchorSession.getInstance().setLoginResponse(loginResponse);//loginResponse
                    JSONObject properties = new JSONObject();

                    properties.put("login_account_mobile", phone);
                    properties.put("pit_page_id", "hg_fw_szyyyzbdl");
                    properties.put("pit_page_name", "数字营业员登录");
                    properties.put("track_id", "58770875a");
                    properties.put("live_owner", nickName);
                    properties.put("di_prov_name", provinceTeam);
                    properties.put("di_city_name", cityTeam);
                    properties.put("di_pickup_point", hallTeam);
                    properties.put("pit_channel_name", "服务频道");
                    properties.put("pit_channel_id", "hg_fw");
                    // The phone is set as the analytics login id before the event is tracked, so
                    // the event is recorded under that id.
                    SensorsDataAPI.sharedInstance().login(phone);
                    SensorsDataAPI.sharedInstance().track("loginEvent", properties);
                } catch (Exception e) {
                }
                // anchorStatus "0" ends the flow with a no-permission message.
                if (TextUtils.equals("0", loginResponse.anchorStatus)) {
                    activity.closeDialog();
                    activity.showToast("该账号没有任何权限，请联系管理员！");
                    activity.slidingView.reset();
                    return;
                }

                // Status "2" stores token and phone in prefs, opens AnchorListActivity and
                // finishes this screen, without closing the dialog or checking pushUrl.
                if (TextUtils.equals("2", loginResponse.anchorStatus)) {
                    //跳转
                    activity.prefs.edit().putString("token", token).apply();
                    activity.prefs.edit().putString("phone", phone).apply();
                    activity.startActivity(new Intent(activity, AnchorListActivity.class));
                    activity.finish();
                    return;
                }
                // Any other status needs a non-empty pushUrl before the live room lookup.
                if (TextUtils.isEmpty(loginResponse.pushUrl)) {
                    activity.closeDialog();
                    activity.showToast("服务器返回pushUrl为空");
                    activity.slidingView.reset();
                    return;
                }
                activity.fetchLiveRoom(response.responseData.data, phone, loginType);
            } else if (TextUtils.equals(response.responseData.resultCode, "X104")
                    || TextUtils.equals(response.responseData.resultCode, "X201")) {
                // Result codes X104 and X201 switch from the history login layout back to the
                // normal login layout, without resetting the sliding view.
                activity.historyLoginLayout.setVisibility(View.GONE);
                activity.loginLayout.setVisibility(View.VISIBLE);
                activity.closeDialog();
                activity.showToast(response.responseData.resultDesc);
            } else {
                activity.closeDialog();
                activity.slidingView.reset();
                activity.showToast(response.responseData.resultDesc);
            }
        } else {
            activity.closeDialog();
            activity.showToast(response.headerInfos.reason);
            activity.slidingView.reset();
        }
    }
}
