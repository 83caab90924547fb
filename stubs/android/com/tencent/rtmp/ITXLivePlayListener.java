/*
 * Stand-in for the LiteAV streaming SDK's play listener.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);
}
