/*
 * Handles the version-check response for UpdateActivity. The body is logged and parsed with Gson
 * into UpdateVersionBean. A resCode of "200" passes the bean to showUpdateDialog. Any other code
 * opens a local UpdateDialog that shows the current version name, calls setButtonsVisible(false),
 * and has a yes button whose listener only dismisses it. onBefore and onAfter show and close the
 * activity's progress dialog.
 */
package app.listener;

import android.text.TextUtils;

import app.util.AppVersionUtils;
import app.util.Logger;
import app.util.UpdateDialog;
import chinatelecom.com.zhibo.UpdateActivity;
import chinatelecom.com.zhibo.bean.UpdateVersionBean;

import com.google.gson.Gson;

import e.g.a.c.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateActivityVersionCallback extends d_2 {
    public final UpdateActivity activity;

    public UpdateActivityVersionCallback(UpdateActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onSuccess(String s, Call call, Response response) {
        Logger.debug("clientUpdate body= " + s);
        // Gson returns null for an empty body, and the resCode read below then throws.
        UpdateVersionBean updateVersionBean = new Gson().fromJson(s, UpdateVersionBean.class);
        if (TextUtils.equals(updateVersionBean.resCode, "200")) {
            activity.showUpdateDialog(updateVersionBean);
        } else {
            final UpdateDialog dialog = new UpdateDialog(activity);
            dialog.setYesListener(new UpdateDialogDismissListener(this, dialog));
            dialog.show();
            dialog.setButtonsVisible(false);
            dialog.setMessage("当前版本：v" + AppVersionUtils.getVersionName(activity));
            dialog.setYesText("知道了");
        }
    }

    @Override
    public void onBefore(e.g.a.g.d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(String s, Exception e) {
        super.onAfter(s, e);
        activity.closeDialog();
    }
}
