/*
 * Click handler that starts the update check by calling UpdateActivity.requestUpdateInfo. The
 * NBSActionInstrumentation enter and exit calls wrap it, and trackViewOnClick follows.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.UpdateActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class UpdateStartClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public UpdateStartClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.requestUpdateInfo();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
