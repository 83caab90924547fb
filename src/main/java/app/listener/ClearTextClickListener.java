/*
 * Clears the activity's SMS input field when the bound view is clicked, writing an empty string
 * straight into the public smsEdit field of ZBMainActivity.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 清空输入框文本的点击监听器
 */
@NBSInstrumented
public class ClearTextClickListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public ClearTextClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit calls bracket the handler body. SensorsDataAutoTrackHelper.trackViewOnClick(v) runs after the exit call.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Setting "" rather than null leaves the field holding empty, non-null text.
        activity.smsEdit.setText("");
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
