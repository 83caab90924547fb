/*
 * Handles playback of the remote stream of the anchor accepted by PKAcceptClick, which starts it
 * with startRemoteView. Its state lives on the CameraPusherActivity reached through the outer
 * listener, which also supplies anchorInfo. onBegin shows the PK view and its label, sets
 * LianMaiing and the checkbox, and stamps the start time. onError undoes the playback and clears
 * LianMaiing. onEvent logs each event.
 */
package chinatelecom.com.zhibo.camerapush;

import android.os.Bundle;
import android.view.View;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;

import app.util.Logger;

public class PKAcceptPlayCallback
        implements IMLVBLiveRoomListener.PlayCallback {
    public final PKAcceptClick outer;

    public PKAcceptPlayCallback(PKAcceptClick outer) {
        this.outer = outer;
    }

    @Override
    public void onBegin() {

        this.outer.activity.pkVideoView.setVisibility(View.VISIBLE);
        this.outer.activity.pkNameText.setVisibility(View.VISIBLE);
        this.outer.activity.onLianmaiStarted(this.outer.anchorInfo.userID, false);
        // Stored before the label below reads userName from it, so this order must stay.
        this.outer.activity.pkAnchorInfo = this.outer.anchorInfo;
        this.outer.activity.pkNameText.setText(this.outer.activity.pkAnchorInfo.userName);
        this.outer.activity.LianMaiing = true;
        this.outer.activity.cb_select.setChecked(true);

        // Both timing fields are reset together on each onBegin: startlianmaiTime goes back to 0L
        // and lianmaiStartMillis takes the current wall-clock time.
        this.outer.activity.startlianmaiTime = 0L;
        this.outer.activity.lianmaiStartMillis = System.currentTimeMillis();

        Logger.debug("播放开始" + this.outer.activity.pkAnchorInfo.toString());
        // Null-checked before cancel.
        if (this.outer.activity.pkRequestTimer != null) {
            this.outer.activity.pkRequestTimer.cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        this.outer.activity.showtoast("播放发生错误,已关闭连麦!" + errCode + errInfo);
        this.outer.activity.stopLianmai();
        // pkAnchorInfo is assigned only in onBegin. If the error comes before onBegin has run,
        // this passes whatever value the field already held.
        this.outer.activity.mLiveRoom.stopRemoteView(this.outer.activity.pkAnchorInfo);
        this.outer.activity.LianMaiing = false;
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.debug("播放的结果2" + event + bundle);
        // Only event 23003 shows the retry toast. Every other event is only logged.
        switch (event) {
            case 23003: {
                this.outer.activity.showtoast("网络有点卡顿,正在重试,请稍后...");
            }
        }
    }
}
