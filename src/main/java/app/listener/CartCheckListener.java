package app.listener;

import android.widget.CompoundButton;

import chinatelecom.com.zhibo.ShoppingCartActivity;

import e.d.a.a.a.E;

public class CartCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final ShoppingCartActivity activity;

    public CartCheckListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton v, boolean isChecked) {
        // Before the adapter exists, the select-all toggle changes no items.
        if (ShoppingCartActivity.getCartAdapter(activity) != null) {
            ShoppingCartActivity.getCartAdapter(activity).setAllChecked(isChecked);
        }
        E.d(v);
    }
}
