/*
 * Routes clicks on the two buttons inside a goods row of the live-streaming goods tab to shelf or
 * recommendation requests. The state string sent is chosen from the row's goodsRoomStatus and
 * recommend fields. Clicks on any other view are ignored.
 */
package app.talnelor;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

import com.chad.library.adapter.base.BaseQuickAdapter;

public class GoodsChildClickListener implements com.chad.library.adapter.base.listener.OnItemChildClickListener {

    public final LiveStreamingGoodsTabFragment fragment;

    public GoodsChildClickListener(LiveStreamingGoodsTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        int id = view.getId();
        // For the shelf button, a row whose goodsRoomStatus is "1" is sent with state "2", and any
        // other row with "1". Both calls pass false, so GoodsAddCallback does not chain a
        // recommendation.
        if (id == R.id.tv_unline_goods) {
            GoodsListData data = (GoodsListData) adapter.getData().get(position);
                if (TextUtils.equals("1", data.goodsRoomStatus)) {
                    ///下架
                    LiveStreamingGoodsTabFragment.selectGoods(fragment,1,position,"2",data.goodsId,false);
                } else {
                    ///上架
                    LiveStreamingGoodsTabFragment.selectGoods(fragment,1,position,"1",data.goodsId,false);
                }
            } else if (id == R.id.tv_unrecommend) {
            GoodsListData data = (GoodsListData) adapter.getData().get(position);
                // For the recommend button, a row at status "1" toggles its recommendation:
                // recommend "1" sends "2", and anything else sends "1". A row not at status "1" is
                // first shelved with the flag true, so the add callback then requests
                // recommendation.
                if (TextUtils.equals("1", data.goodsRoomStatus)) {
                String state = "2";
                if (TextUtils.equals("1", data.recommend)) {
                    state = "2";
                } else {
                    state = "1";
                }
                fragment.requestProductRecommendation(position,state,data.goodsId);
            } else {
                    LiveStreamingGoodsTabFragment.selectGoods(fragment,1,position,"1",data.goodsId,true);
                }
            }
    }

}
