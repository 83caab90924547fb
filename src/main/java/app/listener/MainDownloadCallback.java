/*
 * Download callback for the app update started from ZBMainActivity. Progress goes to the
 * activity's update dialog as a percentage, and an error toasts the message and resets the
 * dialog's updating state. A finished file is installed only if it passes a signature check
 * against the installed package, which requires the same package name and equal signature arrays.
 * On success the file is stored in activity.apkFile before installApkWithPermission is called.
 */
package app.listener;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import chinatelecom.com.zhibo.ZBMainActivity;

import e.g.a.c.c_2;

import java.io.File;
import java.util.Arrays;

import okhttp3.Call;
import okhttp3.Response;

public class MainDownloadCallback extends c_2 {
    public final ZBMainActivity activity;

    public MainDownloadCallback(ZBMainActivity activity, String dir, String fileName) {
        super(dir, fileName);
        this.activity = activity;
    }

    @Override
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
        super.downloadProgress(currentSize, totalSize, progress, networkSpeed);
        if (activity.updateDialog != null) {
            // Scaling by 100 treats progress as running from 0 to 1: 0.425 gives 42.5, which the
            // int cast truncates to 42.
            activity.updateDialog.setProgress((int) (progress * 100));
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        activity.showToast("下载失败:" + e.getMessage());
        if (activity.updateDialog != null) {
            activity.updateDialog.setUpdating(false);
        }
    }

    @Override
    public void onSuccess(File file, Call call, Response response) {
        if (!isSignedLikeThisApp(file)) {
            activity.showToast("安装包校验失败");
            if (activity.updateDialog != null) {
                activity.updateDialog.setUpdating(false);
            }
            return;
        }
        activity.apkFile = file;
        activity.installApkWithPermission(activity.apkFile);
    }

    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = activity.getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            // A missing archive, missing signatures or a different package name rejects the file
            // before the installed package is queried.
            if (archive == null || archive.signatures == null || !activity.getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            // Arrays.equals needs the same length and equal elements in the same order, so one
            // signer against two, or the same signers in a different order, fails.
            return installed.signatures != null && Arrays.equals(archive.signatures, installed.signatures);
        } catch (Exception e) {
            return false;
        }
    }
}
