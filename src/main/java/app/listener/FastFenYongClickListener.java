package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.TCFastActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Commission tile of the fast screen. It runs requestTicket between the instrumentation enter
 * and exit calls, which must stay paired.
 */
@NBSInstrumented
public class FastFenYongClickListener implements View.OnClickListener {
    public final TCFastActivity activity;
    public FastFenYongClickListener(TCFastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.requestTicket();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
