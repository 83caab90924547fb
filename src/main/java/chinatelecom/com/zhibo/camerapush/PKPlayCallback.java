package chinatelecom.com.zhibo.camerapush;

import android.os.Bundle;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKPlayCallback
        implements IMLVBLiveRoomListener.PlayCallback {
    public final PKRequestCallback this$2;
    public final AnchorInfo anchorInfo;

    public PKPlayCallback(PKRequestCallback outer, AnchorInfo anchorInfo) {
        this.this$2 = outer;
        this.anchorInfo = anchorInfo;
    }

    /**
     * Runs once remote playback starts. It shows the remote view and name label, sets LianMaiing
     * and checks cb_select.
     */
    @Override
    public void onBegin() {
        Logger.debug("开始播放");


        CameraPusherActivity.access$9400(this.this$2.this$1.this$0).setVisibility(0);
        CameraPusherActivity.access$9500(this.this$2.this$1.this$0).setVisibility(0);
        // The name is read from the object onAccept filled in before startRemoteView, so that
        // order must stay.
        CameraPusherActivity.access$9500(this.this$2.this$1.this$0).setText(CameraPusherActivity.access$9300(
                this.this$2.this$1.this$0).userName);
        CameraPusherActivity.access$9600(this.this$2.this$1.this$0, this.anchorInfo.userID, true);
        // startlianmaiTime is zeroed, and access$9802 is stamped with the current time just below.
        this.this$2.this$1.this$0.startlianmaiTime = 0L;
        this.this$2.this$1.this$0.LianMaiing = true;
        this.this$2.this$1.this$0.cb_select.setChecked(true);
        CameraPusherActivity.access$9802(this.this$2.this$1.this$0, System.currentTimeMillis());
        // The dialog may be null, so it is checked before calling isShowing.
        if ((this.this$2.this$1.this$0.pkWaitDialog != null)
                && (this.this$2.this$1.this$0.pkWaitDialog.isShowing())) {
            this.this$2.this$1.this$0.pkWaitDialog.dismiss();
        }
        // Also null-checked before cancel.
        if (CameraPusherActivity.access$9900(this.this$2.this$1.this$0) != null) {
            CameraPusherActivity.access$9900(this.this$2.this$1.this$0).cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        Logger.debug("播放失败-2" + errInfo);


        CameraPusherActivity.access$8300(this.this$2.this$1.this$0);
        CameraPusherActivity.access$9400(this.this$2.this$1.this$0).setVisibility(8);
        CameraPusherActivity.access$9500(this.this$2.this$1.this$0).setVisibility(8);
        this.this$2.this$1.this$0.LianMaiing = false;

        this.this$2.this$1.this$0.mLiveRoom.stopRemoteView(CameraPusherActivity.access$9300(
                this.this$2.this$1.this$0));
        this.this$2.this$1.this$0.setRequestedOrientation(4);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.debug("播放事件" + event + bundle.toString());
    }
}
