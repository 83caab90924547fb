/*
 * Shows the same failure toast as SnapshotFailed, but its owner is BgmAndSnapshotTwins and it goes
 * through CameraPusherActivity.access$6400, with the activity given as both the first and second
 * argument.
 */
package chinatelecom.com.zhibo.camerapush;

public class SnapshotFailedTwin
        implements Runnable {
    public final BgmAndSnapshotTwins outer;

    public SnapshotFailedTwin(BgmAndSnapshotTwins outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        CameraPusherActivity activity = this.outer.activity;
        CameraPusherActivity.access$6400(activity, activity, "截图失败", 0);
    }
}
