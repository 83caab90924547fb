/*
 * Does the same playback handling as PKAcceptPlayCallback, in the same order, for
 * PKAcceptClickTwin, which supplies the activity and the anchor. Every read and write of
 * CameraPusherActivity state goes through its static access$ methods rather than fields. onBegin
 * shows two views, passes the anchor's userID with false, stores and labels the anchor, sets
 * access$802 and a checkbox, resets two timing values and cancels the access$9900 object when
 * present. onError shows a toast, calls access$7700, stops the remote view and clears access$802.
 */
package chinatelecom.com.zhibo.camerapush;

import android.os.Bundle;
import android.view.View;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;

import app.util.Logger;

public class PKAcceptPlayCallbackTwin
        implements IMLVBLiveRoomListener.PlayCallback {
    public final PKAcceptClickTwin outer;

    public PKAcceptPlayCallbackTwin(PKAcceptClickTwin outer) {
        this.outer = outer;
    }

    /**
     * This callback takes its anchor from the outer listener and passes false to access$9000,
     * where the PK path passes true.
     */
    @Override
    public void onBegin() {
        CameraPusherActivity
                .access$8800(this.outer.activity).setVisibility(View.VISIBLE);
        CameraPusherActivity
                .access$8900(this.outer.activity).setVisibility(View.VISIBLE);
        CameraPusherActivity
                .access$9000(this.outer.activity, this.outer.anchorInfo.userID, false);
        // The anchor must be stored here before the label reads userName from access$8700 below.
        CameraPusherActivity.access$8702(this.outer.activity, this.outer.anchorInfo);
        CameraPusherActivity
                .access$8900(this.outer.activity).setText(CameraPusherActivity.access$8700(
                        this.outer.activity).userName);

        CameraPusherActivity
                .access$802(this.outer.activity, true);

        CameraPusherActivity
                .access$900(this.outer.activity).setChecked(true);
        // access$9102 gets 0L and access$9202 the current System.currentTimeMillis(), so each
        // onBegin restarts both values.
        CameraPusherActivity
                .access$9102(this.outer.activity, 0L);
        CameraPusherActivity
                .access$9202(this.outer.activity, System
                        .currentTimeMillis());

        Logger.debug("播放开始" + CameraPusherActivity.access$8700(this.outer.activity).toString());
        // Null-checked before cancel.
        if (CameraPusherActivity
                .access$9900(this.outer.activity) != null) {
            CameraPusherActivity
                    .access$9900(this.outer.activity).cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        CameraPusherActivity.access$5200(this.outer.activity, "播放发生错误,已关闭连麦!" + errCode + errInfo);
        CameraPusherActivity.access$7700(this.outer.activity);
        // The view stopped is whatever access$8700 returns. It is this anchor only if onBegin
        // already stored it.
        this.outer.activity
                .mLiveRoom.stopRemoteView(CameraPusherActivity.access$8700(this.outer.activity));

        CameraPusherActivity.access$802(this.outer.activity, false);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.debug("播放的结果2" + event + bundle);
        // Only event 23003 shows the retry toast. Every other event is only logged.
        switch (event) {
            // With only this one case, the break changes nothing. Every other event falls through
            // the switch after the log.
            case 23003:
                CameraPusherActivity.access$5200(this.outer.activity, "网络有点卡顿,正在重试,请稍后...");
                break;
        }
    }
}
