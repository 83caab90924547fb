/*
 * Back button of the music selection view: it hides the selection panel and shows the control
 * panel again, which undoes the open step of MusicPanelToggleListener.
 */
package app.image;

import android.view.View;

import chinatelecom.com.zhibo.music.TCMusicSelectView;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class MusicSelectBackListener implements View.OnClickListener {
    public final TCMusicSelectView panel;

    public MusicSelectBackListener(TCMusicSelectView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Both panels belong to the audio control reached through the panel's static accessor.
        TCMusicSelectView.getAudioControl(panel).musicSelectPanel.setVisibility(View.GONE);
        TCMusicSelectView.getAudioControl(panel).musicControlPanel.setVisibility(View.VISIBLE);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
