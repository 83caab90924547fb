/*
 * Toggles the tapped row's entry in the owning SelectableGoodsAdapter's selectedFlags, indexed by
 * the holder's layout position, then notifies the selection listener. Selecting another row is
 * refused with a toast once the owner reports its selection limit reached.
 */
package app.goods.adapter;

import android.view.View;
import android.widget.Toast;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.ToastUtils;

/** 切换商品选中状态 */
@NBSInstrumented
public class CartSelectItemClickListener implements View.OnClickListener {

    private final SelectableGoodsAdapter owner;
    private final BaseViewHolder holder;

    CartSelectItemClickListener(SelectableGoodsAdapter owner, BaseViewHolder holder) {
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only a row that is not yet selected is blocked by the limit, so a selected row can still
        // be cleared while the limit is reached.
        if (!owner.selectedFlags.get(holder.getLayoutPosition()) && owner.isSelectionLimitReached()) {
            ToastUtils.makeText(owner.getContext(), "单次最多选100个商品", Toast.LENGTH_SHORT).show();
            // The early return skips the exit and tracking calls at the end of the method, so they
            // are repeated here to keep enter and exit paired.
            NBSActionInstrumentation.onClickEventExit();
            com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        owner.selectedFlags.set(holder.getLayoutPosition(), !owner.selectedFlags.get(holder.getLayoutPosition()));
        if (owner.selectionListener != null) {
            owner.selectionListener.onSelectionChanged();
        }
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
