/*
 * Keeps the tag dialog's confirm button enabled only while the flow layout reports at least one
 * selected position; for example, {} disables it and {0, 3} enables it.
 */
package app.publish.ui;

import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.Set;

public class TagSelectListener implements TagFlowLayout.OnSelectListener {
    public final TagSelectDialogFragment dialog;
    public TagSelectListener(TagSelectDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public void onSelected(Set<Integer> selectPosSet) {
        if (selectPosSet.size() == 0) {
            TagSelectDialogFragment.getConfirmButton(dialog).setEnabled(false);
        } else {
            TagSelectDialogFragment.getConfirmButton(dialog).setEnabled(true);
        }
    }

}
