/*
 * Reacts to playback of the other anchor's remote stream during a PK link-up. onBegin shows the PK
 * video view and name label, marks the activity as linked, stamps the start time, and clears the
 * waiting dialog and the request timer. onError undoes the link and the visibility, stops the
 * remote view and returns orientation to the sensor. It reaches the activity through outer, the
 * PKRequestCallback that created it, and through that callback's PKAnchorSpan.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.View;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKPlayCallback
        implements IMLVBLiveRoomListener.PlayCallback {
    public final PKRequestCallback outer;
    /**
     * The anchor passed to onAccept. Its userID is what onLianmaiStarted receives.
     */
    public final AnchorInfo anchorInfo;

    public PKPlayCallback(PKRequestCallback outer, AnchorInfo anchorInfo) {
        this.outer = outer;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public void onBegin() {
        Logger.debug("开始播放");


        this.outer.outer.activity.pkVideoView.setVisibility(View.VISIBLE);
        this.outer.outer.activity.pkNameText.setVisibility(View.VISIBLE);
        // PKRequestCallback.onAccept filled pkAnchorInfo.userName from the bean before starting
        // the remote view, so here it holds that anchor's nickname.
        this.outer.outer.activity.pkNameText.setText(this.outer.outer.activity.pkAnchorInfo.userName);
        this.outer.outer.activity.onLianmaiStarted(this.anchorInfo.userID, true);
        // startlianmaiTime is zeroed, and lianmaiStartMillis is stamped with the current time just below.
        this.outer.outer.activity.startlianmaiTime = 0L;
        this.outer.outer.activity.LianMaiing = true;
        this.outer.outer.activity.cb_select.setChecked(true);
        this.outer.outer.activity.lianmaiStartMillis = System.currentTimeMillis();
        // The null check covers a dialog that was never created, and isShowing skips one already
        // closed.
        if ((this.outer.outer.activity.pkWaitDialog != null)
                && (this.outer.outer.activity.pkWaitDialog.isShowing())) {
            this.outer.outer.activity.pkWaitDialog.dismiss();
        }
        // A null timer means none was started, so there is nothing to cancel.
        if (this.outer.outer.activity.pkRequestTimer != null) {
            this.outer.outer.activity.pkRequestTimer.cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        Logger.debug("播放失败-2" + errInfo);


        this.outer.outer.activity.stopLianmai();
        this.outer.outer.activity.pkVideoView.setVisibility(View.GONE);
        this.outer.outer.activity.pkNameText.setVisibility(View.GONE);
        this.outer.outer.activity.LianMaiing = false;

        // Stops the view for pkAnchorInfo, the same anchor whose remote view onAccept started.
        this.outer.outer.activity.mLiveRoom.stopRemoteView(this.outer.outer.activity.pkAnchorInfo);
        this.outer.outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.debug("播放事件" + event + bundle.toString());
    }
}
