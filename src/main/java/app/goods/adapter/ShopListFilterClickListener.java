/*
 * Opens the goods filter dialog from the filter bar. It creates a new GoodsFilterDialogFragment
 * seeded with the owner's two current filter values and stores it in owner.filterDialog. Its
 * listener writes the user's choice back to the owner and forwards it to the screen listener. Any
 * exception while building or showing the dialog is logged, and the tap has no other effect.
 */
package app.goods.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.GoodsFilterDialogFragment;
import app.util.Logger;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 打开筛选弹窗 */
@NBSInstrumented
public class ShopListFilterClickListener implements View.OnClickListener {
    private final ShopListAdapter owner;

    ShopListFilterClickListener(ShopListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            owner.filterDialog = GoodsFilterDialogFragment.newInstance(owner.firstFilter, owner.secondFilter);
            owner.filterDialog.setFilterListener(new GoodsFilterDialogFragment.GoodsFilterListener() {
                @Override
                public void goodsOrigin(String goodsOrigin, String condition) {
                    // dismissAllowingStateLoss avoids the exception a plain dismiss throws once
                    // the activity has saved its state.
                    owner.filterDialog.dismissAllowingStateLoss();
                    // Stored on the owner so the next dialog opens with this choice already set.
                    owner.firstFilter = goodsOrigin;
                    owner.secondFilter = condition;
                    if (owner.listener != null) {
                        owner.listener.goodsOrigin(owner.firstFilter, owner.secondFilter);
                    }
                }

                @Override
                public void reset() {
                    // Reset does not dismiss the dialog; it empties both stored filters and
                    // notifies the screen listener, and it does so only when a listener is set.
                    if (owner.listener != null) {
                        owner.firstFilter = "";
                        owner.secondFilter = "";
                        owner.listener.reset();
                    }
                }
            });
            // The cast needs the adapter's context to be a FragmentActivity; a ClassCastException
            // here lands in the catch below.
            owner.filterDialog.show(((FragmentActivity) owner.context).getSupportFragmentManager(), "filterDialogFragment");
        } catch (Exception e) {
            Logger.error(e.getMessage());
        }
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
