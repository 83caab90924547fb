/*
 * Handles a tap on the close-confirm button. It first records a tracking event, then stops an
 * ongoing interaction or closes the anchor's live broadcast, depending on the activity's
 * interactionStatus. NBS instrumentation wraps the work, and the Sensors Data helper logs the view
 * click last.
 */
package chinatelecom.com.zhibo.camerapush;

import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.util.TrackingHelper;
import chinatelecom.com.zhibo.bean.PKZhuboBean;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.HashMap;

@NBSInstrumented
public class CloseConfirmClick
        implements View.OnClickListener {
    /**
     * The activity whose interactionStatus is read and whose close methods are called. It is fixed
     * at construction.
     */
    public final CameraPusherActivity activity;
    public PKZhuboBean zhuboBean;

    public CloseConfirmClick(CameraPusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        HashMap<String, Object> params = new HashMap<>();
        params.put("elementName", "确定");
        params.put("elementLocation", "Livezbd-livetc-btn-3_2");
        TrackingHelper.trackAction("click", params);
        // TextUtils.equals treats a null interactionStatus as different from "1", so null falls
        // through to anchorLiveClose.
        if (TextUtils.equals("1", this.activity.interactionStatus)) {
            this.activity.interactionStop(true);
        } else {
            this.activity.anchorLiveClose();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
