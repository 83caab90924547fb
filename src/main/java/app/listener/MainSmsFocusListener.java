/*
 * Focus handler for the SMS-code field on ZBMainActivity. It reports a "click" action through
 * TrackingHelper each time the field gains focus, and sends nothing when focus is lost.
 */
package app.listener;

import android.view.View;

import app.util.TrackingHelper;
import chinatelecom.com.zhibo.ZBMainActivity;

import java.util.HashMap;

public class MainSmsFocusListener implements View.OnFocusChangeListener {
    public final ZBMainActivity activity;

    public MainSmsFocusListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus){
            HashMap<String, Object> params = new HashMap<>();
            params.put("elementName", "输入短信验证");
            params.put("elementLocation", "Livezbd-login-btn-4");
            TrackingHelper.trackAction("click", params);
        }
    }
}
