/*
 * Styles a clickable stretch of text in the app's pink2 colour with no underline, using the
 * activity for the resource lookup. Its zhuboBean field is what PKRequestCallback reads when a PK
 * request resolves. The bean must therefore be set before such a request is answered.
 */
package chinatelecom.com.zhibo.camerapush;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.PKZhuboBean;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class PKAnchorSpan
        extends ClickableSpan {
    public final CameraPusherActivity activity;
    public PKZhuboBean zhuboBean;

    public PKAnchorSpan(CameraPusherActivity activity) {
        super();
        this.activity = activity;
    }

    /**
     * The span has no action of its own. A click only passes through instrumentation and
     * SensorsDataAutoTrackHelper.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void updateDrawState(TextPaint textPaint) {
        // The super call applies the default link colour and underline first, so the two lines
        // after it override them. Moving it below them would restore the default look.
        super.updateDrawState(textPaint);
        textPaint.setColor(this.activity.getResources().getColor(R.color.pink2));
        textPaint.setUnderlineText(false);
    }
}
