/*
 * Routes a tap on a goods row's cart button to the ShopListAdapter's listener. When the item's
 * selectionCartStatus is exactly "1", it asks the listener to show the cart. Otherwise it asks the
 * listener to add the item, passing the row position captured when setupGoods bound the row.
 */
package app.goods.adapter;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.bean.MultiData;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 商品列表"加购"按钮点击事件 */
@NBSInstrumented
public class CartButtonClickListener implements View.OnClickListener {
    private final ShopListAdapter owner;
    private final MultiData data;
    private final int position;

    CartButtonClickListener(ShopListAdapter owner, MultiData data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // TextUtils.equals treats null as different from "1", so a null status, like any value
        // other than "1", takes the add branch.
        if (TextUtils.equals("1", data.getQueryGoodsData().selectionCartStatus)) {
            if (owner.listener != null) {
                owner.listener.onViewCartClicked();
            }
        } else {
            if (owner.listener != null) {
                owner.listener.onAddToCart(position, data.getQueryGoodsData());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
