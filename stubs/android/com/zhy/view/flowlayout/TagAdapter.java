// Stand-in for hongyang's FlowLayout library's TagAdapter (not served here): the tags a TagFlowLayout shows, the
// view of each, and which are checked at first.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class TagAdapter<T> {
    private final List<T> data;
    final Set<Integer> checked = new HashSet<>();

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Whether this tag starts checked (besides those given to setSelectedList). */
    public boolean setSelected(int position, T t) {
        return false;
    }

    public void setSelectedList(Set<Integer> positions) {
        checked.clear();
        checked.addAll(positions);
    }
}
