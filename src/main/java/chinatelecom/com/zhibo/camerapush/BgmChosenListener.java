package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.music.TCAudioControl;

/** The music chosen in the music panel becomes the pusher's background music (PlayBgm plays it). */
public class BgmChosenListener implements TCAudioControl.OnMusicChooseListener {
    public final CameraPusherActivity this$0;

    public BgmChosenListener(CameraPusherActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onMusicChoose(String title, String path) {
        this$0.bgmPath = path;
        this$0.mLiveRoom.getPusher().stopBGM();
        this$0.runOnUiThread(new PlayBgm(this));
    }
}
