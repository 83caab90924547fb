/*
 * Click handler that closes UpdateActivity with finish(). The NBSActionInstrumentation enter and
 * exit calls and trackViewOnClick surround it, so the click is still recorded.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.UpdateActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class UpdateCloseClickListener implements View.OnClickListener {
    public final UpdateActivity activity;

    public UpdateCloseClickListener(UpdateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
