package app.talnelor;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.g_2;

public class ShopRefreshListener implements g_2 {
    public final ShopListFragment fragment;

    public ShopRefreshListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(f_2 refreshLayout) {
        // Pull-to-refresh starts again from the first page and reloads categories.
        ShopListFragment.setFirstPage(fragment, true);
        fragment.loadCategories();
    }
}
