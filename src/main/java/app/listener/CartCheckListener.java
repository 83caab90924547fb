/*
 * Passes a select-all checkbox state to the cart adapter's setAllSelected, skipping that call
 * while the adapter is still null, and records the toggle as a click.
 */
package app.listener;

import android.widget.CompoundButton;

import chinatelecom.com.zhibo.ShoppingCartActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShoppingCartActivity activity;

    public CartCheckListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        if (activity.cartAdapter != null) {
            activity.cartAdapter.setAllSelected(isChecked);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
