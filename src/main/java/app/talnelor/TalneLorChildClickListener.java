/*
 * Handles taps on the two add buttons inside a live-streaming goods row, passing the tapped row's
 * goodsId to LiveStreamingGoodsTabFragment.selectGoods.
 */
package app.talnelor;

import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;

public class TalneLorChildClickListener implements OnItemChildClickListener {
    private final LiveStreamingGoodsTabFragment fragment;

    public TalneLorChildClickListener(LiveStreamingGoodsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // Both buttons send the same arguments, 2, position and "1", and differ only in the last
        // flag: tv_recommend_and_add passes true and tv_add_goods passes false. Any other child id
        // is ignored.
        if (id == R.id.tv_add_goods) {
            GoodsListData data = (GoodsListData) adapter.getData().get(position);
            LiveStreamingGoodsTabFragment.selectGoods(fragment, 2, position, "1", data.goodsId, false);
        } else if (id == R.id.tv_recommend_and_add) {
            GoodsListData data = (GoodsListData) adapter.getData().get(position);
            LiveStreamingGoodsTabFragment.selectGoods(fragment, 2, position, "1", data.goodsId, true);
        }
    }
}
