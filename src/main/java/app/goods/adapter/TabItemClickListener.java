/*
 * Opens GoodsDetailWebActivity for a tapped tab in the shop center's tab strip, passing only the
 * tab's link under "url".
 */
package app.goods.adapter;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.zhibo.GoodsDetailWebActivity;
import chinatelecom.com.zhibo.bean.GetOperationsModelsBean;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 点击跳转
 */
public class TabItemClickListener implements OnItemClickListener {
    public final ShopCenterAdapter owner;

    public TabItemClickListener(ShopCenterAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // The cast holds because bindTabList attaches this listener only to a TabAdapter whose
        // items are GetOperationsModelsBean.DataBean.
        GetOperationsModelsBean.DataBean dataBean = (GetOperationsModelsBean.DataBean) adapter.getData().get(position);
        Intent intent = new Intent(ShopCenterAdapter.getHostContextForTab(owner), GoodsDetailWebActivity.class);
        intent.putExtra("url", dataBean.link);
        ShopCenterAdapter.getHostContextForDetail(owner).startActivity(intent);
    }
}
