/*
 * Shows a web page whose URL comes from the launching intent's url extra in a configured WebView.
 * initView must run before loadUrl, because it sets up the settings, the chrome client and
 * FenYongWebClient. The back key first walks back through the page history and only falls through
 * when there is none, while the on-screen back control is handled by FenYongBackClickListener.
 */
package chinatelecom.com.zhibo;

import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.SMProgressView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import app.listener.FenYongBackClickListener;
import app.live.shop.FenYongWebClient;
import app.util.Logger;

import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;

@NBSInstrumented
public class FenYongWebViewActivity extends AppCompatActivity {

    public WebView webView;
    public WebSettings webSettings;
    public String url;
    public SMProgressView progressView;
    public long loadStartTime = 0;

    public final void initView(){
        webView = findViewById(R.id.webview);
        progressView = findViewById(R.id.progress_webView);

        webSettings = webView.getSettings();
        // JavaScript, database storage and DOM storage are enabled for the page's scripts.
        webSettings.setJavaScriptEnabled(true);
        // Pinch zoom stays available through the built-in controls, while the next lines hide the
        // on-screen zoom buttons.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);//隐藏缩放控件
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许JavaScript打开新窗口
        webSettings.setLoadsImagesAutomatically(true);//支持网页图片自动加载
        webView.setScrollbarFadingEnabled(false);//支持滚动条的自动消失
        webView.setHorizontalFadingEdgeEnabled(false);//支持横向滚动边缘消失

        // setMixedContentMode exists only from API 21, which is why the version is checked.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP){
            //https页面不加载http内容
            webSettings.setMixedContentMode (WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);//scrollbar的位置，0表示webview内部windows

        //WebChromeClient用于处理Javascript对话框，网站图标，网站标题以及网页加载进度等
        webView.setWebChromeClient(new WebChromeClient());

        FenYongWebClient webClient = new FenYongWebClient(this);
        if (webView instanceof WebView) {
            // Setting the client through NBSWebLoadInstrument lets page loads be measured as well
            // as handled by FenYongWebClient.
            NBSWebLoadInstrument.setWebViewClient(webView, webClient);
        } else {
            webView.setWebViewClient(webClient);
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen directly without consulting web history; history is handled earlier,
        // in onKeyDown.
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(FenYongWebViewActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fen_yong_web_view);
        // The URL is null if the extra is missing.
        url = getIntent().getStringExtra("url");
        Logger.log("###url:"+url);
        findViewById(R.id.webactivity_back).setOnClickListener(new FenYongBackClickListener(this));
        // The WebView and its settings must exist before loadUrl uses them.
        initView();
        loadUrl();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void loadUrl(){
        webView.loadUrl(url);
        // After the page load starts, the same URL is passed to the SensorsData JS hook.
        JSHookAop.loadUrl(webView,url);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, FenYongWebViewActivity.class.getName());
        // Returning true consumes the key so the screen stays open; with no history, or before
        // webView exists, the key falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(FenYongWebViewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(FenYongWebViewActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(FenYongWebViewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(FenYongWebViewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
