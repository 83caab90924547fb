package app.live.shop;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.util.Logger;
import chinatelecom.com.zhibo.FenYongWebViewActivity;

/**
 * Commission page client: links open inside the WebView (the default of a set client), and the
 * progress bar shows while a page loads.
 */
public class FenYongWebClient extends WebViewClient {
    public final FenYongWebViewActivity activity;

    public FenYongWebClient(FenYongWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        activity.loadStartTime = System.currentTimeMillis();
        activity.progressView.setProgress(10);
        activity.progressView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        activity.progressView.setProgress(100);
        activity.progressView.setVisibility(View.GONE);
        Logger.log("###page loaded in " + (System.currentTimeMillis() - activity.loadStartTime) + " ms");
    }
}
