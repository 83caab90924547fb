/*
 * Handles a click on a GoodsSelectAdapter checkbox by flipping the flag at the holder's current
 * layout position. The CheckBox toggles its own checked state before onClick runs, so only the
 * flag needs changing here. Instrumentation enter and exit calls wrap the toggle.
 */
package app.goods.adapter;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class SelectAllClickListener implements View.OnClickListener {
    public final GoodsSelectAdapter owner;
    public final BaseViewHolder holder;

    public SelectAllClickListener(GoodsSelectAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //取反
        GoodsSelectAdapter.getSelectedFlags(owner).set(holder.getLayoutPosition(), !GoodsSelectAdapter.getSelectedFlags(owner).get(holder.getLayoutPosition()));
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
