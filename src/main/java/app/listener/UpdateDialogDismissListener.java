/*
 * Yes-button handler for the version dialog that UpdateActivityVersionCallback opens when the
 * check does not return "200". Pressing it dismisses that same dialog instance.
 */
package app.listener;

import app.util.UpdateDialog;

public class UpdateDialogDismissListener implements UpdateDialog.OnYesClickListener {
    public final UpdateActivityVersionCallback owner;
    public final UpdateDialog dialog;

    public UpdateDialogDismissListener(UpdateActivityVersionCallback owner, UpdateDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void yesBtnClicked() {
        dialog.dismiss();
    }
}
