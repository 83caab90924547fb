package app.dialog;

import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.google.android.material.tabs.TabLayout;

import app.util.Logger;

import e.d.a.a.a.E;

/**
 * Switches the text style of a tab's label between TabLayoutTextSize in b and
 * TabLayoutTextSize_two in c.
 */
public class GoodsTabListener implements TabLayout.c_2 {

    public final TalneLorDialogFragment goodsDialog;

    public GoodsTabListener(TalneLorDialogFragment goodsDialog) {
        this.goodsDialog = goodsDialog;
    }

    @Override
    public void a(TabLayout.Tab tab) {
        Logger.log("####onTabReselected");
    }

    @Override
    public void b(TabLayout.Tab tab) {
        Logger.log("####onTabSelected");
        // Tabs without a custom view get tab_layout_text first, so the text1 lookup below has a
        // view to search.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextAppearance(goodsDialog.getActivity(), R.style.TabLayoutTextSize);
        E.a(this, tab);
    }

    @Override
    public void c(TabLayout.Tab tab) {
        Logger.log("####onTabUnselected");
        // Same inflation as in b, so c works even on a tab that b never touched.
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tab_layout_text);
        }
        TextView tv = tab.getCustomView().findViewById(android.R.id.text1);
        tv.setTextAppearance(goodsDialog.getActivity(), R.style.TabLayoutTextSize_two);
    }
}
