/*
 * Carries the actions of the goods list adapter into ShopListFragment's state. The filter actions
 * (origin and brokerage, reset, sort order) each store new values, then set the first-page flag
 * and call loadCategories. This way the list restarts from its first page with the new filter.
 * Adding to the cart sends a single goods id, and viewing the cart opens the cart screen.
 */
package app.talnelor;

import android.content.Intent;

import app.goods.adapter.ShopListAdapter;

import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.bean.GoodsListData;

import java.util.ArrayList;

public class GoodsSelectListener implements ShopListAdapter.ShopCenterListener {
    public final ShopListFragment fragment;

    public GoodsSelectListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAddToCart(int position,
                            GoodsListData goodsSelect) {
        // A new list replaces the stored one on every call, so only the goods just tapped is sent
        // and earlier ids are dropped.
        ShopListFragment.setCartGoodsIds(fragment, new ArrayList<String>());
        ShopListFragment.getCartGoodsIds(fragment).add(goodsSelect.goodsId);
        String[] goodsIds = ShopListFragment.getCartGoodsIds(fragment).toArray(new String[]{});
        // The ids are passed as an array built from that one-item list.
        fragment.addToCart("1", goodsIds);
    }

    @Override
    public void goodsOrigin(String origin, String brokerage) {
        ShopListFragment.setGoodsOrigin(fragment, origin);
        ShopListFragment.setBrokerage(fragment, brokerage);

        ShopListFragment.setFirstPage(fragment, true);
        fragment.loadCategories();
    }

    @Override
    public void reset() {
        // Empty strings clear both filters before the reload.
        ShopListFragment.setGoodsOrigin(fragment, "");
        ShopListFragment.setBrokerage(fragment, "");

        ShopListFragment.setFirstPage(fragment, true);
        fragment.loadCategories();
    }

    @Override
    public void onViewCartClicked() {
        Intent intent = new Intent(fragment.getContext(), ShoppingCartActivity.class);
        // Forwards the host activity's "activeCode" extra to the cart screen; if it is absent,
        // null is put.
        intent.putExtra("activeCode", fragment.getActivity().getIntent().getStringExtra("activeCode"));
        fragment.getActivity().startActivity(intent);
    }

    @Override
    public void onFilterChanged(String orderType) {
        ShopListFragment.setSortOrder(fragment, orderType);

        ShopListFragment.setFirstPage(fragment, true);
        fragment.loadCategories();
    }
}
