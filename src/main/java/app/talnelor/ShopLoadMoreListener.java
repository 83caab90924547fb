package app.talnelor;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;

public class ShopLoadMoreListener implements e_2 {
    public final ShopListFragment fragment;

    public ShopLoadMoreListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLoadMore(f_2 refreshLayout) {
        // Clearing the first-page flag marks this as a later page. The query reuses the stored
        // category, sort, brokerage and origin, with an empty first argument.
        ShopListFragment.setFirstPage(fragment, false);
        fragment.queryGoods("",
                ShopListFragment.getCategoryCode(fragment),
                ShopListFragment.getSortOrder(fragment),
                ShopListFragment.getBrokerage(fragment),
                ShopListFragment.getGoodsOrigin(fragment));
    }
}
