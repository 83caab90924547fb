/*
 * Handles the response to a ticket request from the finish screen. A loading dialog is shown
 * before the call and closed afterwards, and errors become toasts. A successful reply has its
 * encrypted ticket decrypted and placed into a URL for one of two web pages. The ticketType given
 * at construction picks the page, and the ticket click listeners ask the activity for type 1 or 2.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;

import app.util.AnchorSession;
import app.util.AppVersionUtils;
import app.util.Logger;
import app.util.TicketDecryptor;

import chinatelecom.com.zhibo.FenYongWebViewActivity;
import chinatelecom.com.zhibo.FinishActivity;
import chinatelecom.com.zhibo.YJFKWebViewActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OKTicketBean;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 票据的回调类
 */
public class FinishTicketCallback extends OkStringCallBack<OkBaseResponse<OKTicketBean>> {
    public final FinishActivity activity;
    /**
     * Only 1 and 2 lead anywhere; any other value decrypts the ticket and then opens nothing.
     */
    public final int ticketType;

    public FinishTicketCallback(FinishActivity activity, int ticketType) {
        this.activity = activity;
        this.ticketType = ticketType;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // A non-null response means the server answered, so the exception message is shown; with
        // no response the request is reported as a server timeout.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OKTicketBean> okTicketBeanOkBaseResponse, Exception e) {
        super.onAfter(okTicketBeanOkBaseResponse, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OKTicketBean> okTicketBeanOkBaseResponse, Call call, Response response) {
        try {
            // Both the header code and the result code must equal "0000". A header failure shows
            // headerInfos.reason, and a result failure shows responseData.resultDesc.
            if (TextUtils.equals(okTicketBeanOkBaseResponse.headerInfos.code, "0000")) {
                if (TextUtils.equals(okTicketBeanOkBaseResponse.responseData.resultCode, "0000")) {
                    try {
                        String ticketDecryptStr = TicketDecryptor.decrypt(okTicketBeanOkBaseResponse.responseData.data.ticketEncryptStr);
                        Logger.log("###ticket解密：***");
                        // 1：意见反馈页面，2：分佣页面
                        if (ticketType == 1) {
                            // feedbackUrl is a format string filled in order with the decrypted
                            // ticket, the session sign and the app version.
                            String feedbackUrlFormat = String.format(ZBApplication.feedbackUrl, ticketDecryptStr, AnchorSession.getInstance().getSign(),AppVersionUtils.getAppVersion(activity));
                            Intent intent = new Intent(activity, YJFKWebViewActivity.class);
                            intent.putExtra("url", feedbackUrlFormat);
                            activity.startActivity(intent);
                        } else if (ticketType == 2) {
                            // The decrypted ticket is appended straight onto cashbackUrl, with no
                            // separator added here.
                            String cashbackUrlFormat = ZBApplication.cashbackUrl + ticketDecryptStr;
                            Intent intent = new Intent(activity, FenYongWebViewActivity.class);
                            intent.putExtra("url", cashbackUrlFormat);
                            activity.startActivity(intent);
                        }
                    } catch (Exception e) {
                        // A failure in decryption, URL building or page launch all land here and
                        // show one toast.
                        activity.showToast("ticket解密失败");
                    }
                } else {
                    activity.showToast(okTicketBeanOkBaseResponse.responseData.resultDesc);
                }
            } else {
                activity.showToast(okTicketBeanOkBaseResponse.headerInfos.reason);
            }
        } catch (Exception e) {
        }
    }
}
