package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

/**
 * The other numbering's twin of PKAcceptClick (接受 on an incoming PK request), which the screen answers through;
 * PKAcceptPlayCallbackTwin reads its anchor from here.
 */
public class PKAcceptClickTwin {
    public final CameraPusherActivity activity;
    public final AnchorInfo anchorInfo;

    public PKAcceptClickTwin(CameraPusherActivity activity, AnchorInfo anchorInfo) {
        this.activity = activity;
        this.anchorInfo = anchorInfo;
    }
}
