/*
 * Handles a tap on an entry in the activity list of the fast screen: it copies the entry's title
 * into the activity-name text, logs it, and hides the shadow layout.
 */
package app.listener;

import android.view.View;

import app.util.Logger;
import chinatelecom.com.zhibo.TCFastActivity;
import chinatelecom.com.zhibo.camerapush.ActivityListAdapter;
import chinatelecom.com.zhibo.network.response.OKAnchorActivityListBean;

public class ActivityItemClickListener implements ActivityListAdapter.OnItemClickListener {
    public final TCFastActivity activity;
    public ActivityItemClickListener(TCFastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void itemClicked(OKAnchorActivityListBean.AnchorActivityListBean anchorActivityListBean) {
        activity.actNameText.setText(anchorActivityListBean.activeTitle);
        Logger.log("itemClicked:" + anchorActivityListBean.activeTitle);
        // The layout is hidden only when it is currently visible, so a tap while it is already
        // hidden or invisible leaves its state unchanged.
        if (activity.shadowLayout.getVisibility() == View.VISIBLE){
            activity.shadowLayout.setVisibility(View.GONE);
        }
    }
}
