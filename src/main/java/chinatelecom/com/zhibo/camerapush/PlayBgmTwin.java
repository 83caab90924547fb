package chinatelecom.com.zhibo.camerapush;

public class PlayBgmTwin
        implements Runnable {
    public final BgmAndSnapshotTwins this$1;

    public PlayBgmTwin(BgmAndSnapshotTwins outer) {
        this.this$1 = outer;
    }

    /**
     * Starts background music on the pusher. The argument is the value returned by access$8200 for
     * the activity.
     */
    @Override
    public void run() {
        this.this$1.this$0.mLiveRoom.getPusher().playBGM(CameraPusherActivity.access$8200(this.this$1.this$0));
    }
}
