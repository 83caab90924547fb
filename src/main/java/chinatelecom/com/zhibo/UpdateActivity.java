/*
 * Shows the installed version and runs the app self-update. A check request posts the device id,
 * current version and time as JSON, and a callback bound to this activity handles the reply.
 * showUpdateDialog builds the prompt from an UpdateVersionBean. checkAndDownload reuses a cached
 * APK that is newer than the installed build; otherwise it downloads to apkDir/apkFileName.
 * ensureInstallPermissionAndInstall installs directly or, from Android 8.0, first routes the user
 * to the install-sources settings, whose result returns through onActivityResult with request code
 * 100.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.UpdateRequestBean;
import chinatelecom.com.zhibo.bean.UpdateVersionBean;
import chinatelecom.com.zhibo.weiget.BaseActivity;
import chinatelecom.com.zhibo.weiget.NRSPermissionUtils;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.google.gson.Gson;

import app.listener.UpdateCloseClickListener;
import app.listener.UpdateStartClickListener;
import app.listener.UpdateActivityVersionCallback;
import app.listener.UpdateConfirmListener;
import app.listener.UpdateDownloadCallback;
import app.listener.UpdatePermissionResultListener;
import app.listener.UpdateYesListener;
import app.listener.UpdateNoListener;
import app.listener.UpdatePermissionRequestListener;
import app.util.TrackingHelper;
import app.util.UpdateDialog;
import app.util.AppVersionUtils;
import app.util.AppUtils;
import app.util.Logger;

import e.g.a.b_2;
import e.g.a.g.d_2;
import e.g.a.g.f_2;

import java.io.File;
import java.util.HashMap;

/**
 * 版本更新
 */
@NBSInstrumented
public class UpdateActivity extends BaseActivity {
    public TextView versionText;
    /**
     * Latest prompt built by showUpdateDialog. installApk clears its updating state.
     */
    public UpdateDialog dialog;
    /**
     * Set in onCreate to the app-specific external directory "apk_temp". It is null before
     * onCreate.
     */
    public String apkDir;
    /**
     * Fixed cache name, so every download overwrites the same file, and checkAndDownload and
     * installApk look at the same path.
     */
    public String apkFileName = "xingboke.apk";
    public File downloadedFile;


    /**
     * Requests the storage permission group. The outcome goes to the request and result listeners,
     * which are built with this activity.
     */
    public final void checkPublishPermission() {
        NRSPermissionUtils permissionUtils = NRSPermissionUtils.create(new String[]{"android.permission-group.STORAGE"});
        permissionUtils.setRequestListener(new UpdatePermissionRequestListener(this));
        permissionUtils.setResultCallback(new UpdatePermissionResultListener(this));
        permissionUtils.request();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 100 matches the request code in openInstallSettings. The install runs only if the user
        // granted install permission on that screen; otherwise returning from settings does
        // nothing.
        if (requestCode == 100) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(downloadedFile);
            }
        }
    }

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(UpdateActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.black));
        }
        this.versionText = findViewById(R.id.tv_version);

        // Both listeners receive this activity, so they can call back into its methods.
        this.findViewById(R.id.iv_back).setOnClickListener(new UpdateCloseClickListener(this));
        this.findViewById(R.id.btn_check_update).setOnClickListener(new UpdateStartClickListener(this));
        this.versionText.setText("V" + AppVersionUtils.getVersionName(this) + "版本");
        // An app-specific directory, which this app can write without a storage permission from
        // API 19.
        this.apkDir = getExternalFilesDir("apk_temp").getAbsolutePath();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 显示设置权限对话框
     */
    public final void showPermissionDialog() {
        // This local dialog shadows the field, so the field keeps pointing at the update prompt.
        UpdateDialog dialog = new UpdateDialog(this);
        dialog.setYesListener(new UpdateYesListener(this));
        dialog.setNoListener(new UpdateNoListener(this));
        dialog.show();
        dialog.setYesText("设置");
        dialog.setNoText("取消");
        dialog.setTitle("提示");
        dialog.setMessage("安装应用需要打开未知来源权限，请去设置中开启权限。");
    }

    public final void openInstallSettings() {
        // The "package:" URI opens the settings page for this app only. It is started for result
        // 100 so onActivityResult can retry the install.
        Uri packageURI = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, packageURI);
        startActivityForResult(intent, 100);
    }

    /**
     * 请求服务器获取最新版本信息
     */
    public final void requestUpdateInfo() {
        // Logs a page-view event before the version request is sent.
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("pageName", "版本更新页");
        TrackingHelper.trackPageView(map);
        UpdateRequestBean request = new UpdateRequestBean();

        request.deviceUid = AppUtils.getDeviceUid(this);
        request.currentVersion = AppUtils.getCurrentVersion(this);
        // Request time in milliseconds since the epoch, sent as a string.
        request.reqTime = String.valueOf(System.currentTimeMillis());

        // Gson leaves out null fields by default, so a null device uid or version is absent from
        // the JSON rather than sent as null.
        String jsonStr = new Gson().toJson(request);
        Logger.log("clientUpdate = " + jsonStr);
        // The JSON goes to ZBApplication.clientUpdateUrl as the single form field "reqParam". The
        // reply is handled by UpdateActivityVersionCallback.
        d_2 params = b_2.a(ZBApplication.clientUpdateUrl);
        params.a("reqParam", jsonStr, new boolean[0]);
        ((f_2) params).a(new UpdateActivityVersionCallback(this));
    }

    /**
     * 安装新版本
     */
    public final void installApk(File apkFile) {
        // The updating state is cleared first, even when the file then turns out to be missing.
        if (this.dialog != null) {
            dialog.setUpdating(false);
        }
        // The path is rebuilt from apkDir and apkFileName, so the apkFile argument does not choose
        // which APK is opened.
        File file1 = new File(this.apkDir, this.apkFileName);
        Logger.logWithTag("###", file1.getAbsolutePath());
        // A missing file ends the install quietly, with only a log line.
        if (!file1.exists()) {
            Logger.logWithTag("###", "!file1.exists()");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri uri = FileProvider.getUriForFile(this, "chinatelecom.com.ctclientlivepush.fileprovider", file1);//在AndroidManifest中的android:authorities值
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        } else {
            Uri uri = Uri.fromFile(file1);
            intent.setDataAndType(uri, "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Flags are compared with TextUtils.equals, so null or any value other than "1" counts as
     * false. For example, isUpdate "1" with forceUpdate "1" gives setButtonsVisible(false).
     * isUpdate "1" with forceUpdate "0" gives visible buttons plus a "稍后再说" label. isUpdate "0"
     * shows only the current version.
     */
    public void showUpdateDialog(UpdateVersionBean bean) {
        final boolean isUpdate = TextUtils.equals("1", bean.isUpdate);
        boolean mustUpdate = TextUtils.equals("1", bean.forceUpdate);
        // Replaces the field, so installApk later resets the newest prompt.
        dialog = new UpdateDialog(this);
        // The confirm listener gets isUpdate and the bean, so it can react differently to the
        // update and no-update cases.
        dialog.setYesListener(new UpdateConfirmListener(this, isUpdate, bean));
        dialog.show();
        if (isUpdate) {
            if (mustUpdate) {
                dialog.setButtonsVisible(false);
            } else {
                dialog.setButtonsVisible(true);
                dialog.setNoText("稍后再说");
            }
            dialog.setYesText("立即更新");
            dialog.setTitle("升级提示");
            dialog.setMessage(bean.content);
        } else {
            dialog.setButtonsVisible(false);
            dialog.setMessage("当前版本：v" + AppVersionUtils.getVersionName(this));
            dialog.setYesText("知道了");
        }
    }

    /**
     * A cached APK is reused only if its versionCode is higher than the installed one. For
     * example, cached 120 against installed 118 installs at once without downloading. Cached 118
     * against installed 118 deletes the file and downloads again.
     */
    public final void checkAndDownload(String url) {
        File file = new File(this.apkDir, this.apkFileName);
        if (file.exists()) {
            int apkVersion = AppUtils.getApkVersionCode(this, file.getAbsolutePath());
            Logger.log("clientUpdate apkVersionCode = " + apkVersion);
            if (apkVersion > AppUtils.getVersionCode(this)) {
                ensureInstallPermissionAndInstall(file);
                return;
            } else {
                // The delete result is ignored. A file that cannot be deleted is later overwritten
                // by the download.
                file.delete();
            }
        }
        // The download callback receives the same directory and name that installApk reads.
        b_2.a(url)
                .a(new UpdateDownloadCallback(this, apkDir, apkFileName));
    }

    /**
     * 确保安装权限并安装apk
     */
    public final void ensureInstallPermissionAndInstall(File apkFile) {
        // A null file does nothing, with no message to the user.
        if (apkFile == null) {
            return;
        }
        // From Android 8.0, installing needs this app's own unknown-sources permission; below that
        // the install goes ahead directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk(apkFile);
            } else {
                showPermissionDialog();
            }
        } else {
            installApk(apkFile);
        }

    }


    /**
     * This override and the lifecycle overrides below only wrap the super calls with monitoring
     * hooks.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, UpdateActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(UpdateActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(UpdateActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(UpdateActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(UpdateActivity.class.getName());
        super.onStop();
    }

}
