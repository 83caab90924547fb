package app.talnelor;

public class RefreshListener implements e.i.a.b.c.c.g_2 {

    public final ShopTabAllFragment shopTab;

    public RefreshListener(ShopTabAllFragment tab) {
        shopTab = tab;
    }

    /**
     * The refresh flag is set before loadOperationsModels runs, so the reload sees it.
     */
    @Override
    public void onRefresh(e.i.a.b.c.a.f_2 refreshLayout) {
        ShopTabAllFragment.setRefresh(shopTab, true);
        shopTab.loadOperationsModels();
    }
}
