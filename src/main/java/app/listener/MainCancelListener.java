package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;

import app.util.UpdateDialog;

public class MainCancelListener implements UpdateDialog.OnNoClickListener {
    public final ZBMainActivity activity;

    public MainCancelListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void noBtnClicked() {
        // Only clears the updating state; this listener does not dismiss the dialog. A missing
        // dialog is skipped.
        if (ZBMainActivity.getUpdateDialog(activity) != null) {
            ZBMainActivity.getUpdateDialog(activity).setUpdating(false);
        }
    }
}
