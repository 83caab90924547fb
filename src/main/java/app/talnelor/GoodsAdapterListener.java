package app.talnelor;

import chinatelecom.com.zhibo.LiveingAddGoodsActivity;

import app.goods.adapter.SelectableGoodsAdapter2;

public class GoodsAdapterListener implements SelectableGoodsAdapter2.SelectListener {

    public final AddGoodsFragment2 fragment;

    public GoodsAdapterListener(AddGoodsFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        // Copies the adapter's selected count into the fragment, then refreshes the host. The host
        // must be LiveingAddGoodsActivity or the cast throws.
        AddGoodsFragment2.setGoodsCount(fragment, AddGoodsFragment2.getAdapter(fragment).getSelectedCount());

        ((LiveingAddGoodsActivity) fragment.getActivity()).updateGoodsNum();
    }

}
