/*
 * Handles the response to the update-version check on the main screen. onBefore shows a loading
 * dialog and onAfter closes it. onSuccess parses the body with Gson and opens the update dialog
 * only when the server reports that an update exists.
 */
package app.listener;

import android.text.TextUtils;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.UpdateVersionBean;

import com.google.gson.Gson;

import app.util.Logger;

import okhttp3.Call;
import okhttp3.Response;

public class UpdateVersionCallback extends e.g.a.c.d_2 {
    public final ZBMainActivity activity;
    public UpdateVersionCallback(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        Logger.log("clientUpdate body= " + body);
        UpdateVersionBean updateVersionBean = new Gson().fromJson(body,UpdateVersionBean.class);
        // Both strings must match: resCode "200" and isUpdate "1". Any other pair ends silently.
        if(TextUtils.equals(updateVersionBean.resCode,"200") ){
            if( TextUtils.equals(updateVersionBean.isUpdate,"1") ){
                activity.showUpdateDialog(updateVersionBean);
            }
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
        // A present response shows the exception's message, and an absent one shows the timeout
        // text.
        if (response!=null){
            activity.showToast(e.getMessage());
        }else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(String body, Exception e) {
        super.onAfter(body, e);
        activity.closeDialog();
    }
}
