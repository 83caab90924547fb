/*
 * Each callback reads the shop content fragment's pages and view pager through its static
 * accessors.
 */
package app.talnelor;

import android.widget.TextView;

import app.util.BaseLoadingFragment;
import app.util.Logger;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.frament.PusherShopCotentFragment;

import com.google.android.material.tabs.TabLayout;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

/**
 * Tab callbacks: reselect, select, unselect.
 */
public class ShopTabListener implements TabLayout.OnTabSelectedListener {
    public final PusherShopCotentFragment fragment;

    public ShopTabListener(final PusherShopCotentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        //在已经选中的状态下再点击该tab,触发的回调
        Logger.log("####onTabReselected");
        // Uses the view pager's current item, not the tab, to pick the page; each entry of the
        // fragments list must be a BaseLoadingFragment or the cast fails.
        BaseLoadingFragment page = (BaseLoadingFragment) PusherShopCotentFragment.getFragments(fragment)
                .get(PusherShopCotentFragment.getViewPager(fragment).getCurrentItem());
        page.onEmptyData();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        //选中的tab
        Logger.log("####onTabSelected");
        // Tabs created without a custom view get the text layout the first time they are selected,
        // so android.R.id.text1 can be found below.
        if (null == tab.getCustomView()) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView customView = tab.getCustomView().findViewById(android.R.id.text1);
        // Selected tabs take the TabLayoutTextSize style; onTabUnselected applies
        // TabLayoutTextSize_two, so the two styles alternate as the selection moves.
        customView.setTextAppearance(fragment.getActivity(), R.style.TabLayoutTextSize);

        SensorsDataAutoTrackHelper.trackTabLayoutSelected(this, tab);
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
        //未选中的tab
        Logger.log("####onTabUnselected");
        // Same check as in onTabSelected, because a tab may be unselected before it was ever given
        // the custom view.
        if (null == tab.getCustomView()) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView customView = tab.getCustomView().findViewById(android.R.id.text1);
        customView.setTextAppearance(fragment.getActivity(), R.style.TabLayoutTextSize_two);
    }
}
