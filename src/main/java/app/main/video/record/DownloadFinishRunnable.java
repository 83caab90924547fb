/*
 * Handles a finished follow-record video download by closing the progress dialog and opening the
 * follow-record screen with the saved file.
 */
package app.main.video.record;

public class DownloadFinishRunnable implements Runnable {
    public final DownloadCallback callback;
    public final String filePath;
    public DownloadFinishRunnable(DownloadCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // The dialog is closed before the next screen is started, so it does not stay over the
        // editor.
        FollowRecordDownloader.getProgressDialog(callback.downloader).dismissProgressDialog();
        //启动跟拍录制
        FollowRecordDownloader.openEditor(callback.downloader, filePath);
    }
}
