/*
 * Runnable that shows the snapshot-failed toast, passing the activity itself as the first argument
 * and 0 as the last.
 */
package chinatelecom.com.zhibo.camerapush;

public class SnapshotFailed
        implements Runnable {
    public final SnapshotSaver outer;

    public SnapshotFailed(SnapshotSaver outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        CameraPusherActivity activity = this.outer.activity;
        activity.showtoast(activity, "截图失败", 0);
    }
}
