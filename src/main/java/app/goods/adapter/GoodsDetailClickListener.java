/*
 * Opens GoodsDetailWebActivity for the goods on a tapped ShopCenterAdapter row, passing the goods
 * link, id and cart status as extras.
 */
package app.goods.adapter;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.zhibo.GoodsDetailWebActivity;
import chinatelecom.com.zhibo.bean.MultiData;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 跳转商品详情
 */
@NBSInstrumented
public class GoodsDetailClickListener implements View.OnClickListener {
    public final ShopCenterAdapter owner;
    public final MultiData data;

    public GoodsDetailClickListener(ShopCenterAdapter owner, MultiData data) {
        this.owner = owner;
        this.data = data;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        Intent intent = new Intent(ShopCenterAdapter.getHostContext(owner), GoodsDetailWebActivity.class);
        // Extras are read from the goods data at click time, so a status changed on the same goods
        // object by updateCartStatus after binding is still passed on.
        intent.putExtra("url", data.getQueryGoodsData().link);
        // The id is stored under the key "goodId"; the receiving screen has to use that exact key
        // to read it.
        intent.putExtra("goodId", data.getQueryGoodsData().goodsId);
        intent.putExtra("selectionCartStatus", data.getQueryGoodsData().selectionCartStatus);
        ShopCenterAdapter.getHostContextForIntent(owner).startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
