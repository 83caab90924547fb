package chinatelecom.com.zhibo.weiget;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.util.ToastUtils;

import java.lang.ref.WeakReference;

/**
 * Base of the app's screens: a short toast and one loading dialog (MyProgressDialogE) that the
 * request callbacks open in onBefore and close in onAfter.
 */
public class BaseActivity extends AppCompatActivity {

    public Context mContext;

    /**
     * The screen's back button, for subclasses whose layout has one.
     */
    public ImageView back;

    private MyProgressDialogE progressDialog;

    /**
     * The BaseActivity last resumed: NRSPermissionUtils asks for permissions from it.
     */
    static WeakReference<BaseActivity> resumedActivity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumedActivity = new WeakReference<BaseActivity>(this);
    }

    @Override
    protected void onDestroy() {
        // A dialog still showing when its activity goes would leak the window.
        closeDialog();
        super.onDestroy();
    }

    /**
     * Null or empty messages are dropped instead of showing a blank toast.
     */
    public void showToast(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the loading dialog; a second call while it shows changes nothing. Back cancels it, a
     * touch outside does not.
     */
    public void showDialog() {
        if (progressDialog == null) {
            progressDialog = new MyProgressDialogE(this);
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        if (!isFinishing() && !progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void closeDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}
