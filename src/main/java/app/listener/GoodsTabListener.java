/*
 * Styles the tabs of the add-goods screen. When a tab is selected or unselected it makes sure the
 * tab has the custom text layout, then applies the selected or unselected text appearance to its
 * text view. Selection is also reported to analytics, and all three callbacks write debug logs.
 */
package app.listener;

import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.LiveingAddGoodsActivity;

import com.google.android.material.tabs.TabLayout;

import app.util.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class GoodsTabListener implements TabLayout.OnTabSelectedListener {

    public final LiveingAddGoodsActivity activity;

    public GoodsTabListener(LiveingAddGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Logger.debug("####onTabReselected");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.debug("####onTabSelected");
        // The custom view is created on demand so that either callback can run first on a tab; the
        // layout must hold a view with id android.R.id.text1, or the next line gets null.
        if (tab.getCustomView() == null) {
            //设置布局
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextAppearance(activity, R.style.TabLayoutTextSize);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Logger.debug("####onTabUnselected");
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView textView = tab.getCustomView().findViewById(android.R.id.text1);
        textView.setTextAppearance(activity, R.style.TabLayoutTextSize_two);
    }
}
