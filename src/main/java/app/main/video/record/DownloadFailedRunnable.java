/*
 * Handles a failed follow-record video download by closing the downloader's progress dialog and
 * showing the download-failed string resource as a short toast.
 */
package app.main.video.record;

import chinatelecom.com.ctclientlivepush.R;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class DownloadFailedRunnable implements Runnable {
    public final DownloadCallback callback;
    public DownloadFailedRunnable(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // The dialog and context are read through FollowRecordDownloader's static accessors, using
        // the downloader held by the callback.
        FollowRecordDownloader.getProgressDialog(callback.downloader).dismissProgressDialog();
        ToastUtil.toastShortMessage(
                FollowRecordDownloader.getContext(callback.downloader).getResources()
                        .getString(R.string.tc_vod_player_activity_download_video_download_failed));
    }
}
