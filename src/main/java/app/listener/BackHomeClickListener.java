/*
 * Returns from the finish screen to the main screen. A click records a tracking event with a fixed
 * element name and location. It then starts ZBMainActivity with the boolean extra "requpestUpdate"
 * set to false and finishes the current activity, so this screen is not left on the back stack.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.TrackingHelper;

import chinatelecom.com.zhibo.FinishActivity;
import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

/**
 * 返回首页的点击监听器
 */
@NBSInstrumented
public class BackHomeClickListener implements View.OnClickListener {
    public final FinishActivity activity;

    public BackHomeClickListener(FinishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        HashMap<String,Object> attrs = new HashMap<>();
        attrs.put("elementName","返回首页");
        attrs.put("elementLocation","Livezbd-livejs-btn-4");
        TrackingHelper.trackAction("click",attrs);

        Intent intent = new Intent(activity, ZBMainActivity.class);

        intent.putExtra("requpestUpdate", false);
        activity.startActivity(intent);
        // finish() comes after startActivity, so the new screen is launched from a still-live
        // context before this one closes.
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
