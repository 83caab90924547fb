/*
 * Stand-in for the LiteAV streaming SDK's TXLiveBase (a device/renderer SDK that can't be had here):
 * it reports its own version and that no licence has been set.
 */
package com.tencent.rtmp;

import android.content.Context;

public class TXLiveBase {
    private static final TXLiveBase INSTANCE = new TXLiveBase();

    public static TXLiveBase getInstance() {
        return INSTANCE;
    }

    public static String getSDKVersionStr() {
        return "stand-in";
    }

    public String getLicenceInfo(Context context) {
        return "";
    }
}
