/*
 * When the adapter's selection changes, stores its selected count as the fragment's offset, then
 * has the host AddGoodsActivity update its goods count; the cast requires that host activity.
 */
package app.talnelor;

import chinatelecom.com.zhibo.AddGoodsActivity;
import chinatelecom.com.zhibo.frament.AddGoodsFragment;

import app.goods.adapter.AddGoodsAdapter;

public class AddGoodsFinishListener implements AddGoodsAdapter.SelectListener {
    private final AddGoodsFragment fragment;

    public AddGoodsFinishListener(AddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSelectionChanged() {
        AddGoodsFragment.setOffset(fragment, AddGoodsFragment.getAdapter(fragment).getSelectedCount());
        ((AddGoodsActivity) fragment.getActivity()).updateGoodsNum();
    }
}
