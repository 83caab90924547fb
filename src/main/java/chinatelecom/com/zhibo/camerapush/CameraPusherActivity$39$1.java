package chinatelecom.com.zhibo.camerapush;

public class CameraPusherActivity$39$1
        implements Runnable {
    public final CameraPusherActivity$39 this$1;

    public CameraPusherActivity$39$1(CameraPusherActivity$39 outer) {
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
