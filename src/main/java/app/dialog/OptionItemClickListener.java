/*
 * Passes the tapped item's adapter position to the MoreBtnDialogFragment's listener. When that
 * listener is null the tap is ignored, and the dialog is neither dismissed nor changed.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class OptionItemClickListener implements OnItemClickListener {

    public final MoreBtnDialogFragment dialog;

    public OptionItemClickListener(MoreBtnDialogFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (dialog.listener != null) {
            dialog.listener.onClick(position);
        }
    }
}
