package chinatelecom.com.zhibo.camerapush;

public class PlayBgm
        implements Runnable {
    public final BgmChosenListener this$1;

    public PlayBgm(BgmChosenListener outer) {
        this.this$1 = outer;
    }

    /**
     * Starts the chosen background music on the pusher.
     */
    @Override
    public void run() {
        this.this$1.this$0.mLiveRoom.getPusher().playBGM(this.this$1.this$0.bgmPath);
    }
}
