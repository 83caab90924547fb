/*
 * Reacts to the add button inside a goods list row. A goods whose selectionCartStatus is "1" opens
 * the shopping cart screen. Any other goods is passed to the activity's cart operation with type
 * "1" and its id in a one-element array.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ClassificationActivity;
import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.bean.GoodsListData;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class CartButtonClickListener implements OnItemChildClickListener {

    public final ClassificationActivity activity;

    public CartButtonClickListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
        // Clicks on other child views of the row are ignored.
        if (view.getId() == R.id.tv_add_btn) {
            // position indexes the adapter's current data, so the row's goods is read at click
            // time.
            GoodsListData bean = (GoodsListData) baseQuickAdapter.getData().get(position);
            // 已在购物车中则打开购物车，否则加入购物车
            if (TextUtils.equals("1", bean.selectionCartStatus)) {
                Intent intent = new Intent(activity, ShoppingCartActivity.class);
                activity.startActivity(intent);
            } else {
                activity.getCartDetailOperation("1", new String[]{bean.goodsId});
            }
        }
    }
}
