/*
 * Reports toggles of a login-screen switch as click actions, with different element names for
 * checked and unchecked, and also records a click through the auto-track helper.
 */
package app.listener;

import android.widget.CompoundButton;

import chinatelecom.com.zhibo.ZBMainActivity;

import java.util.HashMap;

import app.util.TrackingHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class LoginButtonCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ZBMainActivity activity;

    public LoginButtonCheckListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("elementName", isChecked ? "绑定" : "取消绑定");
        // The element location is fixed, so both states are logged under one location.
        map.put("elementLocation", "Livezbd-login-btn-7");
        TrackingHelper.trackAction("click", map);
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
