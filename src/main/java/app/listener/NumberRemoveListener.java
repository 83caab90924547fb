/*
 * Deletes a remembered phone number. The row at the given position leaves the activity's number
 * list, which is then handed to the adapter again and saved.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.NumberBean;
import chinatelecom.com.zhibo.bean.Numberadapter;

public class NumberRemoveListener implements Numberadapter.OnItemClickListener {

    public final ZBMainActivity activity;

    public NumberRemoveListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(NumberBean data, int position) {
        // Removes by position rather than by data, so position must index numberList or remove
        // throws.
        activity.numberList.remove(position);
        activity.numberAdapter.flashData(activity.numberList);
        activity.saveNumberList(activity.numberList);
    }

}
