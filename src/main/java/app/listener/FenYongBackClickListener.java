package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.FenYongWebViewActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

/**
 * Back button for the commission web page: steps back through the page history first and finishes
 * only when none is left.
 */
@NBSInstrumented
public class FenYongBackClickListener implements View.OnClickListener {

    public final FenYongWebViewActivity activity;

    public FenYongBackClickListener(FenYongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null WebView counts as having no history, so the activity closes.
        if (FenYongWebViewActivity.getWebView(activity) != null && FenYongWebViewActivity.getWebView(activity).canGoBack()) {
            FenYongWebViewActivity.getWebView(activity).goBack();
        } else {
            activity.finish();
        }
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }
}
