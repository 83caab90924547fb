/*
 * Reloads the goods list from its first page when the user pulls to refresh, keeping the
 * fragment's current source type.
 */
package app.talnelor;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

public class LivingAddGoodsRefreshListener implements OnRefreshListener {

    public final LivingAddGoodsFragment fragment;

    public LivingAddGoodsRefreshListener(LivingAddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The true flag makes loadGoods reset page to 1 and replace the list.
        LivingAddGoodsFragment.setRefreshFlag(fragment, true);
        // The flag must be set before startLoad, because the load reads it to decide whether to
        // reset the page.
        LivingAddGoodsFragment.startLoad(fragment, LivingAddGoodsFragment.getSourceType(fragment));
    }

}
