/*
 * Builds a horizontal bar in code: a white back label followed by a white title read from the
 * layout's android:text attribute, with the back click left to the caller.
 */
package chinatelecom.com.zhibo.music;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A title bar: a back button and the title (attribute android:text). */
public class TCActivityTitle extends LinearLayout {
    public final TextView returnView;
    public final TextView titleView;

    public TCActivityTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        returnView = new TextView(context);
        returnView.setText("〈 返回");
        returnView.setTextColor(Color.WHITE);
        // Padding is in raw pixels, not scaled by density.
        returnView.setPadding(24, 16, 24, 16);
        titleView = new TextView(context);
        // With no attributes, as when built from code, the title stays empty; otherwise the
        // attribute's raw value is shown.
        titleView.setText(attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res/android", "text"));
        titleView.setTextColor(Color.WHITE);
        addView(returnView);
        addView(titleView);
    }

    public void setReturnListener(OnClickListener listener) {
        returnView.setOnClickListener(listener);
    }
}
