/*
 * Turns a tap on the category list into a new first-page goods query. The tap toggles the
 * adapter's single selection and copies the selected category text into the activity's sort field.
 */
package app.listener;

import android.view.View;

import app.goods.adapter.FilterAdapter;
import chinatelecom.com.zhibo.ClassificationActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.chad.library.adapter.base.listener.OnItemClickListener;

public class CategoryItemClickListener implements OnItemClickListener {

    public final ClassificationActivity activity;
    public final FilterAdapter categoryAdapter;

    public CategoryItemClickListener(ClassificationActivity activity, FilterAdapter categoryAdapter) {
        this.activity = activity;
        this.categoryAdapter = categoryAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // 再次点击已选中的项则取消选中
        if (position == categoryAdapter.getSelectedIndex()) {
            categoryAdapter.setSelectedIndex(-1);
        } else {
            categoryAdapter.setSelectedIndex(position);
        }
        // An index of -1 means nothing is selected and gives an empty sort. Otherwise sort is the
        // category string at that index. For example, tapping position 2 sets sort to that string,
        // and tapping it again sets sort back to "".
        activity.sort = categoryAdapter.getSelectedIndex() == -1 ? "" : categoryAdapter.getData().get(categoryAdapter.getSelectedIndex());
        adapter.notifyDataSetChanged();

        // Marks the query as a first page, as the refresh and filter listeners do; load-more
        // clears this flag instead.
        activity.firstPage = true;
        activity.queryGoods(activity.keywords, activity.sort,
                activity.brokerage, activity.goodsOrigin);
    }

}
