package chinatelecom.com.zhibo.camerapush;

public class CameraPusherActivity$41$2
        implements Runnable {
    public final CameraPusherActivity$41 this$1;

    public CameraPusherActivity$41$2(CameraPusherActivity$41 outer) {
        this.this$1 = outer;
    }

    /**
     * This is the screenshot failure path. It only shows a toast, and nothing is shared.
     */
    @Override
    public void run() {
        CameraPusherActivity activity = this.this$1.this$0;
        activity.showtoast(activity, "截图失败", 0);
    }
}
