/*
 * Stand-in for the LiteAV streaming SDK's TXLiveConstants: the event codes the push and play stand-ins report.
 */
package com.tencent.rtmp;

public class TXLiveConstants {
    public static final String EVT_DESCRIPTION = "EVT_MSG";
    public static final int PUSH_EVT_CONNECT_SUCC = 1001;
    public static final int PUSH_EVT_PUSH_BEGIN = 1002;
    public static final int PUSH_EVT_OPEN_CAMERA_SUCC = 1003;
    public static final int PUSH_ERR_OPEN_CAMERA_FAIL = -1301;
    public static final int PUSH_ERR_NET_DISCONNECT = -1307;
    public static final int PUSH_ERR_INVALID_ADDRESS = -1313;
    public static final int PLAY_EVT_PLAY_BEGIN = 2004;
    public static final int PLAY_ERR_NET_DISCONNECT = -2301;
    public static final int PLAY_TYPE_LIVE_RTMP = 0;
    public static final int PLAY_TYPE_LIVE_FLV = 1;
    public static final int PLAY_TYPE_LIVE_RTMP_ACC = 5;
}
