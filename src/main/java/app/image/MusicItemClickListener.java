/*
 * Plays the music entry whose row was tapped in a list controlled by TCAudioControl. The row index
 * is used directly as an index into the control's musicList, so the list view must show that list
 * in the same order. Playback starts before the selected index is recorded.
 */
package app.image;

import android.view.View;
import android.widget.AdapterView;

import chinatelecom.com.zhibo.music.MusicEntity;
import chinatelecom.com.zhibo.music.TCAudioControl;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class MusicItemClickListener implements AdapterView.OnItemClickListener {
    public final TCAudioControl control;

    public MusicItemClickListener(TCAudioControl control) {
        this.control = control;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,
                            View view, int i, long l) {
        NBSActionInstrumentation.onItemClickEnter(view, i, this);
        // Row i maps to musicList entry i; a list view with header rows would shift this mapping.
        MusicEntity item = control.musicList.get(i);
        // The title and file path of the entry are passed with its index.
        TCAudioControl.playMusic(control, item.title, item.path, i);
        TCAudioControl.setSelectedIndex(control, i);
        NBSActionInstrumentation.onItemClickExit();
        SensorsDataAutoTrackHelper.trackListView(adapterView, view, i);
    }
}
