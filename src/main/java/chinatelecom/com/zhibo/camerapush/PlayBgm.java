package chinatelecom.com.zhibo.camerapush;

public class PlayBgm
        implements Runnable {
    public final BgmChosenListener outer;

    public PlayBgm(BgmChosenListener outer) {
        this.outer = outer;
    }

    /**
     * Starts the chosen background music on the pusher.
     */
    @Override
    public void run() {
        this.outer.activity.mLiveRoom.getPusher().playBGM(this.outer.activity.bgmPath);
    }
}
