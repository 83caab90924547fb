/*
 * Handles the answer to a PK request sent to another anchor. On accept, it copies the selected
 * anchor's bean fields and the received accelerate URL into the activity's pkAnchorInfo, then
 * starts the remote view with a PKPlayCallback. On error, rejection or timeout, it hands screen
 * orientation back to the sensor. Rejection and timeout also show the refusal dialog with the same
 * bean.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.pm.ActivityInfo;

import chinatelecom.com.zhibo.lvb.liveroom.IMLVBLiveRoomListener;
import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

import app.util.Logger;

public class PKRequestCallback
        implements IMLVBLiveRoomListener.RequestRoomPKCallback {
    /**
     * Supplies both the activity and the zhuboBean that describes the requested anchor.
     */
    public final PKAnchorSpan outer;

    public PKRequestCallback(PKAnchorSpan outer) {
        this.outer = outer;
    }

    /**
     * Copies the outer listener's zhuboBean into the activity's pkAnchorInfo before starting the
     * remote view. This lets the play callback read userName from it.
     */
    @Override
    public void onAccept(AnchorInfo anchorInfo) {
        Logger.debug("请求同意" + anchorInfo.toString());
        this.outer.activity.pkAnchorInfo.userName = this.outer.zhuboBean.nickName;
        this.outer.activity.pkAnchorInfo.userAvatar = this.outer.zhuboBean.avatark;
        this.outer.activity.pkAnchorInfo.userID = this.outer.zhuboBean.phone;

        // Only accelerateURL comes from the incoming AnchorInfo. Name, avatar and ID come from the
        // bean.
        this.outer.activity.pkAnchorInfo.accelerateURL = anchorInfo.accelerateURL;
        this.outer.activity.mLiveRoom.startRemoteView(anchorInfo, this.outer.activity.pkVideoView,
                new PKPlayCallback(this, anchorInfo));
    }

    @Override
    public void onError(int errCode, String errInfo) {
        this.outer.activity.showtoast("连麦请求错误" + errInfo);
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
