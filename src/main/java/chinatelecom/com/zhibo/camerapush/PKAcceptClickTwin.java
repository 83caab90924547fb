package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

/**
 * The other numbering's twin of PKAcceptClick (接受 on an incoming PK request), which the screen answers through;
 * PKAcceptPlayCallbackTwin reads its anchor from here.
 */
public class PKAcceptClickTwin {
    public final CameraPusherActivity this$0;
    public final AnchorInfo anchorInfo;

    public PKAcceptClickTwin(CameraPusherActivity activity, AnchorInfo anchorInfo) {
        this.this$0 = activity;
        this.anchorInfo = anchorInfo;
    }
}
