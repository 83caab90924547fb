/*
 * Flow-layout adapter that renders each tag entry as a text view, inflated with the dialog's
 * stored inflater and showing the tag's name.
 */
package app.publish.ui;

import android.view.View;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.TagListBeansEntity;

import com.zhy.view.flowlayout.FlowLayout;

import app.util.Logger;

import java.util.List;

public class TagAdapter extends com.zhy.view.flowlayout.TagAdapter<TagListBeansEntity> {
    public final TagSelectDialogFragment dialog;

    public TagAdapter(TagSelectDialogFragment dialogFragment, List tagList) {
        super(tagList);
        dialog = dialogFragment;
    }

    @Override
    public View getView(FlowLayout parent, int position, TagListBeansEntity s) {
        // Inflated against the dialog's tag layout for its layout params but not attached, so the
        // flow layout can add it itself; the inflater is set in onViewCreated, so views must not
        // be requested before then.
        TextView tv = (TextView) TagSelectDialogFragment.getInflater(dialog).inflate(R.layout.dsp_tag_textviewback,
                TagSelectDialogFragment.getTagLayout(dialog), false);
        tv.setText(s.name);
        return tv;
    }

    @Override
    public boolean setSelected(int position, TagListBeansEntity s) {
        // Logs the position and returns false for every tag; initial checks come from
        // setSelectedList in TagSelectDialogFragment.setTags.
        Logger.d(position + "setSelected");
        return false;
    }

}
