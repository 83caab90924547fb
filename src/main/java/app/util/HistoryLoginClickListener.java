/*
 * Handles a tap on a history row's login view by passing that row's entry and position to the
 * adapter's login listener, wrapped in click instrumentation and analytics tracking.
 */
package app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class HistoryLoginClickListener implements View.OnClickListener {
    public final int position;
    public final HistoryAdapter adapter;

    public HistoryLoginClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Reads the entry from the adapter's current list at the position captured when the row
        // was bound.
        HistoryAdapter.getLoginListener(adapter).onActionClick(HistoryAdapter.getItems(adapter).get(position), position);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
