/*
 * Clickable text span that opens the privacy policy page in WebActivity and draws the linked text
 * in a pink color with no underline.
 */
package app.listener;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.WebActivity;
import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class PrivacyPolicySpan extends ClickableSpan {
    public final ZBMainActivity activity;

    public PrivacyPolicySpan(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        // The instrumentation enter and exit calls wrap the intent launch; keep them paired when
        // changing this method.
        NBSActionInstrumentation.onClickEventEnter(widget, this);
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("url",
                "https://www.carrier-portal.example/privacy/index.html");
        activity.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(widget);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // getColor(int) without a theme reads the color from the activity's resources on every
        // draw.
        ds.setColor(activity.getResources().getColor(R.color.pink2));
        ds.setUnderlineText(false);
    }
}
