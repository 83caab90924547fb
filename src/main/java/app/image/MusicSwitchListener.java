/*
 * Starts or cancels a scan for music on the device. When a scan is running, a tap clears the
 * control's scanning flag and sets the class-wide scanCancelled flag. Otherwise it sets the flag,
 * loads entries into the control's musicList and clears the flag once loadMusicList returns. A
 * non-empty result is then shown in the list view with the first entry selected and checked.
 */
package app.image;

import android.view.LayoutInflater;
import android.view.View;

import chinatelecom.com.zhibo.music.TCAudioControl;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class MusicSwitchListener implements View.OnClickListener {
    public final TCAudioControl control;

    public MusicSwitchListener(TCAudioControl control) {
        this.control = control;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (TCAudioControl.isScanning(control)) {
            TCAudioControl.setScanning(control, false);
            // scanCancelled is static on TCAudioControl, so it is shared by every control
            // instance.
            TCAudioControl.scanCancelled = true;
        } else {
            TCAudioControl.setScanning(control, true);
            // The entries are loaded into the existing musicList object held by the control.
            control.loadMusicList(control.context, control.musicList);
            TCAudioControl.setScanning(control, false);

            // With an empty result the list view keeps whatever data it already had.
            if (control.musicList.size() > 0) {
                control.musicListView.setData(LayoutInflater.from(control.context), control.musicList);
                // Index 0 is chosen so the selection matches the checked first row below.
                TCAudioControl.setSelectedIndex(control, 0);
                control.musicListView.requestFocus();
                control.musicListView.setItemChecked(0, true);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
