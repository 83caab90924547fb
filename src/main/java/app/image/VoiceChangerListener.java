package app.image;

import chinatelecom.com.zhibo.music.TCAudioControl;

import com.tencent.liteav.demo.beauty.BeautyData;
import com.tencent.liteav.demo.beauty.BeautyPanel;

/**
 * Sets the pusher's voice changer type from the effect row the user taps.
 */
public class VoiceChangerListener implements BeautyPanel.OnItemClickListener {
    public final TCAudioControl control;

    public VoiceChangerListener(TCAudioControl control) {
        this.control = control;
    }

    @Override
    public void onItemClick(BeautyData data, int position) {
        // The row position is passed as the voice changer type; reordering the rows changes the
        // type each row selects.
        TCAudioControl.getPusher(control).setVoiceChangerType(position);
    }
}
