/*
 * Click listener that closes the given MoreBtnDialogFragment whatever view was clicked. It uses
 * dismissAllowingStateLoss so the close does not throw after the host's state was saved, and
 * brackets the call with instrumentation enter/exit before click tracking.
 */
package app.dialog;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class DismissClickListener implements View.OnClickListener {

    public final MoreBtnDialogFragment dialog;

    public DismissClickListener(MoreBtnDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        dialog.dismissAllowingStateLoss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
