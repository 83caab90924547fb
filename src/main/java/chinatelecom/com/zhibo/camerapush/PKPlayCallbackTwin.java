package chinatelecom.com.zhibo.camerapush;

import android.os.Bundle;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKPlayCallbackTwin
        implements IMLVBLiveRoomListener.PlayCallback {
    public final PKRequestCallbackTwin this$2;
    public final AnchorInfo anchorInfo;

    public PKPlayCallbackTwin(PKRequestCallbackTwin outer, AnchorInfo anchorInfo) {
        this.this$2 = outer;
        this.anchorInfo = anchorInfo;
    }

    /**
     * Runs once remote playback starts. The label text comes from the object onAccept filled in
     * before startRemoteView, so that order must stay.
     */
    @Override
    public void onBegin() {
        Logger.debug("开始播放");
        // 0 is View.VISIBLE.
        CameraPusherActivity.access$8800(this.this$2.this$1.this$0).setVisibility(0);
        CameraPusherActivity.access$8900(this.this$2.this$1.this$0).setVisibility(0);
        CameraPusherActivity.access$8900(this.this$2.this$1.this$0).setText(CameraPusherActivity.access$8700(
                this.this$2.this$1.this$0).userName);
        CameraPusherActivity.access$9000(this.this$2.this$1.this$0, this.anchorInfo.userID, true);
        // Zeroes the value behind access$9102, then stamps access$9202 with the current time.
        CameraPusherActivity.access$9102(this.this$2.this$1.this$0, 0L);
        CameraPusherActivity.access$802(this.this$2.this$1.this$0, true);
        CameraPusherActivity.access$900(this.this$2.this$1.this$0).setChecked(true);
        CameraPusherActivity.access$9202(this.this$2.this$1.this$0, System
                .currentTimeMillis());
        // The dialog behind access$8100 may be null, so it is checked before calling isShowing.
        if ((CameraPusherActivity.access$8100(this.this$2.this$1.this$0) != null)
                && (CameraPusherActivity.access$8100(this.this$2.this$1.this$0).isShowing())) {
            CameraPusherActivity.access$8100(this.this$2.this$1.this$0).dismiss();
        }
        // Also null-checked before cancel.
        if (this.this$2.this$1.this$0.pkRequestTimer != null) {
            this.this$2.this$1.this$0.pkRequestTimer.cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        Logger.debug("播放失败-2" + errInfo);
        CameraPusherActivity.access$7700(this.this$2.this$1.this$0);
        CameraPusherActivity.access$8800(this.this$2.this$1.this$0).setVisibility(8);
        CameraPusherActivity.access$8900(this.this$2.this$1.this$0).setVisibility(8);
        CameraPusherActivity.access$802(this.this$2.this$1.this$0, false);
        this.this$2.this$1.this$0.mLiveRoom.stopRemoteView(CameraPusherActivity.access$8700(
                this.this$2.this$1.this$0));
        this.this$2.this$1.this$0.setRequestedOrientation(4);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.debug("播放事件" + event + bundle.toString());
    }
}
