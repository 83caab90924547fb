/*
 * Stand-in for the LiteAV SDK's video view (a renderer): a plain frame that remembers which camera or stream it
 * shows, so the preview and remote views can be asked what they render.
 */
package com.tencent.rtmp.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    private String source;

    public TXCloudVideoView(Context context) {
        super(context);
    }

    public TXCloudVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** What the view renders now: "camera:front", "camera:back", a stream URL, or null. */
    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }
}
