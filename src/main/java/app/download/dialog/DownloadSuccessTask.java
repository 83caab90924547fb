package app.download.dialog;

import android.app.ProgressDialog;

/**
 * Runs on the UI thread when the download finishes. It hides the spinner, then opens the
 * triple-screen or follow-record screen with the downloaded file.
 */
public class DownloadSuccessTask implements Runnable {
    public final DownloadCallback callback;
    public final String filePath;

    public DownloadSuccessTask(DownloadCallback callback, String filePath) {
        this.callback = callback;
        this.filePath = filePath;
    }

    @Override
    public void run() {
        // A sheet closed or rebuilt while the file came has no screen to open from; the next tap
        // finds the file kept and opens it.
        if (!callback.dialog.isAdded()) {
            return;
        }
        ProgressDialog progressDialog = ShortVideoDialog.getProgressDialog(callback.dialog);
        progressDialog.dismiss();
        if (callback.tripleChorus) {
            ShortVideoDialog.openTripleScreen(callback.dialog, filePath);
        } else {
            ShortVideoDialog.openFollowRecord(callback.dialog, filePath);
        }
    }
}
