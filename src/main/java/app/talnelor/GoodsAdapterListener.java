/*
 * Keeps the selected-goods count in step with the adapter. Each time the adapter reports a
 * selection change, its selected count is copied into the fragment's goodsCount, and then the
 * hosting add-goods activity updates its own total.
 */
package app.talnelor;

import chinatelecom.com.zhibo.LiveingAddGoodsActivity;

import app.goods.adapter.AddGoodsAdapter;

public class GoodsAdapterListener implements AddGoodsAdapter.SelectListener {

    public final LivingAddGoodsFragment fragment;

    public GoodsAdapterListener(LivingAddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        LivingAddGoodsFragment.setGoodsCount(fragment, LivingAddGoodsFragment.getAdapter(fragment).getSelectedCount());

        ((LiveingAddGoodsActivity) fragment.getActivity()).updateGoodsNum();
    }

}
