/*
 * When the refresh layout asks for more, loads the next goods page on the ShopTabAllFragment. The
 * request uses an empty keyword and the fragment's current sort, brokerage and origin filters.
 */
package app.talnelor;

public class LoadMoreListener implements com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    public final ShopTabAllFragment shopTab;

    public LoadMoreListener(ShopTabAllFragment tab) {
        shopTab = tab;
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ShopTabAllFragment.setRefresh(shopTab, false);
        shopTab.loadGoods("", ShopTabAllFragment.getSort(shopTab), ShopTabAllFragment.getBrokerage(shopTab), ShopTabAllFragment.getGoodsOrigin(shopTab));
    }
}
