/*
 * Ends the player activity it was built with; the instrumentation enter and exit calls bracket
 * finish(), and the click is reported to analytics afterwards.
 */
package app.player.listener;

import android.view.View;

import chinatelecom.com.xiaoshipin.play.TCVodPlayerActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class CloseClickListener implements View.OnClickListener {

    public final TCVodPlayerActivity activity;

    public CloseClickListener(TCVodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The exit and tracking calls still run, since finish() only schedules the activity's
        // teardown and returns.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
