package chinatelecom.com.zhibo.camerapush;

import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.goodsListBean;

/** Shows the goods pushed to viewers on the live screen's card; the card's close ends the recommendation (PushingGoodsCloseClick). */
public class ShowPushingGoods implements Runnable {
    public final CameraPusherActivity this$0;
    public final goodsListBean item;

    public ShowPushingGoods(CameraPusherActivity activity, goodsListBean item) {
        this.this$0 = activity;
        this.item = item;
    }

    @Override
    public void run() {
        this$0.pushingGoodsText.setText(item.title);
        this$0.findViewById(R.id.img_close).setOnClickListener(new PushingGoodsCloseClick(this));
        this$0.pushingGoodsLayout.setVisibility(View.VISIBLE);
    }
}
