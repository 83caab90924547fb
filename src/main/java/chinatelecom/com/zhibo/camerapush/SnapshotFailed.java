package chinatelecom.com.zhibo.camerapush;

public class SnapshotFailed
        implements Runnable {
    public final SnapshotSaver this$1;

    public SnapshotFailed(SnapshotSaver outer) {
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
