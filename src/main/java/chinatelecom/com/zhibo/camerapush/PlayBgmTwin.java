/*
 * Runnable that starts background music on the live room's pusher, with the path taken from
 * CameraPusherActivity.access$8200.
 */
package chinatelecom.com.zhibo.camerapush;

public class PlayBgmTwin
        implements Runnable {
    public final BgmAndSnapshotTwins outer;

    public PlayBgmTwin(BgmAndSnapshotTwins outer) {
        this.outer = outer;
    }

    @Override
    public void run() {
        this.outer.activity.mLiveRoom.getPusher().playBGM(CameraPusherActivity.access$8200(this.outer.activity));
    }
}
