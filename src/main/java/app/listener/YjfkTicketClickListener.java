/*
 * Requests a ticket for the feedback page from the finish screen. The click calls
 * getTicketForAnchorLogin on the activity, bracketed by the instrumentation enter and exit calls,
 * with view tracking after the exit.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.FinishActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 意见反馈的点击监听器
 */
@NBSInstrumented
public class YjfkTicketClickListener implements View.OnClickListener {
    /**
     * Held so the click can reach the activity's ticket request.
     */
    public final FinishActivity activity;

    public YjfkTicketClickListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ticket type 1. FinishTicketCallback opens the feedback page for 1 and the FenYong page for 2.
        activity.getTicketForAnchorLogin(1);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
