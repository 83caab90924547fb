package chinatelecom.com.zhibo.camerapush;

import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.goodsListBean;

/** Shows the goods pushed to viewers on the live screen's card; the card's close ends the recommendation (PushingGoodsCloseClick). */
public class ShowPushingGoods implements Runnable {
    public final CameraPusherActivity activity;
    public final goodsListBean item;

    public ShowPushingGoods(CameraPusherActivity activity, goodsListBean item) {
        this.activity = activity;
        this.item = item;
    }

    @Override
    public void run() {
        activity.pushingGoodsText.setText(item.title);
        activity.findViewById(R.id.img_close).setOnClickListener(new PushingGoodsCloseClick(this));
        activity.pushingGoodsLayout.setVisibility(View.VISIBLE);
    }
}
