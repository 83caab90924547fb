/*
 * Shows download progress in the follow-record downloader's dialog as the downloading string
 * followed by the percent.
 */
package app.main.video.record;

import chinatelecom.com.ctclientlivepush.R;

public class DownloadProgressRunnable implements Runnable {
    public final DownloadCallback callback;
    public final int percent;
    public DownloadProgressRunnable(DownloadCallback callback, int percent) {
        this.callback = callback;
        this.percent = percent;
    }

    @Override
    public void run() {
        // The message is the resource text with the number and "%" appended. For example, a
        // percent of 42 ends in "42%".
        FollowRecordDownloader.getProgressDialog(callback.downloader).setProgressDialogMessage(
                FollowRecordDownloader.getContext(callback.downloader).getResources()
                        .getString(R.string.tc_vod_player_activity_download_video_is_downloading) + percent + "%");
    }
}
