/*
 * Base dialog fragment for the goods dialogs. It sets a title-less style, creates a progress
 * dialog, offers a toast helper that ignores empty text and reports fragment visibility changes to
 * an analytics tracker. Each lifecycle override calls super first and the tracker second, so
 * tracking sees the state after the framework applied it.
 */
package app.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.MyProgressDialogE;

import app.util.ToastUtils;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;

public class LoadingDialogFragment extends DialogFragment {
    public MyProgressDialogE progressDialog;
    public String loadingMessage = "Loading...";
    public boolean loadingEnabled = true;

    public void showToast( String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        ToastUtils.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * Overrides Fragment.onCreate; setStyle must run here, before the dialog is built, to take
     * effect, and subclasses reach it through super.onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
        progressDialog = new MyProgressDialogE(getActivity());
    }
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }
    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
