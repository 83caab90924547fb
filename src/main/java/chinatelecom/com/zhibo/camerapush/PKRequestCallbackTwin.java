/*
 * Handles a PK request answer the same way PKRequestCallback does, but it is reached from a
 * CloseConfirmClick and goes through CameraPusherActivity's access$ static methods instead of
 * public fields. On accept, it fills the object returned by access$8700 from zhuboBean plus the
 * incoming accelerate URL, then starts playback into access$8800's result with a
 * PKPlayCallbackTwin. The other outcomes reset orientation, and rejection and timeout also show
 * the refusal dialog.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.pm.ActivityInfo;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKRequestCallbackTwin
        implements IMLVBLiveRoomListener.RequestRoomPKCallback {
    /**
     * zhuboBean is read from this CloseConfirmClick, which never assigns it itself. It must be set
     * elsewhere before a response arrives.
     */
    public final CloseConfirmClick outer;

    public PKRequestCallbackTwin(CloseConfirmClick outer) {
        this.outer = outer;
    }

    @Override
    public void onAccept(AnchorInfo anchorInfo) {
        Logger.debug("请求同意" + anchorInfo.toString());
        CameraPusherActivity.access$8700(this.outer.activity).userName = this.outer.zhuboBean.nickName;
        CameraPusherActivity.access$8700(this.outer.activity).userAvatar = this.outer.zhuboBean.avatark;
        CameraPusherActivity.access$8700(this.outer.activity).userID = this.outer.zhuboBean.phone;
        // Only accelerateURL comes from the incoming AnchorInfo. The other fields come from the
        // bean.
        CameraPusherActivity.access$8700(this.outer.activity).accelerateURL = anchorInfo.accelerateURL;
        this.outer.activity.mLiveRoom.startRemoteView(anchorInfo, CameraPusherActivity.access$8800(
                this.outer.activity), new PKPlayCallbackTwin(this, anchorInfo));
    }

    @Override
    public void onError(int errCode, String errInfo) {
        CameraPusherActivity.access$5200(this.outer.activity, "连麦请求错误" + errInfo);
        this.outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }

    @Override
    public void onReject(String reason) {
        this.outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        this.outer.activity.showPKRefuseDialog(this.outer.zhuboBean);
    }

    @Override
    public void onTimeOut() {
        this.outer.activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        this.outer.activity.showPKRefuseDialog(this.outer.zhuboBean);
    }
}
