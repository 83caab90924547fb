package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.bean.goodsListBean;

/** The other numbering's twin of ShowPushingGoods (the recommended goods card), which the screen binds its card through. */
public class ShowPushingGoodsTwin {
    public final CameraPusherActivity this$0;
    public final goodsListBean item;

    public ShowPushingGoodsTwin(CameraPusherActivity activity, goodsListBean item) {
        this.this$0 = activity;
        this.item = item;
    }
}
