/*
 * Click handler that closes the upload screen by finishing its activity, with the tap wrapped in
 * performance-instrumentation enter and exit hooks and then reported to click analytics.
 */
package app.publish.ui;

import android.view.View;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class BackClickListener implements View.OnClickListener {
    public final ZBUpLoadActivity activity;

    public BackClickListener(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Finishing runs between the enter and exit hooks, so the instrumentation times the whole
        // action.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
