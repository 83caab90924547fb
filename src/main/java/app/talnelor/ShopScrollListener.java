/*
 * Shows or hides the shop list's filter bar while the list scrolls, using the top edge of the item
 * at adapter position 1. The rule depends on whether the fragment has sub-categories.
 */
package app.talnelor;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Logger;

public class ShopScrollListener extends RecyclerView.OnScrollListener {
    public final ShopListFragment fragment;

    public ShopScrollListener(ShopListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The item at position 1 serves as the reference for showing the filter bar
        View topView = recyclerView.getLayoutManager().findViewByPosition(1);
        // The item is null when it is not laid out, for example once it has scrolled far off
        // screen; the bar then keeps its current visibility.
        if (topView != null) {
            int top = topView.getTop();
            Logger.log("childView top===" + top);
            // With sub-categories, the bar shows once the item's top reaches or passes the top
            // edge: top -20 or 0 shows it, top 50 hides it.
            if (ShopListFragment.hasSubCategory(fragment)) {
                if (top <= 0) {
                    ShopListFragment.getFilterLayout(fragment).setVisibility(View.VISIBLE);
                } else {
                    ShopListFragment.getFilterLayout(fragment).setVisibility(View.GONE);
                }
            } else {
                // Without sub-categories, only an exact top of 0 hides the bar; top -20 or 50
                // shows it.
                if (top == 0) {
                    ShopListFragment.getFilterLayout(fragment).setVisibility(View.GONE);
                } else {
                    ShopListFragment.getFilterLayout(fragment).setVisibility(View.VISIBLE);
                }
            }
        } else {
            Logger.log("待参考item不可见 未获取 null");
        }
    }
}
