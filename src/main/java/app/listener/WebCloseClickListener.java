/*
 * Handles the close button of a web screen. It finishes the activity at once without stepping back
 * through the page history. The work sits between the instrumentation enter and exit calls, and
 * the click is then tracked for analytics.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.WebActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class WebCloseClickListener implements View.OnClickListener {

    public final WebActivity activity;

    public WebCloseClickListener(WebActivity activity) {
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
