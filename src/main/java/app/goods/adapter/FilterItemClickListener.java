/*
 * Handles taps on the horizontal filter chips: a tap on the selected chip clears the selection to
 * index -1, any other tap selects that chip, and the listener gets the chip's text or an empty
 * string.
 */
package app.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

/**
 * 筛选项点击侦听器（点击筛选条件切换）
 */
public class FilterItemClickListener implements OnItemClickListener {
    public final ShopCenterAdapter shopAdapter;

    public FilterItemClickListener(ShopCenterAdapter owner) {
        this.shopAdapter = owner;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Example with the chips from initFilter: with index 1 selected, tapping position 1 sets
        // -1 and sends ""; tapping position 0 then sets 0 and sends "上新".
        if (position == ShopCenterAdapter.filterAdapterOf(shopAdapter).getSelectedIndex()) {
            // 再次点击取消选择
            ShopCenterAdapter.filterAdapterOf(shopAdapter).setSelectedIndex(-1);
        } else {
            // 选中新的筛选项
            ShopCenterAdapter.filterAdapterOf(shopAdapter).setSelectedIndex(position);
        }
        // 回调选中的筛选关键词
        if (ShopCenterAdapter.getListener(shopAdapter) != null) {
            // The index above is updated even when no listener is set; only this callback depends
            // on the listener.
            String keyword = (ShopCenterAdapter.filterAdapterOf(shopAdapter).getSelectedIndex() == -1) ? "" :
                    ShopCenterAdapter.filterAdapterOf(shopAdapter).getData().get(ShopCenterAdapter.filterAdapterOf(shopAdapter).getSelectedIndex());
            ShopCenterAdapter.getListener(shopAdapter).onSortChanged(keyword);
        }
    }
}
