package app.image;

import chinatelecom.com.zhibo.music.TCAudioControl;

import com.tencent.liteav.demo.beauty.BeautyData;
import com.tencent.liteav.demo.beauty.BeautyPanel;

/**
 * Sets the pusher's reverb from the effect row the user taps.
 */
public class ReverbListener implements BeautyPanel.OnItemClickListener {
    public final TCAudioControl control;

    public ReverbListener(TCAudioControl control) {
        this.control = control;
    }

    @Override
    public void onItemClick(BeautyData data, int position) {
        // The row position is passed as the reverb type, so row order in the panel sets which type
        // each row picks.
        TCAudioControl.getPusher(control).setReverb(position);
    }
}
