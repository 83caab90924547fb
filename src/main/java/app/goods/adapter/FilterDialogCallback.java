/*
 * Receives the filter dialog's result and writes it into the ShopCenterAdapter that opened it, so
 * the next dialog opens with the same choices. goodsOrigin stores the chosen type as the sort and
 * sign as the filter, then forwards the stored pair; reset clears both to empty strings before
 * telling the listener.
 */
package app.goods.adapter;

import app.dialog.GoodsFilterDialogFragment;

/**
 * 筛选弹窗回调
 */
public class FilterDialogCallback implements GoodsFilterDialogFragment.GoodsFilterListener {
    public final FilterClickListener filterClick;

    public FilterDialogCallback(FilterClickListener owner) {
        this.filterClick = owner;
    }

    @Override
    public void goodsOrigin(String type, String sign) {
        // 关闭筛选弹窗并回调选择的筛选条件
        ShopCenterAdapter.getFilterDialog(filterClick.owner).dismissAllowingStateLoss();

        ShopCenterAdapter.setSelectedSort(filterClick.owner, type);

        ShopCenterAdapter.setSelectedFilter(filterClick.owner, sign);

        if (ShopCenterAdapter.getListener(filterClick.owner) != null) {
            ShopCenterAdapter.getListener(filterClick.owner).goodsOrigin(ShopCenterAdapter.getSelectedSort(filterClick.owner), ShopCenterAdapter.getSelectedFilter(filterClick.owner));
        }
    }

    @Override
    public void reset() {
        // With no listener set, reset leaves the stored sort and filter untouched.
        if (ShopCenterAdapter.getListener(filterClick.owner) != null) {
            ShopCenterAdapter.setSelectedSort(filterClick.owner, "");

            ShopCenterAdapter.setSelectedFilter(filterClick.owner, "");
            ShopCenterAdapter.getListener(filterClick.owner).reset();
        }
    }
}
