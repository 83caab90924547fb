/*
 * Supplies a view's outline as a rounded rectangle spanning its whole width and height with the
 * radius given at construction, and clipping also needs the view's clipToOutline set.
 */
package app.core.common.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角裁剪
 */
public class RoundCornerOutlineProvider extends ViewOutlineProvider {
    public final float radius;

    public RoundCornerOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
    }
}
