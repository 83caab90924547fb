package app.main.video.record;

/**
 * Completion step: closes the progress dialog first, then opens the follow-record screen on
 * filePath.
 */
public class DownloadFinishRunnable implements Runnable {
    public final DownloadCallback downloader;
    public final String filePath;
    public DownloadFinishRunnable(DownloadCallback downloader, String filePath) {
        this.downloader = downloader;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        FollowRecordDownloader.getProgressDialog(downloader.downloader).dismissProgressDialog();
        //启动跟拍录制
        FollowRecordDownloader.openEditor(downloader.downloader, filePath);
    }
}
