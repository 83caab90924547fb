package app.dialog;

import android.text.TextUtils;
import android.view.View;

/**
 * Shows the start field's hint image only while that field is empty and has no focus.
 */
public class StartHintFocusListener implements android.view.View.OnFocusChangeListener {

    public final GoodsFilterDialogFragment filterDialog;

    public StartHintFocusListener(GoodsFilterDialogFragment filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            filterDialog.firstImage.setVisibility(View.GONE);
        } else {
            // On losing focus the image comes back only if nothing was typed.
            if (TextUtils.isEmpty(filterDialog.startBrokerageInput.getText().toString())) {
                filterDialog.firstImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
