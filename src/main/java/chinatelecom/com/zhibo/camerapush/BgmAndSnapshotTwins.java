package chinatelecom.com.zhibo.camerapush;

/**
 * The outer of PlayBgmTwin / SnapshotFailedTwin, anonymous classes of the other numbering of this screen: their
 * twins PlayBgm (play the music) and SnapshotFailed (snapshot failed) are the ones the screen runs.
 */
public class BgmAndSnapshotTwins {
    public final CameraPusherActivity activity;

    public BgmAndSnapshotTwins(CameraPusherActivity activity) {
        this.activity = activity;
    }
}
