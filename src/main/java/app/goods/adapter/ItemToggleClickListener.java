/*
 * Handles a click on a GoodsSelectAdapter row. It flips the selection flag for the holder's row
 * and writes the new value to that row's checkbox, so the view matches without a rebind.
 * Instrumentation enter and exit calls wrap the toggle, and a view-click tracking call follows.
 */
package app.goods.adapter;

import android.view.View;
import android.widget.CheckBox;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public class ItemToggleClickListener implements View.OnClickListener {
    public final BaseViewHolder holder;
    public final CheckBox checkBox;
    public final GoodsSelectAdapter owner;

    public ItemToggleClickListener(GoodsSelectAdapter owner, BaseViewHolder holder, CheckBox checkBox) {
        this.owner = owner;
        this.holder = holder;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        //取反
        GoodsSelectAdapter.getSelectedFlags(owner).set(holder.getLayoutPosition(), !GoodsSelectAdapter.getSelectedFlags(owner).get(holder.getLayoutPosition()));
        // Changing the list does not redraw anything, so the checkbox is set here directly.
        checkBox.setChecked(GoodsSelectAdapter.getSelectedFlags(owner).get(holder.getAdapterPosition()));
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
