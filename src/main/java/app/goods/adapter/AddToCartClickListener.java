/*
 * Handles a tap that adds one goods item. It appends the item to the shared GoodsCache list and
 * also hands it to the cache's mergeGoods. It then notifies the owning SelectableGoodsAdapter's
 * selection listener, if one is set.
 */
package app.goods.adapter;

import android.view.View;

import chinatelecom.com.zhibo.bean.GoodsListData;

import app.util.GoodsCache;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.ArrayList;
import java.util.List;

/** 添加商品 */
@NBSInstrumented
public class AddToCartClickListener implements View.OnClickListener {

    private final SelectableGoodsAdapter owner;
    private final GoodsListData goods;

    public AddToCartClickListener(SelectableGoodsAdapter owner, GoodsListData goods) {
        this.owner = owner;
        this.goods = goods;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        GoodsCache.getInstance().getGoodsList().add(goods);

        // mergeGoods takes a list, so the single item is wrapped in a fresh one-element list.
        List<GoodsListData> goodsList = new ArrayList<>(); //商品
        goodsList.add(goods);
        GoodsCache.getInstance().mergeGoods(goodsList);

        if (owner.selectionListener != null) {
            owner.selectionListener.onGoodsAdded();
        }
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
