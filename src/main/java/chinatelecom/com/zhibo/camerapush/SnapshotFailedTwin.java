package chinatelecom.com.zhibo.camerapush;

public class SnapshotFailedTwin
        implements Runnable {
    public final BgmAndSnapshotTwins this$1;

    public SnapshotFailedTwin(BgmAndSnapshotTwins outer) {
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
