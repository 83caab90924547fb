package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.music.TCAudioControl;

/** The music chosen in the music panel becomes the pusher's background music ($37$1 plays it). */
public class CameraPusherActivity$37 implements TCAudioControl.OnMusicChooseListener {
    public final CameraPusherActivity this$0;

    public CameraPusherActivity$37(CameraPusherActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onMusicChoose(String title, String path) {
        this$0.bgmPath = path;
        this$0.mLiveRoom.getPusher().stopBGM();
        this$0.runOnUiThread(new CameraPusherActivity$37$1(this));
    }
}
