/*
 * Stand-in for the LiteAV streaming SDK's push settings: it keeps what is set, for the pusher stand-in to use.
 */
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera = true;
    boolean touchFocus = true;
    int homeOrientation = 1;
    int pauseFlag;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }

    public void setHomeOrientation(int orientation) {
        homeOrientation = orientation;
    }

    public void setPauseFlag(int flag) {
        pauseFlag = flag;
    }
}
