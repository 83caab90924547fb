/*
 * Handles a tap on a row's check box for the owning SelectableGoodsAdapter. It refuses to select
 * another row once the owner reports its limit reached. Otherwise it flips the row's entry in
 * selectedFlags, writes the new value to the check box and notifies the selection listener.
 */
package app.goods.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.ToastUtils;

/**
 * Toggles the same selection flag as CartSelectItemClickListener, and also updates the check box,
 * which is not bound to the flag automatically.
 */
@NBSInstrumented
public class CheckBoxSelectClickListener implements View.OnClickListener {
    private final SelectableGoodsAdapter owner;
    private final BaseViewHolder holder;
    private final CheckBox checkBox;

    public CheckBoxSelectClickListener(SelectableGoodsAdapter owner, BaseViewHolder holder, CheckBox checkBox) {
        this.owner = owner;
        this.holder = holder;
        this.checkBox = checkBox;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // As in the row listener, only a row that is not yet selected is refused, so unchecking
        // still works at the limit.
        if (!owner.selectedFlags.get(holder.getLayoutPosition()) && owner.isSelectionLimitReached()) {
            ToastUtils.makeText(owner.getContext(), "单次最多选100个商品", Toast.LENGTH_SHORT).show();
            // Exit and tracking calls are repeated before the early return so they still run on
            // the refused path.
            NBSActionInstrumentation.onClickEventExit();
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        owner.selectedFlags.set(holder.getLayoutPosition(), !owner.selectedFlags.get(holder.getLayoutPosition()));
        // A CheckBox toggles itself before its click listener runs, so setting it from the flag
        // here makes the box match the stored state.
        checkBox.setChecked(owner.selectedFlags.get(holder.getAdapterPosition()));
        if (owner.selectionListener != null) {
            owner.selectionListener.onSelectionChanged();
        }
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
