/*
 * Handles the back button of a web view screen. It steps back through the page history while there
 * is any, and finishes the activity only when no earlier page remains.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.FenYongWebViewActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class FenYongBackClickListener implements View.OnClickListener {

    public final FenYongWebViewActivity activity;

    public FenYongBackClickListener(FenYongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the click work, and the analytics click
        // is tracked after both.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null webView also falls through to finish().
        if (activity.webView != null && activity.webView.canGoBack()) {
            activity.webView.goBack();
        } else {
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
