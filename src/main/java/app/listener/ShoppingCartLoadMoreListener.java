package app.listener;

import chinatelecom.com.zhibo.ShoppingCartActivity;

public class ShoppingCartLoadMoreListener implements e.i.a.b.c.c.e_2 {
    public final ShoppingCartActivity activity;

    public ShoppingCartLoadMoreListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    /**
     * Clears the first-page flag before loading type "4" products. The flag must be set before the
     * request starts.
     */
    @Override
    public void onLoadMore(e.i.a.b.c.a.f_2 refreshLayout) {
        ShoppingCartActivity.setFirstPage(activity,false);
        ShoppingCartActivity.loadProducts(activity,"4");
    }
}
