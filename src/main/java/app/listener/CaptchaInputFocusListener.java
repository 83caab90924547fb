/*
 * Sends a tracking event when the graphic captcha input gains focus on the main screen.
 */
package app.listener;

import android.view.View;

import app.util.TrackingHelper;
import chinatelecom.com.zhibo.ZBMainActivity;

import java.util.HashMap;

public class CaptchaInputFocusListener implements View.OnFocusChangeListener {
    public final ZBMainActivity activity;
    public CaptchaInputFocusListener(ZBMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus sends nothing. Each focus gain sends a "click" action with a new map of
        // element name and location.
        if (hasFocus){
            HashMap<String, Object> extraMap2 = new HashMap<>();
            extraMap2.put("elementName", "输入图形验证");
            extraMap2.put("elementLocation","Livezbd-login-btn-2");
            TrackingHelper.trackAction("click",extraMap2);
        }
    }
}
