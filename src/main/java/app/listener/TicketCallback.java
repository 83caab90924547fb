/*
 * Handles the ticket request made from TCFastActivity. onBefore shows a progress dialog, onAfter
 * closes it, and errors are toasted. On success, both the header code and the response-data code
 * must equal "0000". The encrypted ticket string is then decrypted with TicketDecryptor, appended
 * to ZBApplication.cashbackUrl, and opened in FenYongWebViewActivity under the url extra. A
 * failure at either code level toasts the reason or description from that level.
 */
package app.listener;

import android.content.Intent;
import android.text.TextUtils;

import app.util.Logger;
import app.util.TicketDecryptor;
import chinatelecom.com.zhibo.FenYongWebViewActivity;
import chinatelecom.com.zhibo.TCFastActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.response.OKTicketBean;

import e.g.a.g.d_2;

import okhttp3.Call;
import okhttp3.Response;

public class TicketCallback extends OkStringCallBack<OkBaseResponse<OKTicketBean>> {
    public final TCFastActivity activity;

    public TicketCallback(TCFastActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onBefore(d_2 params) {
        super.onBefore(params);
        activity.showDialog();
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // When a response object is present its exception message is shown; a null response gives
        // the timeout text.
        if (response != null) {
            activity.showToast(e.getMessage());
        } else {
            activity.showToast("请求服务器超时");
        }
    }

    @Override
    public void onAfter(OkBaseResponse<OKTicketBean> model, Exception e) {
        super.onAfter(model, e);
        activity.closeDialog();
    }

    @Override
    public void onSuccess(OkBaseResponse<OKTicketBean> model, Call call, Response response) {
        try {
            if (TextUtils.equals(model.headerInfos.code, "0000")) {
                if (TextUtils.equals(model.responseData.resultCode, "0000")) {
                    // The inner catch gives decryption and navigation errors their own toast,
                    // which sets them apart from a malformed response, dropped silently by the
                    // outer catch.
                    try {
                        String enc = model.responseData.data.ticketEncryptStr;
                        String ticket = TicketDecryptor.decrypt(enc);
                        // the decrypted ticket is a credential and is not written to the log
                        Logger.debug("###ticket解密：***");
                        // The ticket is concatenated directly, with no separator or encoding, so
                        // cashbackUrl must already end with whatever text should come before it.
                        String url = ZBApplication.cashbackUrl + ticket;
                        Intent intent = new Intent(activity, FenYongWebViewActivity.class);
                        intent.putExtra("url", url);
                        activity.startActivity(intent);
                    }catch (Exception e){
                        activity.showToast("ticket解密失败");
                    }
                } else {
                    activity.showToast(model.responseData.resultDesc);
                }
            } else {
                activity.showToast(model.headerInfos.reason);
            }
        } catch (Exception e) {
        }
    }
}
