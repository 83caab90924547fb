/*
 * Receives download events and reposts each one as a Runnable task to the UI thread, so the tasks
 * can touch the dialog's spinner and start activities; tripleChorus travels with it to pick which
 * screen opens on success.
 */
package app.download.dialog;

import com.tencent.qcloud.ugckit.utils.BackgroundTasks;
import com.tencent.qcloud.ugckit.utils.DownloadUtil;

/**
 * 将下载回调切换到主线程处理
 */
public class DownloadCallback implements DownloadUtil.DownloadListener {
    public final ShortVideoDialog dialog;
    /**
     * True sends a finished download to the three-screen activity, false to follow-record.
     */
    public final boolean tripleChorus;

    public DownloadCallback(ShortVideoDialog dialog, boolean tripleChorus) {
        this.dialog = dialog;
        this.tripleChorus = tripleChorus;
    }

    @Override
    public void onDownloadSuccess(String filePath) {
        BackgroundTasks.getInstance()
                .runOnUiThread(new DownloadSuccessTask(this, filePath));
    }

    @Override
    public void onDownloading(int progress) {
        BackgroundTasks.getInstance()
                .runOnUiThread(new DownloadProgressTask(this, progress));
    }

    @Override
    public void onDownloadFailed() {
        BackgroundTasks.getInstance()
                .runOnUiThread(new DownloadFailedTask(this));
    }
}
