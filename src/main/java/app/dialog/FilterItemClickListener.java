/*
 * Toggles the origin tag selection in the filter dialog's adapter. Tapping the selected tag clears
 * it to -1 and tapping another moves the selection there; for example, with 2 selected, tapping 2
 * gives -1 and tapping 4 gives 4.
 */
package app.dialog;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class FilterItemClickListener implements OnItemClickListener {

    public final GoodsFilterDialogFragment filterDialog;

    public FilterItemClickListener(GoodsFilterDialogFragment filterDialog) {
        this.filterDialog = filterDialog;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        if (position == filterDialog.tagAdapter.getSelectedIndex()) {
            filterDialog.tagAdapter.setSelectedIndex(-1);
        } else {
            filterDialog.tagAdapter.setSelectedIndex(position);
        }
        // A full refresh rebinds both the previously and the newly selected items.
        adapter.notifyDataSetChanged();
    }
}
