/*
 * Opens the goods detail web page when a goods row is tapped. It passes the item's link, goods id
 * and cart status as the "url", "goodId" and "selectionCartStatus" extras.
 */
package app.goods.adapter;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.zhibo.GoodsDetailWebActivity;
import chinatelecom.com.zhibo.bean.MultiData;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

/** 点击商品，打开商品详情 */
@NBSInstrumented
public class ShopListGoodsDetailClickListener implements View.OnClickListener {
    private final ShopListAdapter owner;
    private final MultiData data;

    ShopListGoodsDetailClickListener(ShopListAdapter owner, MultiData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent(owner.getContext(), GoodsDetailWebActivity.class);
        // These values are read from the data object when the row is tapped, not when it was
        // bound.
        intent.putExtra("url", data.getQueryGoodsData().link);
        intent.putExtra("goodId", data.getQueryGoodsData().goodsId);
        intent.putExtra("selectionCartStatus", data.getQueryGoodsData().selectionCartStatus);
        owner.getContext().startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
