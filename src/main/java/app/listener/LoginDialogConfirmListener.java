/*
 * Handles the confirm button of the main screen's login dialog. It records the login flag in
 * shared preferences, closes the dialog and starts the update check. This runs between the paired
 * monitoring enter and exit calls.
 */
package app.listener;

import android.app.Dialog;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class LoginDialogConfirmListener implements View.OnClickListener {
    public final ZBMainActivity activity;
    public final Dialog dialog;
    public LoginDialogConfirmListener(ZBMainActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The preference file name and key are kept as written, because readers elsewhere must use
        // the same strings. apply() changes the value in memory right away and writes it to disk
        // in the background.
        activity.getSharedPreferences("mainaciivity", activity.MODE_PRIVATE)
                .edit().putBoolean("sp_islogin", true).apply();
        dialog.dismiss();
        activity.checkUpdate();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
