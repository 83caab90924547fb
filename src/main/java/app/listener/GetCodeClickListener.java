/*
 * Requests an SMS code once the image captcha field holds at least four characters. Shorter input
 * shows a prompt to enter the image code. Otherwise a click event is tracked and the activity's
 * submitLogin is called.
 */
package app.listener;

import android.view.View;

import app.util.TrackingHelper;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 获取验证码的点击监听器
 */
@NBSInstrumented
public class GetCodeClickListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public GetCodeClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the length is checked here, so any four or more characters pass.
        if (activity.codeEdit.getText().length() < 4) {
            activity.showToast("请输入图形验证码");
        } else {
            HashMap<String,Object> attrs = new HashMap<>();
            attrs.put("elementName","获取验证码");
            attrs.put("elementLocation","Livezbd-login-btn-5");
            TrackingHelper.trackAction("click",attrs);

            activity.submitLogin();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
