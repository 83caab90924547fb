package app.listener;

import android.content.Intent;

import app.goods.adapter.SelectableGoodsAdapter;
import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;

public class ShoppingCartPusherListener implements SelectableGoodsAdapter.SelectionListener {
    public final ShoppingCartActivity activity;
    public ShoppingCartPusherListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    /**
     * Refreshes the count label from the adapter's selected-count text on every selection change.
     */
    @Override
    public void onSelectionChanged() {
        ShoppingCartActivity.getNumText(activity).setText(ShoppingCartActivity.getCartAdapter(activity).getSelectedCountText());
    }

    /**
     * When the selection is cleared, opens the camera pusher screen without finishing the cart
     * activity.
     */
    @Override
    public void onSelectionCleared() {
        final Intent intent = new Intent(activity, CameraPusherActivity.class);
        activity.startActivity(intent);
    }
}
