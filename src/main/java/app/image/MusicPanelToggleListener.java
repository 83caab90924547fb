/*
 * Opens or closes the music selection panel on each tap, and always hides the music control panel.
 */
package app.image;

import android.view.View;

import chinatelecom.com.zhibo.music.TCAudioControl;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class MusicPanelToggleListener implements View.OnClickListener {
    public final TCAudioControl control;

    public MusicPanelToggleListener(TCAudioControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Flips the panel between VISIBLE and GONE; a panel that is INVISIBLE also counts as not
        // visible, so it becomes VISIBLE.
        control.musicSelectPanel.setVisibility(control.musicSelectPanel.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
        // Hidden in both cases, so after closing the selection panel neither panel is shown.
        control.musicControlPanel.setVisibility(View.GONE);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
