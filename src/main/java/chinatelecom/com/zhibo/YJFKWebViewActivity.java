/*
 * Shows the web page passed as the "url" extra in a WebView with JavaScript and DOM storage on and
 * mixed content blocked. A custom client bound to this activity drives page loading. initView must
 * run before the load, because it finds the view and applies the settings. The back key steps back
 * through the page history first, and leaves the screen only when there is no earlier page.
 * onBackPressed finishes directly.
 */
package chinatelecom.com.zhibo;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import chinatelecom.com.zhibo.weiget.SMProgressView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import app.client.main.YJFKWebViewClient;
import app.listener.YJFKBackClickListener;
import app.util.Logger;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

@NBSInstrumented
public class YJFKWebViewActivity extends BaseActivity {

    public WebView webView;
    public WebSettings webSettings;
    public String url;
    public SMProgressView progressView;
    public long startTime = 0;

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(YJFKWebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_yjfkweb_view);
        this.url = getIntent().getStringExtra("url");
        // The full address is logged, query string included.
        Logger.print("###url:" + this.url);

        findViewById(R.id.webactivity_back).setOnClickListener(new YJFKBackClickListener(this));

        // Must come before loadUrl, because webView is assigned there and the settings have to be
        // in place before the first load.
        initView();
        this.webView.loadUrl(this.url);
        JSHookAop.loadUrl(this.webView, this.url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initView() {
        this.webView = findViewById(R.id.webview);
        this.progressView = findViewById(R.id.progress_webView);
        this.webSettings = this.webView.getSettings();
        //支持Javascript
        this.webSettings.setJavaScriptEnabled(true);
        // Pinch zoom is on, while the on-screen zoom buttons are turned off below.
        this.webSettings.setBuiltInZoomControls(true);
        // 启动数据库
        this.webSettings.setDatabaseEnabled(true);
        //开启 DOM storage API 功能
        this.webSettings.setDomStorageEnabled(true);
        //关闭 DisplayZoomControls
        this.webSettings.setDisplayZoomControls(false);
        // 自动打开页面
        this.webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //支持自动加载图片
        this.webSettings.setLoadsImagesAutomatically(true);
        this.webView.setScrollbarFadingEnabled(false);
        //关闭一些模糊的特征
        this.webView.setHorizontalFadingEdgeEnabled(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //5.0以上 不允许https 里面出现http
            this.webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        this.webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // Setting any chrome client lets the page show JavaScript alert dialogs. This one adds no
        // overrides.
        this.webView.setWebChromeClient(new WebChromeClient());
        // The client gets this activity, so it can act on the screen while pages load.
        WebViewClient webViewClient = new YJFKWebViewClient(this);
        // webView is declared as WebView, so the check holds for any non-null view, and the
        // instrumented setter is the branch taken.
        if (!(this.webView instanceof WebView)) {
            this.webView.setWebViewClient(webViewClient);
        } else {
            NBSWebLoadInstrument.setWebViewClient(this.webView, webViewClient);
        }
    }

    /**
     * Finishes without consulting history. History is walked in onKeyDown, which consumes the back
     * key while a previous page exists.
     */
    public void onBackPressed() {
        finish();
    }

    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, YJFKWebViewActivity.class.getName());
        // For example, after opening page A and then link B, back returns to A and consumes the
        // key. On A, canGoBack is false, so the key falls through to default handling.
        if (keyCode != KeyEvent.KEYCODE_BACK || this.webView == null || !this.webView.canGoBack()) {
            return super.onKeyDown(keyCode, keyEvent);
        }
        this.webView.goBack();
        return true;
    }

    /**
     * The lifecycle overrides from here on only wrap the super calls with monitoring hooks.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(YJFKWebViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(YJFKWebViewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(YJFKWebViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(YJFKWebViewActivity.class.getName());
        super.onStop();
    }

}
