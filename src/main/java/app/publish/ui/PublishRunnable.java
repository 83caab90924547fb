/*
 * Starts the video upload with a given signature. It creates and caches one publisher on the
 * activity, points the publisher's listener at the activity, fills the publish parameters from the
 * activity's video and cover paths, and calls publishVideo. It then registers a network-change
 * listener that wraps this runnable.
 */
package app.publish.ui;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import com.tencent.qcloud.ugckit.UGCKitImpl;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublish;
import com.tencent.qcloud.ugckit.module.upload.TXUGCPublishTypeDef;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

public class PublishRunnable implements Runnable {
    public final ZBUpLoadActivity activity;
    public final String signature;

    public PublishRunnable(ZBUpLoadActivity zBUpLoadActivity, String mSignature) {
        activity = zBUpLoadActivity;
        signature = mSignature;
    }

    @Override
    public void run() {
        // The publisher is created only when the activity has none, so later runs reuse the cached
        // instance.
        if (ZBUpLoadActivity.getPublisher(activity) == null)
            ZBUpLoadActivity.setPublisher(activity, new TXUGCPublish(UGCKitImpl.getAppContext(), "示例用户短视频测试"));
        ZBUpLoadActivity.getPublisher(activity).setListener(activity);
        // 设置视频发布的相关参数
        TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
        param.signature = signature;// 腾讯云短视频的签名
        param.videoPath = ZBUpLoadActivity.getSourceVideoPath(activity);
        param.coverPath = ZBUpLoadActivity.getCoverPath(activity);
        int publishCode = ZBUpLoadActivity.getPublisher(activity).publishVideo(param);
        // A non-zero return is treated as a failure and shown in the toast as is; the network
        // listener below is registered either way.
        if (publishCode != 0) {
            activity.showToast("发布失败,publishCode=" + publishCode);
        }
        NetworkUtil.getInstance(UGCKitImpl.getAppContext()).setNetchangeListener(new NetworkChangeListener(this));
        NetworkUtil.getInstance(UGCKitImpl.getAppContext()).registerNetChangeReceiver();
    }


}
