/*
 * Click handler on the upload screen that opens the cover dialog through ZBUpLoadActivity's static
 * callShowCoverDialog helper, passing the activity held since construction.
 */
package app.publish.ui;

import android.view.View;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Forwards the click to onLaunchClick between the instrumentation enter and exit calls, then
 * tracks the click.
 */
@NBSInstrumented
public class CoverClickListener implements View.OnClickListener {
    public final ZBUpLoadActivity activity;

    public CoverClickListener(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The call goes through a static helper that takes the activity as an argument, not
        // through an instance method.
        ZBUpLoadActivity.callShowCoverDialog(activity);
        NBSActionInstrumentation.onClickEventExit();
        // Tracking falls after the exit call, outside the instrumented enter and exit pair.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
