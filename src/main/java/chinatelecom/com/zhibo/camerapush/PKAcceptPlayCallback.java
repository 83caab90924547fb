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

        CameraPusherActivity.access$9400(this.outer.activity).setVisibility(View.VISIBLE);
        CameraPusherActivity.access$9500(this.outer.activity).setVisibility(View.VISIBLE);
        CameraPusherActivity.access$9600(this.outer.activity, this.outer.anchorInfo.userID, false);
        // Stored before the label below reads userName from it, so this order must stay.
        CameraPusherActivity.access$9302(this.outer.activity, this.outer.anchorInfo);
        CameraPusherActivity.access$9500(this.outer.activity).setText(CameraPusherActivity.access$9300(
                this.outer.activity).userName);
        this.outer.activity.LianMaiing = true;
        this.outer.activity.cb_select.setChecked(true);

        this.outer.activity.startlianmaiTime = 0L;
        CameraPusherActivity.access$9802(this.outer.activity, System.currentTimeMillis());

        Logger.debug("播放开始" + CameraPusherActivity.access$9300(this.outer.activity).toString());
        // Null-checked before cancel.
        if (CameraPusherActivity.access$9900(this.outer.activity) != null) {
            CameraPusherActivity.access$9900(this.outer.activity).cancel();
        }
    }

    @Override
    public void onError(int errCode, String errInfo) {
        this.outer.activity.showtoast("播放发生错误,已关闭连麦!" + errCode + errInfo);
        CameraPusherActivity.access$8300(this.outer.activity);
        this.outer.activity.mLiveRoom.stopRemoteView(CameraPusherActivity.access$9300(this.outer.activity));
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
