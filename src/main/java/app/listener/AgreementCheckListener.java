/*
 * Keeps a target text view enabled only while a compound button is checked, then reports each
 * toggle to the analytics helper as a view click.
 */
package app.listener;

import android.widget.CompoundButton;
import android.widget.TextView;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class AgreementCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ZBMainActivity activity;
    public final TextView target;

    public AgreementCheckListener(ZBMainActivity activity, TextView view) {
        this.activity = activity;
        target = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Both branches copy the checked state, so unchecking disables the target again.
        if (isChecked) {
            target.setEnabled(true);
        }else{
            target.setEnabled(false);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
    }
}
