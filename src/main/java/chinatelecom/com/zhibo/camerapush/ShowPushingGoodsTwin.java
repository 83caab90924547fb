package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.bean.goodsListBean;

/** The other numbering's twin of ShowPushingGoods (the recommended goods card), which the screen binds its card through. */
public class ShowPushingGoodsTwin {
    public final CameraPusherActivity activity;
    public final goodsListBean item;

    public ShowPushingGoodsTwin(CameraPusherActivity activity, goodsListBean item) {
        this.activity = activity;
        this.item = item;
    }
}
