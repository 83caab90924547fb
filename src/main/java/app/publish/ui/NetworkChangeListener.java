/*
 * Network-change callback that PublishRunnable registers after each publish attempt; when the
 * network utility calls onNetworkAvailable, it shows the publish-failed toast through that
 * runnable's activity.
 */
package app.publish.ui;

import com.tencent.qcloud.ugckit.utils.NetworkUtil;

public class NetworkChangeListener implements NetworkUtil.NetchangeListener {
    public final PublishRunnable publishRunnable;

    public NetworkChangeListener(PublishRunnable mPublishRunnable) {
        publishRunnable = mPublishRunnable;
    }

    @Override
    public void onNetworkAvailable() {
        publishRunnable.activity.showToast("发布失败,网络断开");
    }
}
