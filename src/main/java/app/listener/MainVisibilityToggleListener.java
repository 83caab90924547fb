/*
 * Click handler that switches ZBMainActivity's recordRecycler between VISIBLE and GONE.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class MainVisibilityToggleListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public MainVisibilityToggleListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any state other than VISIBLE, INVISIBLE included, counts as hidden and becomes VISIBLE.
        // GONE also removes the list from layout instead of only hiding it, so the space it took
        // is released.
        if (activity.recordRecycler.getVisibility() != View.VISIBLE) {
            activity.recordRecycler.setVisibility(View.VISIBLE);
        } else {
            activity.recordRecycler.setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
