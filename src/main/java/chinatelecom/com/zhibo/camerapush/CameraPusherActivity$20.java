package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.bean.goodsListBean;

/** The other numbering's twin of $19 (the recommended goods card); the screen binds its card through $19. */
public class CameraPusherActivity$20 {
    public final CameraPusherActivity this$0;
    public final goodsListBean val$item;

    public CameraPusherActivity$20(CameraPusherActivity activity, goodsListBean item) {
        this.this$0 = activity;
        this.val$item = item;
    }
}
