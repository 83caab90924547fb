// Stand-in for UGCKit's UGCKitConstants (not served here). The VOD server and the chorus sample live on the
// backend stand-in: the app points them at it with setVodServer (from its base-URL setting).
package com.tencent.qcloud.ugckit;

public class UGCKitConstants {
    /** Where TXUGCPublish uploads to and the sample videos are served from. */
    public static String VOD_SERVER;
    /** The sample video the chorus records along with. */
    public static String CHORUS_URL;

    public static void setVodServer(String url) {
        VOD_SERVER = url;
        CHORUS_URL = url + "/chorus/demo.mp4";
    }
}
