package chinatelecom.com.zhibo.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Thin page-load bar of the web screens (progress_webView): a horizontal ProgressBar from 0 to 100,
 * driven by the screens' WebViewClients.
 */
public class SMProgressView extends ProgressBar {

    public SMProgressView(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setMax(100);
    }
}
