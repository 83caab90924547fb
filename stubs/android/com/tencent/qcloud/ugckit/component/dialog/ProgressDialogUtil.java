// Stand-in for UGCKit's ProgressDialogUtil (not served here): one non-cancelable spinner dialog with a message.
package com.tencent.qcloud.ugckit.component.dialog;

import android.app.ProgressDialog;
import android.content.Context;

public class ProgressDialogUtil {
    private final ProgressDialog dialog;

    public ProgressDialogUtil(Context context) {
        dialog = new ProgressDialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
    }

    public void showProgressDialog() {
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void setProgressDialogMessage(String message) {
        dialog.setMessage(message);
    }

    public void dismissProgressDialog() {
        dialog.dismiss();
    }
}
