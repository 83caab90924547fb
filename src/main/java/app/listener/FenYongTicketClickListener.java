/*
 * Requests a ticket for the FenYong page from the finish screen. The click only calls
 * getTicketForAnchorLogin on the activity, wrapped by the instrumentation enter and exit calls,
 * with view tracking after the exit.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.FinishActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 分佣的点击监听器
 */
@NBSInstrumented
public class FenYongTicketClickListener implements View.OnClickListener {
    /**
     * Held so the click can reach the activity's ticket request.
     */
    public final FinishActivity activity;

    public FenYongTicketClickListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ticket type 2. FinishTicketCallback opens the FenYong page for 2 and the feedback page for 1.
        activity.getTicketForAnchorLogin(2);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
