package chinatelecom.com.zhibo.camerapush;

public class CameraPusherActivity$39$2
        implements Runnable {
    public final CameraPusherActivity$39 this$1;

    public CameraPusherActivity$39$2(CameraPusherActivity$39 outer) {
        this.this$1 = outer;
    }

    @Override
    public void run() {
        CameraPusherActivity activity = this.this$1.this$0;
        // The activity is passed twice: once as the accessor's target and once as its first
        // argument.
        CameraPusherActivity.access$6400(activity, activity, "截图失败", 0);
    }
}
