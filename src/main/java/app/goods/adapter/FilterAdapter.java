/*
 * Shows filter labels and highlights at most one of them: the one whose layout position equals
 * selectedIndex gets the selected state and red text, and the others get grey text. The selection
 * changes by position through setSelectedIndex or by label through selectItem, and either one
 * redraws every item.
 */
package app.goods.adapter;

import android.text.TextUtils;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class FilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    /**
     * -1 highlights nothing, since no layout position equals it.
     */
    private int selectedIndex = -1;

    public FilterAdapter(int layoutResId, List<String> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        TextView nameView = helper.getView(R.id.tv_filter_name);
        nameView.setText(item);

        if (helper.getLayoutPosition() == selectedIndex) {
            nameView.setSelected(true);
            nameView.setTextColor(getContext().getResources().getColor(R.color.color_tv_redF93F57));
        } else {
            nameView.setSelected(false);
            nameView.setTextColor(getContext().getResources().getColor(R.color.gray9));
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        // Setting the current index again returns without a redraw.
        if (this.selectedIndex == selectedIndex) {
            return;
        }
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    public void selectItem(String selectedFilter) {
        // Null or empty input leaves both the selection and the view unchanged.
        if (TextUtils.isEmpty(selectedFilter)) {
            return;
        }

        // Matching is by exact text and the first match wins. If nothing matches, the previous
        // index is kept and the list is still redrawn.
        for (int i = 0; i < getData().size(); i++) {
            if (TextUtils.equals(selectedFilter, getData().get(i))) {
                selectedIndex = i;
                break;
            }
        }

        notifyDataSetChanged();
    }
}
