/*
 * Reloads the goods list when it is pulled down, reusing the keywords, sort, brokerage and origin
 * filters already stored on the activity.
 */
package app.listener;

import chinatelecom.com.zhibo.ClassificationActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class ClassificationRefreshListener implements OnRefreshListener {

    public final ClassificationActivity activity;

    public ClassificationRefreshListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Set before the query, the reverse of ClassificationLoadMoreListener, which clears it.
        activity.firstPage = true;
        activity.queryGoods(activity.keywords, activity.sort,
                activity.brokerage, activity.goodsOrigin);
    }
}
