/*
 * Click handler that closes the record screen by finishing its activity, wrapped in the
 * instrumentation enter and exit pair and followed by an analytics click record.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.RecordActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class RecordCloseListener implements View.OnClickListener {

    public final RecordActivity activity;

    public RecordCloseListener(RecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // finish() only requests closing, so the exit and tracking calls after it still run.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
