/*
 * Click handler for the apply-for-live-account button on ZBMainActivity. It only reports a "click"
 * action through TrackingHelper with an element name and location; it does not navigate or change
 * the activity.
 */
package app.listener;

import android.view.View;

import app.util.TrackingHelper;
import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

@NBSInstrumented
public class MainApplyAccountClickListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public MainApplyAccountClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("elementName", "申请直播账号");
        // The phone, refresh and SMS handlers use other numbers from the same Livezbd-login-btn
        // series, which keeps their events apart.
        params.put("elementLocation", "Livezbd-login-btn-6");
        TrackingHelper.trackAction("click", params);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
