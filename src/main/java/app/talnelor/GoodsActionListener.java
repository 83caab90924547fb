/*
 * Turns shop list adapter events into actions on a ShopTabAllFragment: adding one goods item to
 * the cart, changing or clearing the origin, brokerage and sort filters, and opening the shopping
 * cart screen. Each filter change sets the fragment's refresh flag to true before calling
 * loadOperationsModels.
 */
package app.talnelor;

import android.content.Intent;

import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.bean.GoodsListData;

import java.util.ArrayList;

public class GoodsActionListener implements app.goods.adapter.ShopCenterAdapter.ShopListener {
    public final ShopTabAllFragment shopTab;

    public GoodsActionListener(ShopTabAllFragment tab) {
        shopTab = tab;
    }

    @Override
    public void onGoodsSelected(int position, GoodsListData bean) {
        // A new list replaces the stored ids each time, so the request carries only the goods just
        // selected. Selecting id "A" sends ["A"] with action type "1".
        ShopTabAllFragment.setCartGoodsIds(shopTab, new ArrayList());
        ShopTabAllFragment.getCartGoodsIds(shopTab).add(bean.goodsId);
        String[] goodsIds = (String[]) ShopTabAllFragment.getCartGoodsIds(shopTab).toArray(new String[0]);
        shopTab.addToCart("1", goodsIds);
    }

    @Override
    public void goodsOrigin(String origin, String sort) {
        ShopTabAllFragment.setGoodsOrigin(shopTab, origin);
        ShopTabAllFragment.setBrokerage(shopTab, sort);
        ShopTabAllFragment.setRefresh(shopTab, true);
        shopTab.loadOperationsModels();
    }

    @Override
    public void reset() {
        // Empty strings clear the origin and brokerage filters; the sort value is left as it was.
        ShopTabAllFragment.setGoodsOrigin(shopTab, "");
        ShopTabAllFragment.setBrokerage(shopTab, "");
        ShopTabAllFragment.setRefresh(shopTab, true);
        shopTab.loadOperationsModels();
    }

    @Override
    public void onCartChanged() {
        Intent intent = new Intent(shopTab.getContext(), ShoppingCartActivity.class);
        // The activeCode extra from the hosting activity's intent is copied into the new intent,
        // so the cart screen receives the same value.
        intent.putExtra("activeCode", shopTab.getActivity().getIntent().getStringExtra("activeCode"));
        shopTab.getActivity().startActivity(intent);
    }

    @Override
    public void onSortChanged(String sort) {
        ShopTabAllFragment.setSort(shopTab, sort);
        ShopTabAllFragment.setRefresh(shopTab, true);
        shopTab.loadOperationsModels();
    }
}
