/*
 * Receives playback results for the remote anchor stream that PKRequestCallbackTwin starts after a
 * PK request is accepted, and reaches the screen's state through CameraPusherActivity's static
 * access$ methods. onBegin shows the views behind access$8800 and access$8900, sets the flag
 * behind access$802, and closes any pending wait dialog and request timer. onError clears that
 * flag, hides the same views, stops the remote view and restores sensor orientation.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKPlayCallbackTwin
        implements IMLVBLiveRoomListener.PlayCallback {
    /**
     * The request callback that created this one; every step reaches the screen through its
     * outer.activity.
     */
    public final PKRequestCallbackTwin outer;
    /**
     * The anchor passed to onAccept; only its userID is read, in onBegin.
     */
    public final AnchorInfo anchorInfo;

    public PKPlayCallbackTwin(PKRequestCallbackTwin outer, AnchorInfo anchorInfo) {
        this.outer = outer;
        this.anchorInfo = anchorInfo;
    }

    /**
     * Runs once remote playback starts. The label text comes from the object onAccept filled in
     * before startRemoteView, so that order must stay.
     */
    @Override
    public void onBegin() {
        Logger.debug("开始播放");
        CameraPusherActivity.access$8800(this.outer.outer.activity).setVisibility(View.VISIBLE);
        CameraPusherActivity.access$8900(this.outer.outer.activity).setVisibility(View.VISIBLE);
        CameraPusherActivity.access$8900(this.outer.outer.activity).setText(CameraPusherActivity.access$8700(
                this.outer.outer.activity).userName);
        // Passes the accepted anchor's own userID, not the one copied into the object behind
        // access$8700.
        CameraPusherActivity.access$9000(this.outer.outer.activity, this.anchorInfo.userID, true);
        // Zeroes the value behind access$9102, then stamps access$9202 with the current time.
        CameraPusherActivity.access$9102(this.outer.outer.activity, 0L);
        // Set true here; onError sets it back to false.
        CameraPusherActivity.access$802(this.outer.outer.activity, true);
        CameraPusherActivity.access$900(this.outer.outer.activity).setChecked(true);
        CameraPusherActivity.access$9202(this.outer.outer.activity, System
                .currentTimeMillis());
        // The dialog behind access$8100 may be null, so it is checked before calling isShowing.
        if ((CameraPusherActivity.access$8100(this.outer.outer.activity) != null)
                && (CameraPusherActivity.access$8100(this.outer.outer.activity).isShowing())) {
            CameraPusherActivity.access$8100(this.outer.outer.activity).dismiss();
        }
        // Also null-checked before cancel.
        if (this.outer.outer.activity.pkRequestTimer != null) {
            this.outer.outer.activity.pkRequestTimer.cancel();
        }
    }

    /**
     * startRemoteView's listener calls this for every negative play event code.
     */
    @Override
    public void onError(int errCode, String errInfo) {
        Logger.debug("播放失败-2" + errInfo);
        CameraPusherActivity.access$7700(this.outer.outer.activity);
        CameraPusherActivity.access$8800(this.outer.outer.activity).setVisibility(View.GONE);
        CameraPusherActivity.access$8900(this.outer.outer.activity).setVisibility(View.GONE);
        CameraPusherActivity.access$802(this.outer.outer.activity, false);
        // stopRemoteView removes and stops the player stored under this object's userID.
        this.outer.outer.activity.mLiveRoom.stopRemoteView(CameraPusherActivity.access$8700(
                this.outer.outer.activity));
        this.outer.outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        // Every non-negative play event other than the begin event lands here and is only logged.
        Logger.debug("播放事件" + event + bundle.toString());
    }
}
