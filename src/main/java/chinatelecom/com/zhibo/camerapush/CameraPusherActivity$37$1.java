package chinatelecom.com.zhibo.camerapush;

public class CameraPusherActivity$37$1
        implements Runnable {
    public final CameraPusherActivity$37 this$1;

    public CameraPusherActivity$37$1(CameraPusherActivity$37 outer) {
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
