/*
 * Loads the next page of the shopping cart's goods when the refresh layout asks for more.
 */
package app.listener;

import chinatelecom.com.zhibo.ShoppingCartActivity;

public class ShoppingCartLoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {
    public final ShoppingCartActivity activity;

    public ShoppingCartLoadMoreListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        // firstPage is cleared before the request. "4" is the type that AnchorProductListCallback
        // routes to renderGoods.
        activity.firstPage = false;
        activity.anchorProductList("4");
    }
}
