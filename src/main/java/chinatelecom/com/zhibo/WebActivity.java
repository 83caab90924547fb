/*
 * Shows a single web page whose address arrives as the "url" intent extra, with a back control
 * wired to a close listener. The other overrides only wrap the super calls with monitoring hooks.
 */
package chinatelecom.com.zhibo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.listener.WebCloseClickListener;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

@NBSInstrumented
public class WebActivity extends BaseActivity {

    public WebView webView;
    public WebSettings webSettings;
    public String url;

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(WebActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        // No default is applied when the extra is absent.
        this.url = getIntent().getStringExtra("url");

        this.webView = findViewById(R.id.webview);
        // Kept, but no setting is changed here, so the WebView defaults apply, including
        // JavaScript switched off.
        this.webSettings = this.webView.getSettings();
        this.webView.loadUrl(this.url);
        // Called after the load with the same view and address, so the hook sees the page that was
        // just requested.
        JSHookAop.loadUrl(this.webView, this.url);
        // The close listener receives this activity.
        findViewById(R.id.webactivity_back).setOnClickListener(new WebCloseClickListener(this));
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * The back key is left to default activity handling rather than stepping back through web
     * history.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, WebActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(WebActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(WebActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(WebActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(WebActivity.class.getName());
        super.onStop();
    }

}
