package app.listener;

import chinatelecom.com.zhibo.ClassificationActivity;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.e_2;

/**
 * Load more requests the next page with the same filters that refresh uses.
 */
public class ClassificationLoadMoreListener implements e_2 {

    public final ClassificationActivity activity;

    public ClassificationLoadMoreListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(f_2 refreshLayout) {
        // Clearing the first-page flag makes the query continue paging instead of restarting.
        ClassificationActivity.setFirstPage(activity, false);
        activity.queryGoods(ClassificationActivity.getKeywords(activity), ClassificationActivity.getSort(activity),
                ClassificationActivity.getBrokerage(activity), ClassificationActivity.getGoodsOrigin(activity));
    }
}
