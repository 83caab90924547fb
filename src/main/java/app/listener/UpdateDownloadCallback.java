/*
 * Download callback for the update started from UpdateActivity. Progress is shown on the
 * activity's dialog as a percentage, and an error toasts the message and clears the updating
 * state. A finished file is kept only if its package name matches this app and its signature array
 * equals the installed one. The file is then stored in activity.downloadedFile and passed to
 * ensureInstallPermissionAndInstall.
 */
package app.listener;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import chinatelecom.com.zhibo.UpdateActivity;

import e.g.a.c.c_2;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateDownloadCallback extends c_2 {
    public final UpdateActivity activity;

    public UpdateDownloadCallback(UpdateActivity activity, String dir, String fileName) {
        super(dir, fileName);
        this.activity = activity;
    }

    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
        if (activity.dialog != null) {
            // Scaling by 100 treats progress as running from 0 to 1: 0.999 gives 99.9, which the
            // int cast truncates to 99, so 100 appears only when progress reaches exactly 1.
            activity.dialog.setProgress((int) (progress * 100));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.showToast("下载失败:" + e.getMessage());
        if (activity.dialog != null) {
            activity.dialog.setUpdating(false);
        }
    }

    @Override
    public void onSuccess(File file, Call call, Response response) {
        // When the check fails nothing is stored on the activity, and resetting the updating state
        // lets the dialog be used again.
        if (!isSignedLikeThisApp(file)) {
            activity.showToast("安装包校验失败");
            if (activity.dialog != null) {
                activity.dialog.setUpdating(false);
            }
            return;
        }
        activity.downloadedFile = file;
        activity.ensureInstallPermissionAndInstall(activity.downloadedFile);
    }

    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // Each of these three cases rejects the file before the installed package is looked
            // up.
            if (archive == null || archive.signatures == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals compares the signatures element by element in order, so a different
            // signer count or order fails the match.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
