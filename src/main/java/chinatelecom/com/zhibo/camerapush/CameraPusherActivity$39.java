package chinatelecom.com.zhibo.camerapush;

/**
 * The outer of $39$1 / $39$2, anonymous classes of the other numbering of this screen: their twins $37$1 (play
 * the music) and $41$2 (snapshot failed) are the ones the screen runs.
 */
public class CameraPusherActivity$39 {
    public final CameraPusherActivity this$0;

    public CameraPusherActivity$39(CameraPusherActivity activity) {
        this.this$0 = activity;
    }
}
