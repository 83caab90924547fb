/*
 * Links the two choices of the live room dialog to the main screen: finishing the live runs
 * checkLiveClose, and restoring it reopens the camera pusher. Both use the login data and live
 * room reply kept when the dialog was built.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.network.response.OKLiveRoomResponse;
import chinatelecom.com.zhibo.network.response.OkAnchorLoginResponse;

import app.util.PushDialog;

public class LiveRoomEnterCallback implements PushDialog.LiveDialogListener {

    public final ZBMainActivity activity;
    public final PushDialog dialog;
    public final OkAnchorLoginResponse loginResponse;
    public final String phone;
    public final String loginType;
    public final OKLiveRoomResponse liveRoomResponse;

    public LiveRoomEnterCallback(ZBMainActivity activity, PushDialog dialog, OkAnchorLoginResponse loginResponse, String phone, String loginType, OKLiveRoomResponse liveRoomResponse) {
        this.activity = activity;
        this.dialog = dialog;
        this.loginResponse = loginResponse;
        this.phone = phone;
        this.loginType = loginType;
        this.liveRoomResponse = liveRoomResponse;
    }

    @Override
    public void onFinishLive() {
        // The dialog is dismissed before each action, so it is gone when the next step shows its
        // own UI.
        dialog.dismiss();
        activity.checkLiveClose(loginResponse, phone, loginType, liveRoomResponse);
    }

    @Override
    public void onRestoreLive() {
        dialog.dismiss();
        activity.openCameraPusher(loginResponse, phone, loginType, liveRoomResponse);
    }
}
