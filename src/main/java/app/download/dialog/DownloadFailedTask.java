/*
 * Runs on the UI thread after a failed download, posted by DownloadCallback: it hides the owning
 * dialog's shared spinner and shows a short failure toast.
 */
package app.download.dialog;

import android.app.ProgressDialog;

import com.tencent.qcloud.ugckit.utils.ToastUtil;

public class DownloadFailedTask implements Runnable {
    public final DownloadCallback callback;

    public DownloadFailedTask(DownloadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        ProgressDialog progressDialog = ShortVideoDialog.getProgressDialog(callback.dialog);
        progressDialog.dismiss();
        // 下载失败
        ToastUtil.toastShortMessage("下载失败");
    }
}
