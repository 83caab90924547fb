/*
 * Confirm-button handler of the tag dialog: it hands the dialog's tag list, with each entry's
 * toggled selection flag, to the hosting upload activity and then closes the dialog.
 */
package app.publish.ui;

import android.view.View;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class TagConfirmClickListener implements View.OnClickListener {
    public final TagSelectDialogFragment dialog;
    public TagConfirmClickListener(TagSelectDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        ((ZBUpLoadActivity) dialog.getActivity()).setSelectedTags(TagSelectDialogFragment.getTagList(dialog));
        dialog.dismissAllowingStateLoss();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
