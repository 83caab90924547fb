/*
 * Fills the phone field with the tapped remembered number and hides the number list.
 */
package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.NumberBean;
import chinatelecom.com.zhibo.bean.Numberadapter;

public class NumberSelectListener implements Numberadapter.OnItemClickListener {

    public final ZBMainActivity activity;

    public NumberSelectListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(NumberBean data, int position) {
        // Only the bean's phone is used; position is ignored.
        activity.phoneEdit.setText(data.phone);
        activity.recordRecycler.setVisibility(View.GONE);
    }

}
