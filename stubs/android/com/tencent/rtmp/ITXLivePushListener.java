/*
 * Stand-in for the LiteAV streaming SDK's push listener.
 */
package com.tencent.rtmp;

import android.os.Bundle;

public interface ITXLivePushListener {
    void onPushEvent(int event, Bundle param);
}
