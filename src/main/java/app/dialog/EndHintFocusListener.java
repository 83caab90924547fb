/*
 * Keeps the filter dialog's second hint image in step with the end-rate field. The image hides as
 * soon as the field gains focus and reappears on losing focus only if the field is still empty, so
 * a typed value stays uncovered.
 */
package app.dialog;

import android.text.TextUtils;
import android.view.View;

public class EndHintFocusListener implements android.view.View.OnFocusChangeListener {

    public final GoodsFilterDialogFragment filterDialog;

    public EndHintFocusListener(GoodsFilterDialogFragment filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        if (hasFocus) {
            filterDialog.secondImage.setVisibility(View.GONE);

        } else {

            if (TextUtils.isEmpty(filterDialog.endBrokerageInput.getText().toString())) {
                filterDialog.secondImage.setVisibility(View.VISIBLE);
            }
        }
    }
}
