/*
 * Fetches more goods when the list is pulled up, reusing the keywords, sort, brokerage and origin
 * filters already stored on the activity.
 */
package app.listener;

import chinatelecom.com.zhibo.ClassificationActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;

public class ClassificationLoadMoreListener implements OnLoadMoreListener {

    public final ClassificationActivity activity;

    public ClassificationLoadMoreListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // Cleared before the query, the reverse of ClassificationRefreshListener, which sets it.
        activity.firstPage = false;
        activity.queryGoods(activity.keywords, activity.sort,
                activity.brokerage, activity.goodsOrigin);
    }
}
