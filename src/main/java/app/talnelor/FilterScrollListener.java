/*
 * Shows or hides ShopTabAllFragment's pinned filter bar as the goods list scrolls, judging by the
 * top edge of the row at adapter position 1, which OperationsModelsCallback fills with its type 2
 * entry.
 */
package app.talnelor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class FilterScrollListener extends RecyclerView.OnScrollListener {
    private final ShopTabAllFragment fragment;

    public FilterScrollListener(ShopTabAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // When that row is off screen, findViewByPosition returns null and the bar keeps its last
        // visibility.
        View childView = layoutManager.findViewByPosition(1);
        if (childView != null) {
            int offset = childView.getTop();
            // Filtered: a top of -5 shows the bar and 30 hides it. Unfiltered: only a top of
            // exactly 0 hides it, while -5 or 30 show it.
            if (ShopTabAllFragment.isFiltered(fragment)) {
                if (offset <= 0) {
                    ShopTabAllFragment.getFilterLayout(fragment).setVisibility(View.VISIBLE);
                } else {
                    ShopTabAllFragment.getFilterLayout(fragment).setVisibility(View.GONE);
                }
            } else {
                if (offset == 0) {
                    ShopTabAllFragment.getFilterLayout(fragment).setVisibility(View.GONE);
                } else {
                    ShopTabAllFragment.getFilterLayout(fragment).setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
