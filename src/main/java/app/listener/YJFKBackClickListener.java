package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.YJFKWebViewActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

/**
 * Back button for the web page: steps back through the page history first and closes the activity
 * only when there is nothing to go back to.
 */
@NBSInstrumented
public class YJFKBackClickListener implements View.OnClickListener {

    public final YJFKWebViewActivity activity;

    public YJFKBackClickListener(YJFKWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A missing WebView is treated like an empty history, so the activity finishes.
        if (YJFKWebViewActivity.getWebView(activity) != null && YJFKWebViewActivity.getWebView(activity).canGoBack()) {
            YJFKWebViewActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }
}
