/*
 * On pull-to-refresh, sets the ShopTabAllFragment's refresh flag to true and reloads through
 * loadOperationsModels, the same path GoodsActionListener's filter changes take.
 */
package app.talnelor;

public class RefreshListener implements com.scwang.smart.refresh.layout.listener.OnRefreshListener {

    public final ShopTabAllFragment shopTab;

    public RefreshListener(ShopTabAllFragment tab) {
        shopTab = tab;
    }

    @Override
    public void onRefresh(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        ShopTabAllFragment.setRefresh(shopTab, true);
        shopTab.loadOperationsModels();
    }
}
