/*
 * Click handler on the main activity that hides historyLoginLayout and shows loginLayout,
 * bracketed by NBS instrumentation enter and exit calls, then reports the click to Sensors
 * tracking.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class MainOtherLoginClickListener implements View.OnClickListener {
    /**
     * Both layout fields on this activity must already be set when a click arrives, or the
     * visibility calls throw.
     */
    public final ZBMainActivity activity;

    public MainOtherLoginClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Switches from the history-login view to the login form. This listener never switches
        // back.
        activity.historyLoginLayout.setVisibility(View.GONE);
        // After these two calls, exactly one of the two layouts is visible.
        activity.loginLayout.setVisibility(View.VISIBLE);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
