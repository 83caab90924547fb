/*
 * Gives a view a rounded-rectangle outline with a 20-pixel corner radius, sized from the
 * SlidingView's content view rather than from the view passed in, and re-read on each getOutline
 * call.
 */
package app.util;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

import chinatelecom.com.zhibo.weiget.SlidingView;

public class SlidingOutlineProvider extends ViewOutlineProvider {
    public final SlidingView slidingView;

    public SlidingOutlineProvider(SlidingView slidingView) {
        this.slidingView = slidingView;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        outline.setRoundRect(0, 0,
                SlidingView.getContentView(slidingView).getWidth(),
                SlidingView.getContentView(slidingView).getHeight(), 20);
    }
}
