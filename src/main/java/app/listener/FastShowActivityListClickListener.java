/*
 * Click handler for the fast activity that makes its shadowLayout visible. The visibility check
 * runs between the NBS instrumentation enter and exit calls, and Sensors click tracking follows.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.TCFastActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class FastShowActivityListClickListener implements android.view.View.OnClickListener {
    public final TCFastActivity activity;

    public FastShowActivityListClickListener(TCFastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter call is matched by the exit call after the visibility check, so a throw in
        // between would leave the pair unclosed.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // This click only ever shows the shadow layout and never hides it.
        if (activity.shadowLayout.getVisibility() != View.VISIBLE) {
            activity.shadowLayout.setVisibility(View.VISIBLE);
        }
        NBSActionInstrumentation.onClickEventExit();
        // Tracking runs after the exit call, outside the enter and exit pair.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
