// Stand-in for com.lihang.ShadowLayout (lihangleo2 ShadowLayout, not served here): a container that draws a shadow
// around its child. Callers use only the View API, so it is a FrameLayout; the layout gives it elevation.
package com.lihang;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ShadowLayout extends FrameLayout {

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
