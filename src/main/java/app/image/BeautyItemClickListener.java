/*
 * Handles a tap on one effect row of BeautyAdapter. The adapter's item listener is told first,
 * with the row's data and position. Then, if the row was not already selected, the adapter's
 * selection moves to it and the list is redrawn. Instrumentation enter and exit calls wrap this
 * work, and the analytics click tracking runs last.
 */
package app.image;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.liteav.demo.beauty.BeautyData;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class BeautyItemClickListener implements View.OnClickListener {
    public final BeautyAdapter adapter;
    public final BeautyData data;
    public final int position;

    public BeautyItemClickListener(BeautyAdapter adapter,
                                   BeautyData data, int position) {
        this.adapter = adapter;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // With no listener set, the click still updates the highlight below.
        if (BeautyAdapter.getItemClickListener(adapter) != null) {
            BeautyAdapter.getItemClickListener(adapter).onItemClick(data, position);
        }
        // Tapping the row that is already selected reports the click again but skips the redraw.
        if (BeautyAdapter.getSelectedPosition(adapter) != position) {
            BeautyAdapter.setSelectedPosition(adapter, position);
            adapter.notifyDataSetChanged();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
