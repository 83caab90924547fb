/*
 * Checks the upload form before publishing: a tap needs a non-empty video title and a non-empty
 * joined tag-id string, and only then asks the activity to request an upload signature.
 */
package app.publish.ui;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class PublishClickListener implements View.OnClickListener {
    public final ZBUpLoadActivity activity;

    public PublishClickListener(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // A null text and an empty text are both rejected; for example, a title of "" stops here
        // with the title prompt, before tags are checked.
        if (ZBUpLoadActivity.getTitleEdit(activity).getText() == null || TextUtils.isEmpty(ZBUpLoadActivity.getTitleEdit(activity).getText().toString())) {
            activity.showToast("请输入视频标题");
            // Every early return still calls the exit hook and click tracking, so each enter hook
            // is paired with an exit.
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        // An empty joined id string means no tag was chosen; for example, title "abc" with no tags
        // stops here with the tag prompt.
        if (TextUtils.isEmpty(activity.joinSelectedTagIds())) {
            activity.showToast("请添加视频标签");
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        ZBUpLoadActivity.callRequestUploadSig(activity);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
