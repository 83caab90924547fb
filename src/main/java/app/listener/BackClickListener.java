/*
 * Handles the back button on the goods detail screen: if the activity's web view exists and has
 * history, the click steps the page back, otherwise it finishes the activity.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.GoodsDetailWebActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 后退按钮的点击监听器
 */
@NBSInstrumented
public class BackClickListener implements View.OnClickListener {
    public final GoodsDetailWebActivity activity;

    public BackClickListener(GoodsDetailWebActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null web view falls through to finish(), so the screen closes instead of throwing.
        if (GoodsDetailWebActivity.getWebView(activity) != null && GoodsDetailWebActivity.getWebView(activity).canGoBack()) {
            GoodsDetailWebActivity.getWebView(activity).goBack();
        } else
            activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
