/*
 * Shows a product page in a WebView and lets the anchor copy its link or put the product into the
 * selection cart. onCreate reads url, goodId and selectionCartStatus from the Intent and draws the
 * cart button from that status. It then configures the WebView in initView and loads the url. A
 * tap on the cart button opens ShoppingCartActivity when the status is "1", or otherwise calls
 * getCartDetailOperation with action "1" for this single good. The static helpers let code outside
 * the class read the WebView, change selectionCartStatus and redraw the button.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import chinatelecom.com.zhibo.weiget.SMProgressView;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSWebLoadInstrument;

import app.util.AppUtils;
import app.util.ClipboardUtil;
import app.util.Logger;
import app.util.AnchorSession;
import app.listener.GoodsDetailAddToCartCallback;
import app.listener.BackClickListener;
import app.listener.WebClient;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.jsbridge.JSHookAop;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

@NBSInstrumented
public class GoodsDetailWebActivity extends BaseActivity implements View.OnClickListener {
    public WebView webView;
    public WebSettings webSettings;

    public String url = "";
    public String goodId = "";
    public TextView copyView;
    public TextView addGoodsView;
    public SMProgressView progressView;
    public long elapsedTime = 0;

    public static WebView getWebView(GoodsDetailWebActivity activity) {
        return activity.webView;
    }

    public static void refreshCartButton(GoodsDetailWebActivity activity) {
        activity.updateCartButton();
    }

    /**
     * Stores the status and returns it unchanged. The button is not redrawn here;
     * refreshCartButton does that.
     */
    public static String setSelectionCartStatus(GoodsDetailWebActivity activity, String status) {
        activity.selectionCartStatus = status;
        return status;
    }

    /**
     * The account is the AnchorSession nickname, and the token comes from its login response,
     * which must be non-null or the dereference throws. The ids go into the body as an array
     * together with the client version. GoodsDetailAddToCartCallback receives the same action type
     * and ids that were sent.
     */
    public void getCartDetailOperation(String actionType, String[] goodIdArr) {
        String account = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;

        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getCartDetailOperation";
        request.getHeaderInfos().setUserLoginName(account);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(account));
        request.getContent().put("anchor", account);
        request.getContent().put("actionType", actionType);
        request.getContent().put("goodsIdArr", goodIdArr);
        request.getContent().put("clientVersion", AppUtils.getClientVersion(this));

        a_2 apiRequest = b_2.b(ZBApplication.cartDetailOperationUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new GoodsDetailAddToCartCallback(this, actionType, goodIdArr));
    }


    /**
     * This must run before any loadUrl, because webView stays null until the lookup here, and the
     * settings have to be in place before the first page loads.
     */
    public final void initView() {
        webView = findViewById(R.id.webview);
        progressView = findViewById(R.id.progress_webView);
        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);//支持JS
        webSettings.setBuiltInZoomControls(true);//启用内置缩放
        webSettings.setDatabaseEnabled(true);//启用数据库存储
        webSettings.setDomStorageEnabled(true);//开启DomStorage缓存

        webSettings.setDisplayZoomControls(false);//隐藏默认的缩小放大控制按钮
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//允许使用js弹窗
        webSettings.setLoadsImagesAutomatically(true);//自动加载图片

        // Keeps the scrollbars visible instead of letting them fade out.
        webView.setScrollbarFadingEnabled(false);
        // 水平不显示
        webView.setHorizontalFadingEdgeEnabled(false);
        // 不允许混合内容: an https page loads nothing over plain http
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        //设置滚动条样式
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        //设置Web视图
        webView.setWebChromeClient(new WebChromeClient());
        //设置WebView属性
        NBSWebLoadInstrument.setWebViewClient(webView, new WebClient(this));
    }

    /**
     * Closes the screen directly. Stepping back through the page history is handled earlier, in
     * onKeyDown.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_cpoy:
                // Copies the url from the Intent, not the address of whatever page the WebView
                // shows after in-page navigation.
                ClipboardUtil.copyToClipboard(this, url);
                showToast("已复制到剪贴板");
                break;
            case R.id.tv_add_goods:
                // TextUtils.equals accepts null, so a missing status counts as "not in cart" and
                // leads to the add request.
                if (TextUtils.equals("1", selectionCartStatus)) {
                    startActivity(new Intent(this, ShoppingCartActivity.class));
                } else {
                    // Action type "1" is sent with a one-element array holding this screen's
                    // goodId.
                    getCartDetailOperation("1", new String[]{goodId});
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        // Reports the click to the analytics auto-tracker after instrumentation has exited.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(GoodsDetailWebActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_detail_web);
        copyView = findViewById(R.id.tv_cpoy);
        addGoodsView = findViewById(R.id.tv_add_goods);
        copyView.setOnClickListener(this);
        addGoodsView.setOnClickListener(this);

        url = getIntent().getStringExtra("url");
        goodId = getIntent().getStringExtra("goodId");
        Logger.log("###url:" + url);
        // Both extras can be null when absent. A null status shows the "add" state of the button.
        selectionCartStatus = getIntent().getStringExtra("selectionCartStatus");
        // This must follow the addGoodsView lookup above, because it writes to that view.
        updateCartButton();

        findViewById(R.id.webactivity_back).setOnClickListener(new BackClickListener(this));
        // initView has to come before loadUrl, since webView is only assigned inside it.
        initView();
        webView.loadUrl(url);
        // The same url is also passed to the analytics JS hook for this WebView.
        JSHookAop.loadUrl(webView,url);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GoodsDetailWebActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GoodsDetailWebActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GoodsDetailWebActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GoodsDetailWebActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GoodsDetailWebActivity.class.getName());
        // With page history, Back goes one page back and consumes the key, so onBackPressed does
        // not run. Without history, the default key handling ends in onBackPressed and finish.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView != null && webView.canGoBack()) {//表示按返回键 时的操作
            webView.goBack();   //后退
            return true;    //已处理
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only "1" means the good is already in the cart; null or any other value means it is not.
     * setSelectionCartStatus changes it from outside the class.
     */
    public String selectionCartStatus;

    /**
     * The selected state, label and color all follow the status. "1" gives a selected button in
     * red reading 查看选品车; anything else gives an unselected white button reading 添加到选品车.
     */
    public final void updateCartButton() {
        if (TextUtils.equals("1", selectionCartStatus)) {
            addGoodsView.setSelected(true);
            addGoodsView.setText("查看选品车");
            addGoodsView.setTextColor(getResources().getColor(R.color.color_tv_redF94058));
        } else {
            addGoodsView.setSelected(false);
            addGoodsView.setTextColor(getResources().getColor(com.tencent.qcloud.ugckit.R.color.white));
            addGoodsView.setText("添加到选品车");
        }
    }

}
