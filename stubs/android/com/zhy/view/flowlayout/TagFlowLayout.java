// Stand-in for hongyang's FlowLayout library's TagFlowLayout (not served here): shows a TagAdapter's views in a
// FlowLayout; a tap reports the tag and toggles its checked state, and each change reports the checked positions.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.Set;
import java.util.TreeSet;

/**
 * Unlike the library's TagFlowLayout, no max_select attribute is read, so any number of tags can
 * be checked at once and there is no single-choice mode.
 */
public class TagFlowLayout extends FlowLayout {
    private TagAdapter adapter;
    private final Set<Integer> checked = new TreeSet<>();
    private OnTagClickListener tagClickListener;
    private OnSelectListener selectListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        removeAllViews();
        checked.clear();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            View tag = adapter.getView(this, i, adapter.getItem(i));
            if (adapter.checked.contains(i) || adapter.setSelected(i, adapter.getItem(i))) {
                checked.add(i);
            }
            tag.setSelected(checked.contains(i));
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(v, position);
                }
            });
            addView(tag);
        }
        if (selectListener != null) {
            selectListener.onSelected(new TreeSet<>(checked));
        }
    }

    private void toggle(View tag, int position) {
        if (!checked.remove(position)) {
            checked.add(position);
        }
        tag.setSelected(checked.contains(position));
        if (tagClickListener != null) {
            tagClickListener.onTagClick(tag, position, this);
        }
        if (selectListener != null) {
            selectListener.onSelected(new TreeSet<>(checked));
        }
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        tagClickListener = listener;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        selectListener = listener;
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }
}
