/*
 * Dismisses the tag selection dialog when its close icon is tapped, wrapped in the same
 * instrumentation enter and exit hooks and click tracking as the other click listeners.
 */
package app.publish.ui;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class CloseDialogClickListener implements View.OnClickListener {
    public final TagSelectDialogFragment dialog;
    public CloseDialogClickListener(TagSelectDialogFragment dialogFragment) {
        dialog = dialogFragment;
      }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Allowing state loss lets the dismiss go through even after the host has saved its
        // instance state, where a plain dismiss would throw.
        dialog.dismissAllowingStateLoss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
