package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Leaves edit mode as "完成" does: login mode on, the label back to "编辑", and the form once no
 * entry is left.
 */
@NBSInstrumented
public class ZBMainCancelEditListener implements View.OnClickListener {

    public final ZBMainActivity activity;

    public ZBMainCancelEditListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        activity.historyAdapter.setLoginMode(true);
        activity.editText.setText("编辑");
        if (activity.historyAdapter.getItemCount() == 0) {
            activity.historyLoginLayout.setVisibility(View.GONE);
            activity.loginLayout.setVisibility(View.VISIBLE);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
