package app.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class SelectItemClickListener2 implements OnItemClickListener {
    public final ShopCenterAdapter2 host;

    public SelectItemClickListener2(ShopCenterAdapter2 host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 再次点击已选中项则取消选中
        if (position == ShopCenterAdapter2.getFilterAdapter(host).getSelectedPosition()) {
            ShopCenterAdapter2.getFilterAdapter(host).setSelectedPosition(-1);
        } else {
            ShopCenterAdapter2.getFilterAdapter(host).setSelectedPosition(position);
        }
        if (ShopCenterAdapter2.getListener(host) != null) {
            // The listener gets an empty string when nothing is selected, or the selected entry's
            // text otherwise.
            String text = "";
            if (ShopCenterAdapter2.getFilterAdapter(host).getSelectedPosition() != -1) {
                text = (String) ShopCenterAdapter2.getFilterAdapter(host).getData().get(ShopCenterAdapter2.getFilterAdapter(host).getSelectedPosition());
            }
            // The rebind and callback run only when a listener is set.
            host.notifyDataSetChanged();
            ShopCenterAdapter2.getListener(host).onItemSelected(text);
        }
    }
}
