package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.lvb.liveroom.roomutil.commondef.AnchorInfo;

/**
 * The other numbering's twin of $65 (接受 on an incoming PK request); the screen answers through $65, and
 * CameraPusherActivity$63$1 reads its anchor from here.
 */
public class CameraPusherActivity$63 {
    public final CameraPusherActivity this$0;
    public final AnchorInfo val$anchorInfo;

    public CameraPusherActivity$63(CameraPusherActivity activity, AnchorInfo anchorInfo) {
        this.this$0 = activity;
        this.val$anchorInfo = anchorInfo;
    }
}
