/*
 * Rewrites the owning dialog's spinner text with the latest percentage, so progress 42 shows the
 * downloading message followed by 42%.
 */
package app.download.dialog;

import android.app.ProgressDialog;

public class DownloadProgressTask implements Runnable {
    public final int progress;
    public final DownloadCallback callback;

    public DownloadProgressTask(DownloadCallback callback, int progress) {
        this.callback = callback;
        this.progress = progress;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = ShortVideoDialog.getProgressDialog(callback.dialog);
        progressDialog.setMessage("正在下载..." + progress + "%");
    }
}
