package chinatelecom.com.zhibo.camerapush;

import android.content.DialogInterface;

import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

/**
 * 接受 on the dialog of an incoming PK request (onRequestRoomPK): answers yes and plays the asking anchor's
 * stream in the PK view; PKAcceptPlayCallback hears the play.
 */
public class PKAcceptClick implements DialogInterface.OnClickListener {
    public final CameraPusherActivity activity;
    public final AnchorInfo anchorInfo;

    public PKAcceptClick(CameraPusherActivity activity, AnchorInfo anchorInfo) {
        this.activity = activity;
        this.anchorInfo = anchorInfo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.activity.mLiveRoom.responseRoomPK(this.anchorInfo.userID, true, "");
        this.activity.mLiveRoom.startRemoteView(this.anchorInfo, this.activity.pkVideoView,
                new PKAcceptPlayCallback(this));
    }
}
