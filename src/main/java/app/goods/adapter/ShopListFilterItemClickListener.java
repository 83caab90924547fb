/*
 * Handles item clicks on the filter list owned by a ShopListAdapter. Tapping a filter selects it,
 * and tapping the selected one again clears the selection to -1. When the host has a listener, the
 * host is redrawn and the chosen text is reported.
 */
package app.goods.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

public class ShopListFilterItemClickListener implements OnItemClickListener {
    public final ShopListAdapter host;

    public ShopListFilterItemClickListener(ShopListAdapter host) {
        this.host = host;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 再次点击已选中项则取消选中
        if (position == host.getFilterAdapter().getSelectedIndex()) {
            host.getFilterAdapter().setSelectedIndex(-1);
        } else {
            host.getFilterAdapter().setSelectedIndex(position);
        }
        // The index changes even without a listener, but the redraw and callback happen only when
        // one is set.
        if (host.listener != null) {
            // An empty string is reported when nothing is selected; otherwise the text is the
            // filter data entry at the selected index.
            String text = "";
            if (host.getFilterAdapter().getSelectedIndex() != -1) {
                text = host.getFilterAdapter().getData().get(host.getFilterAdapter().getSelectedIndex());
            }
            host.notifyDataSetChanged();
            host.listener.onFilterChanged(text);
        }
    }
}
