/*
 * Click handler for the refresh button on ZBMainActivity. It first asks the activity to request an
 * SMS code, then reports a "click" action for this button through TrackingHelper. The
 * NBSActionInstrumentation enter and exit calls bracket both steps, and trackViewOnClick follows
 * them.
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
public class MainRefreshClickListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public MainRefreshClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.requestSmsCode();
        HashMap<String, Object> params = new HashMap<>();
        params.put("elementName", "换一换");
        params.put("elementLocation", "Livezbd-login-btn-3");
        TrackingHelper.trackAction("click", params);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
