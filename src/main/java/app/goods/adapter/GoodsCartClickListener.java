/*
 * Handles the cart button on a goods row of ShopCenterAdapter, choosing the callback from the
 * goods' selectionCartStatus. "1" means the goods is already in the selection cart, so the
 * listener is asked to show the cart; any other value, null included, asks it to add the goods.
 */
package app.goods.adapter;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.bean.MultiData;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 点击“加选品车/查看选品车”按钮时调用
 * selectionCartStatus 为 1 时查看选品车，否则加入选品车
 */
@NBSInstrumented
public class GoodsCartClickListener implements View.OnClickListener {
    public final ShopCenterAdapter owner;
    public final MultiData data;
    /**
     * Adapter position captured when the row was bound; it is passed on unchanged, so it reflects
     * the position at bind time, not at click time.
     */
    public final int position;

    public GoodsCartClickListener(ShopCenterAdapter owner, MultiData data, int position) {
        this.owner = owner;
        this.data = data;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (TextUtils.equals("1", data.getQueryGoodsData().selectionCartStatus)) {
            if (ShopCenterAdapter.getListener(owner) != null) {
                ShopCenterAdapter.getListener(owner).onCartChanged();
            }
        } else {
            if (ShopCenterAdapter.getListener(owner) != null) {
                ShopCenterAdapter.getListener(owner).onGoodsSelected(position, data.getQueryGoodsData());
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
