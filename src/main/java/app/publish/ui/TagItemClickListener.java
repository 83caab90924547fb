/*
 * Flips the selection flag on the tag entry at the tapped position, so the dialog's tag list
 * carries each tag's on or off state when confirm is pressed.
 */
package app.publish.ui;

import android.view.View;

import chinatelecom.com.zhibo.weiget.TagListBeansEntity;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

public class TagItemClickListener implements TagFlowLayout.OnTagClickListener {
    public final TagSelectDialogFragment dialog;

    public TagItemClickListener(TagSelectDialogFragment dialogFragment) {
        dialog = dialogFragment;
    }

    @Override
    public boolean onTagClick(View view, int position, FlowLayout parent) {
        ((TagListBeansEntity) TagSelectDialogFragment.getTagList(dialog).get(position)).isslected = !((TagListBeansEntity) TagSelectDialogFragment.getTagList(dialog).get(position)).isslected;
        return true;
    }

}
