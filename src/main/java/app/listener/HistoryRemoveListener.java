/*
 * Removes a saved account from the login history. The entry is dropped from the activity's list,
 * the adapter is given the updated list, the list is saved, and then a click is tracked.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.weiget.HistoryBean;

import app.util.HistoryAdapter;
import app.util.TrackingHelper;

import java.util.HashMap;

public class HistoryRemoveListener implements HistoryAdapter.OnHistoryActionListener {

    public final ZBMainActivity activity;

    public HistoryRemoveListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onActionClick(HistoryBean data, int position) {
        // Removes by position, not by data, so position must be a valid index into historyList or
        // remove throws. The adapter and the saved copy are both refreshed from the same list
        // afterwards.
        activity.historyList.remove(position);
        activity.historyAdapter.flashData(activity.historyList);
        activity.saveHistoryList(activity.historyList);

        HashMap<String, Object> properties = new HashMap<>();
        properties.put("elementName", "取消绑定");
        properties.put("elementLocation", "Livezbd-login-btn-7");
        TrackingHelper.trackAction("click", properties);
    }
}
