/*
 * Handles a tap on a history row's remove view by passing the entry at the captured position to
 * the adapter's remove listener. The call runs between the instrumentation agent's enter and exit
 * calls, and the click is then recorded for analytics.
 */
package app.util;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class HistoryRemoveClickListener implements View.OnClickListener {
    public final int position;
    public final HistoryAdapter adapter;

    public HistoryRemoveClickListener(HistoryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The enter call pairs with the exit call below, so if the listener throws, the exit call
        // is not reached.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // An unset remove listener throws here.
        HistoryAdapter.getRemoveListener(adapter).onActionClick(HistoryAdapter.getItems(adapter).get(position), position);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
