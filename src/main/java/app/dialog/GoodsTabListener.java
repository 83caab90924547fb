/*
 * Restyles goods dialog tab labels as the selection moves, giving the selected tab one text
 * appearance and the tab it left another. Both handlers make sure a custom view exists, look up
 * its android.R.id.text1 TextView and apply the style through the dialog's activity. Only
 * selection is reported to the analytics tracker, and reselecting a tab only logs.
 */
package app.dialog;

import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.google.android.material.tabs.TabLayout;

import app.util.Logger;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Switches the text style of a tab's label between TabLayoutTextSize in onTabSelected and
 * TabLayoutTextSize_two in onTabUnselected.
 */
public class GoodsTabListener implements TabLayout.OnTabSelectedListener {

    public final TalneLorDialogFragment goodsDialog;

    public GoodsTabListener(TalneLorDialogFragment goodsDialog) {
        this.goodsDialog = goodsDialog;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        Logger.log("####onTabReselected");
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        Logger.log("####onTabSelected");
        if (tab.getCustomView() == null) {
            // TabLayout writes the tab's title into a custom view's android.R.id.text1, so the
            // inflated layout must contain that TextView or the lookup below returns null.
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextAppearance(goodsDialog.getActivity(), R.style.TabLayoutTextSize);
        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        Logger.log("####onTabUnselected");
        // Same inflation as in onTabSelected, so this works on a tab it never touched.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextAppearance(goodsDialog.getActivity(), R.style.TabLayoutTextSize_two);
    }
}
