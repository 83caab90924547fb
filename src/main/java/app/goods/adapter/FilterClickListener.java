/*
 * Opens the goods filter dialog from the filter bar of ShopCenterAdapter. Each click builds a new
 * dialog seeded with the adapter's current sort and filter strings, stores it back on the adapter,
 * attaches a FilterDialogCallback and shows it.
 */
package app.goods.adapter;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.dialog.GoodsFilterDialogFragment;
import app.util.Logger;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 筛选按钮点击时弹出筛选对话框
 */
@NBSInstrumented
public class FilterClickListener implements View.OnClickListener {
    public final ShopCenterAdapter owner;

    public FilterClickListener(ShopCenterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        try {
            // 显示筛选弹窗
            ShopCenterAdapter.setFilterDialog(owner, GoodsFilterDialogFragment.newInstance(ShopCenterAdapter.getSelectedSort(owner), ShopCenterAdapter.getSelectedFilter(owner)));
            ShopCenterAdapter.getFilterDialog(owner).setFilterListener(new FilterDialogCallback(this));
            // The constructor context, not getContext(), supplies the fragment manager; if it is
            // not a FragmentActivity the cast throws and the catch below only logs the message, so
            // no dialog appears.
            ShopCenterAdapter.getFilterDialog(owner).show(((FragmentActivity) ShopCenterAdapter.getContextField(owner)).getSupportFragmentManager(), "filterDialogFragment");
        } catch (Exception e) {
            Logger.log(e.getMessage());
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
