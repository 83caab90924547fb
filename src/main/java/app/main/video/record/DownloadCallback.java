/*
 * Download listener that reposts each of its three events as a Runnable on the UI thread through
 * BackgroundTasks, handing each runnable this callback and any event data.
 */
package app.main.video.record;

import com.tencent.qcloud.ugckit.utils.BackgroundTasks;
import com.tencent.qcloud.ugckit.utils.DownloadUtil;

/**
 * 将跟拍视频的下载回调切换到主线程处理
 */
public class DownloadCallback implements DownloadUtil.DownloadListener {
    public final FollowRecordDownloader downloader;

    public DownloadCallback(FollowRecordDownloader downloader) {
        this.downloader = downloader;
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        // The downloaded file path travels inside the runnable to the UI thread.
        BackgroundTasks.getInstance().runOnUiThread(new DownloadFinishRunnable(this, filePath));
    }

    @Override
    public void onDownloading(int progress) {
        // One runnable is posted for every progress report, and each carries its own progress
        // value.
        BackgroundTasks.getInstance().runOnUiThread(new DownloadProgressRunnable(this, progress));
    }

    @Override
    public void onDownloadFailed() {
        BackgroundTasks.getInstance().runOnUiThread(new DownloadFailedRunnable(this));
    }
}
