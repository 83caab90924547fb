package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKRequestCallbackTwin
        implements IMLVBLiveRoomListener.RequestRoomPKCallback {
    public final CloseConfirmClick this$1;

    public PKRequestCallbackTwin(CloseConfirmClick outer) {
        this.this$1 = outer;
    }

    /**
     * Copies the outer listener's zhuboBean into the object behind access$8700 before starting the
     * remote view. This lets the play callback read userName from it.
     */
    @Override
    public void onAccept(AnchorInfo anchorInfo) {
        Logger.debug("请求同意" + anchorInfo.toString());
        CameraPusherActivity.access$8700(this.this$1.this$0).userName = this.this$1.zhuboBean.nickName;
        CameraPusherActivity.access$8700(this.this$1.this$0).userAvatar = this.this$1.zhuboBean.avatark;
        CameraPusherActivity.access$8700(this.this$1.this$0).userID = this.this$1.zhuboBean.phone;
        // Only the stream URL comes from the accepted anchor. The name, avatar and ID (taken from
        // phone) come from zhuboBean.
        CameraPusherActivity.access$8700(this.this$1.this$0).accelerateURL = anchorInfo.accelerateURL;
        this.this$1.this$0.mLiveRoom.startRemoteView(anchorInfo, CameraPusherActivity.access$8800(
                this.this$1.this$0), new PKPlayCallbackTwin(this, anchorInfo));
    }

    /**
     * Every failure path restores sensor-driven orientation (4). Reject and timeout also show the
     * refusal dialog.
     */
    @Override
    public void onError(int errCode, String errInfo) {
        CameraPusherActivity.access$5200(this.this$1.this$0, "连麦请求错误" + errInfo);
        this.this$1.this$0.setRequestedOrientation(4);
    }

    @Override
    public void onReject(String reason) {
        this.this$1.this$0.setRequestedOrientation(4);
        this.this$1.this$0.showPKRefuseDialog(this.this$1.zhuboBean);
    }

    @Override
    public void onTimeOut() {
        this.this$1.this$0.setRequestedOrientation(4);
        this.this$1.this$0.showPKRefuseDialog(this.this$1.zhuboBean);
    }
}
