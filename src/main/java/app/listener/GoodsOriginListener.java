/*
 * Applies the goods filter dialog's choices to the classification screen. Both callbacks store the
 * origin and brokerage filters on the activity and rerun the goods query from the first page.
 */
package app.listener;

import app.dialog.GoodsFilterDialogFragment;
import chinatelecom.com.zhibo.ClassificationActivity;

public class GoodsOriginListener implements GoodsFilterDialogFragment.GoodsFilterListener {

    public final ClassificationActivity activity;

    public GoodsOriginListener(ClassificationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void reset() {
        // Reset clears both filters to empty strings. Unlike goodsOrigin, it leaves the dialog
        // open.
        activity.goodsOrigin = "";
        activity.brokerage = "";
        activity.firstPage = true;
        activity.queryGoods(activity.keywords, activity.sort, activity.brokerage, activity.goodsOrigin);
    }

    @Override
    public void goodsOrigin(String goodsOrigin, String brokerage) {
        // Dismissing with state loss allowed avoids the exception a plain dismiss throws after the
        // activity state has been saved.
        activity.filterDialog.dismissAllowingStateLoss();
        activity.goodsOrigin = goodsOrigin;
        activity.brokerage = brokerage;
        activity.firstPage = true;
        activity.queryGoods(activity.keywords, activity.sort,
                activity.brokerage, activity.goodsOrigin);
    }
}
