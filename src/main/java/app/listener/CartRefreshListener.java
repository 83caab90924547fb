/*
 * On pull-to-refresh, marks the cart as back on its first page and reloads products through
 * anchorProductList with the argument "4".
 */
package app.listener;

import chinatelecom.com.zhibo.ShoppingCartActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class CartRefreshListener implements OnRefreshListener {
    public final ShoppingCartActivity activity;

    public CartRefreshListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // firstPage is set first so that it is already true when anchorProductList runs.
        activity.firstPage = true;
        activity.anchorProductList("4");
    }
}
