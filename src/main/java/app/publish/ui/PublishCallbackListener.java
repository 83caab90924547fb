/*
 * Relays publish outcomes from the video publish kit to the publisher activity: a cancel finishes
 * the activity, and a completion is passed to the activity's static completion handler together
 * with the stored activity.
 */
package app.publish.ui;

import chinatelecom.com.xiaoshipin.videopublish.TCVideoPublisherActivity;

import com.tencent.qcloud.ugckit.module.upload.TCVideoPublishKit;

public class PublishCallbackListener implements TCVideoPublishKit.OnPublishListener {
    public final TCVideoPublisherActivity activity;

    public PublishCallbackListener(TCVideoPublisherActivity mTCVideoPublisherActivity) {
        activity = mTCVideoPublisherActivity;
    }

    // 取消发布
    @Override
    public void onPublishCanceled() {
        activity.finish();
    }

    // 发布完成
    @Override
    public void onPublishCompleted() {
        TCVideoPublisherActivity.handlePublishCompleted(activity);
    }
}
