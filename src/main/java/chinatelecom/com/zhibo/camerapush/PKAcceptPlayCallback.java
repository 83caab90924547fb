package chinatelecom.com.zhibo.camerapush;

import android.os.Bundle;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;

import app.util.Logger;

public class PKAcceptPlayCallback
        implements IMLVBLiveRoomListener.PlayCallback {
    public final PKAcceptClick this$1;

    public PKAcceptPlayCallback(PKAcceptClick outer) {
        this.this$1 = outer;
    }

    @Override
    public void onBegin() {

        CameraPusherActivity.access$9400(this.this$1.this$0).setVisibility(0);
        CameraPusherActivity.access$9500(this.this$1.this$0).setVisibility(0);
        CameraPusherActivity.access$9600(this.this$1.this$0, this.this$1.anchorInfo.userID, false);
        // Stored before the label below reads userName from it, so this order must stay.
        CameraPusherActivity.access$9302(this.this$1.this$0, this.this$1.anchorInfo);
        CameraPusherActivity.access$9500(this.this$1.this$0).setText(CameraPusherActivity.access$9300(
                this.this$1.this$0).userName);
        this.this$1.this$0.LianMaiing = true;
        this.this$1.this$0.cb_select.setChecked(true);

        this.this$1.this$0.startlianmaiTime = 0L;
        CameraPusherActivity.access$9802(this.this$1.this$0, System.currentTimeMillis());

        Logger.debug("播放开始" + CameraPusherActivity.access$9300(this.this$1.this$0).toString());
        // Null-checked before cancel.
        if (CameraPusherActivity.access$9900(this.this$1.this$0) != null) {
            CameraPusherActivity.access$9900(this.this$1.this$0).cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        this.this$1.this$0.showtoast("播放发生错误,已关闭连麦!" + errCode + errInfo);
        CameraPusherActivity.access$8300(this.this$1.this$0);
        this.this$1.this$0.mLiveRoom.stopRemoteView(CameraPusherActivity.access$9300(this.this$1.this$0));
        this.this$1.this$0.LianMaiing = false;
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.debug("播放的结果2" + event + bundle);
        // Only event 23003 shows the retry toast. Every other event is only logged.
        switch (event) {
            case 23003: {
                this.this$1.this$0.showtoast("网络有点卡顿,正在重试,请稍后...");
            }
        }
    }
}
