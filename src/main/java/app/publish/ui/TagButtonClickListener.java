/*
 * Opens the tag selection dialog from the upload screen. If the activity's tag list is still null
 * or empty, it shows a toast and asks the activity to fetch the tags again instead.
 */
package app.publish.ui;

import android.view.View;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class TagButtonClickListener implements View.OnClickListener {
    public final ZBUpLoadActivity activity;

    public TagButtonClickListener(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        if (ZBUpLoadActivity.getTagList(activity) == null || ZBUpLoadActivity.getTagList(activity).isEmpty()) {
            activity.showToast("tag列表为空,正在重新获取中..");
            // This tap does not open the dialog; the user taps again once TagListCallback has
            // refilled the list.
            ZBUpLoadActivity.callRequestTagList(activity);
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // show only schedules a fragment transaction, so setTags on the next line still runs
        // before the dialog's onResume attaches the adapter.
        ZBUpLoadActivity.getTagSelectDialog(activity).show(activity.getFragmentManager(), "dsptag_fragment");
        ZBUpLoadActivity.getTagSelectDialog(activity).setTags(ZBUpLoadActivity.getTagList(activity));
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
