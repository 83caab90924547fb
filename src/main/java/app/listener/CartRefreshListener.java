package app.listener;

import chinatelecom.com.zhibo.ShoppingCartActivity;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.g_2;

public class CartRefreshListener implements g_2 {
    public final ShoppingCartActivity activity;

    public CartRefreshListener(ShoppingCartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(f_2 refreshLayout) {
        // Pull-to-refresh restarts from the first page before the products are loaded again.
        ShoppingCartActivity.setFirstPage(activity, true);
        ShoppingCartActivity.loadProducts(activity, "4");
    }
}
