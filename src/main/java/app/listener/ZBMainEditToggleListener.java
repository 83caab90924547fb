/*
 * Toggles the login history list between login mode and edit mode, using the label text of
 * editText as the state. "完成" switches back to login mode and "编辑" switches to edit mode.
 */
package app.listener;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class ZBMainEditToggleListener implements View.OnClickListener {

    public final ZBMainActivity activity;

    public ZBMainEditToggleListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Any other label text matches neither branch, so the click changes nothing but is still
        // tracked.
        if (TextUtils.equals(activity.editText.getText().toString(), "完成")) {
            activity.historyAdapter.setLoginMode(true);
            activity.editText.setText("编辑");
            // If no history entries are left, the history panel is hidden and the ordinary login
            // form is shown instead.
            if (activity.historyAdapter.getItemCount() == 0) {
                activity.historyLoginLayout.setVisibility(View.GONE);
                activity.loginLayout.setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(activity.editText.getText().toString(), "编辑")) {
            // The label becomes "完成", so the next click takes the first branch.
            activity.historyAdapter.setLoginMode(false);
            activity.editText.setText("完成");

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
