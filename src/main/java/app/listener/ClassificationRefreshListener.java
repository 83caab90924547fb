package app.listener;

import chinatelecom.com.zhibo.ClassificationActivity;

import e.i.a.b.c.a.f_2;
import e.i.a.b.c.c.g_2;

/**
 * Pull-to-refresh restarts paging and requeries with the current filters.
 */
public class ClassificationRefreshListener implements g_2 {

    public final ClassificationActivity activity;

    public ClassificationRefreshListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(f_2 refreshLayout) {
        // The first-page flag must be set before queryGoods reads it.
        ClassificationActivity.setFirstPage(activity, true);
        activity.queryGoods(ClassificationActivity.getKeywords(activity), ClassificationActivity.getSort(activity),
                ClassificationActivity.getBrokerage(activity), ClassificationActivity.getGoodsOrigin(activity));
    }
}
