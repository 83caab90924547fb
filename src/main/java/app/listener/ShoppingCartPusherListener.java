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
        activity.numText.setText(activity.cartAdapter.getSelectedCountText());
    }

    /**
     * When a row's goods were added to the live list, opens the camera pusher screen without
     * finishing the cart activity.
     */
    @Override
    public void onGoodsAdded() {
        final Intent intent = new Intent(activity, CameraPusherActivity.class);
        activity.startActivity(intent);
    }
}
