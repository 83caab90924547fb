package app.talnelor;

public class LoadMoreListener implements e.i.a.b.c.c.e_2 {

    public final ShopTabAllFragment shopTab;

    public LoadMoreListener(ShopTabAllFragment tab) {
        shopTab = tab;
    }

    /**
     * Clears the refresh flag before loading, unlike pull-to-refresh. Keywords are always empty,
     * and the stored sort, brokerage and origin are reused.
     */
    @Override
    public void onLoadMore(e.i.a.b.c.a.f_2 refreshLayout) {
        ShopTabAllFragment.setRefresh(shopTab, false);
        shopTab.loadGoods("", ShopTabAllFragment.getSort(shopTab), ShopTabAllFragment.getBrokerage(shopTab), ShopTabAllFragment.getGoodsOrigin(shopTab));
    }
}
