/*
 * Stand-in for the LiteAV streaming SDK's push settings: it keeps what is set, for the pusher stand-in to use.
 */
package com.tencent.rtmp;

public class TXLivePushConfig {
    boolean frontCamera = true;
    boolean touchFocus = true;

    public void setFrontCamera(boolean front) {
        frontCamera = front;
    }

    public void setTouchFocus(boolean touchFocus) {
        this.touchFocus = touchFocus;
    }
}
