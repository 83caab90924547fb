package chinatelecom.com.zhibo.camerapush;

import chinatelecom.com.zhibo.music.TCAudioControl;

/** The music chosen in the music panel becomes the pusher's background music (PlayBgm plays it). */
public class BgmChosenListener implements TCAudioControl.OnMusicChooseListener {
    public final CameraPusherActivity activity;

    public BgmChosenListener(CameraPusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMusicChoose(String title, String path) {
        activity.bgmPath = path;
        activity.mLiveRoom.getPusher().stopBGM();
        activity.runOnUiThread(new PlayBgm(this));
    }
}
