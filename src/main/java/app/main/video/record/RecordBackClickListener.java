/*
 * Handles the back button of the video record screen by finishing that activity. The finish call
 * runs between the paired network-monitoring enter and exit calls, and the click is tracked
 * afterwards.
 */
package app.main.video.record;

import android.view.View;

import chinatelecom.com.xiaoshipin.videorecord.TCVideoRecordActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class RecordBackClickListener implements View.OnClickListener {
    public final TCVideoRecordActivity activity;
    public RecordBackClickListener(TCVideoRecordActivity activity) {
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
