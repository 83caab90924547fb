/*
 * Handles the cancel button of the main screen's login dialog by cancelling the dialog and closing
 * the whole activity. The work runs between the network-monitoring enter and exit calls, which
 * stay paired, and the click is tracked after them.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class LoginDialogCancelListener implements View.OnClickListener {
    public final ZBMainActivity activity;
    public final Dialog dialog;
    public LoginDialogCancelListener(ZBMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // cancel() is used rather than dismiss(), so any cancel listener set on the dialog also
        // runs before the activity finishes.
        dialog.cancel();
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
