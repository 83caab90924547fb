package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import e.c.a.a.a.e.g_2;

public class OptionItemClickListener implements g_2 {

    public final MoreBtnDialogFragment dialog;

    public OptionItemClickListener(MoreBtnDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Passes the row position to the dialog's listener. Nothing happens without one, and the
        // dialog stays open.
        if (dialog.listener != null) {
            dialog.listener.onClick(position);
        }
    }
}
