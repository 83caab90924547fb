/*
 * Restyles the tabs of the add-goods screen as the selection moves. The tab being selected gets
 * one text appearance and the tab being left gets another. Each selection also asks the activity
 * to update its goods count and reports the tab to the analytics helper. A reselection is only
 * logged.
 */
package app.listener;

import android.widget.TextView;

import app.util.Logger;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.AddGoodsActivity;

import com.google.android.material.tabs.TabLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * 添加商品页的Tab切换监听
 */
public class AddGoodsTabListener implements TabLayout.OnTabSelectedListener {

    public final AddGoodsActivity activity;

    public AddGoodsTabListener(AddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Logger.log("####onTabReselected");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.log("####onTabSelected");

        // A tab without a custom view first gets the shared text layout, so the lookup of
        // android.R.id.text1 below has a view to search. onTabUnselected does the same, since it
        // can reach a tab that was never styled.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }

        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextAppearance(activity, R.style.TabLayoutTextSize);

        // Runs on each selection after the restyle. A reselection never reaches here.
        activity.updateGoodsNum();
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Logger.log("####onTabUnselected");

        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }

        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextAppearance(activity, R.style.TabLayoutTextSize_two);
    }

}
