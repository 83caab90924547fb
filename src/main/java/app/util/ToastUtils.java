/*
 * Keeps one static Toast, created the first time from the application context and afterwards
 * reused with new text, so repeated calls update one toast instead of stacking several. A gravity
 * of NO_GRAVITY is turned into centered placement.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

public class ToastUtils extends Toast {
    public static Toast toast = null;

    protected ToastUtils() {
        super(null);
    }

    public static Toast makeToast(Context context, CharSequence text, int layout,
                                  int duration) {
        try {
            if (toast == null) {
                toast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            } else
                toast.setText(text);
            if (layout != Gravity.NO_GRAVITY) {
                toast.setGravity(layout, 0, 0);
            } else {
                toast.setGravity(Gravity.CENTER, 0, 0);
            }
            // The toast is created with LENGTH_SHORT, so this call is what applies the requested
            // duration.
            toast.setDuration(duration);
        } catch (Exception e) {
            e.printStackTrace();
            // If setup throws, this call returns a fresh short toast with default placement
            // instead of the shared one.
            return Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
        }
        return toast;
    }

    public static Toast makeText(Context context, CharSequence text, int duration) {
        return makeToast(context, text, Gravity.NO_GRAVITY, duration);
    }

    public static void showToast(Activity context, String msg) {
        makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
