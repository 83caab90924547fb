/*
 * A bottom dialog holding two goods lists as tab fragments in a ViewPager, with tab titles that
 * carry live item counts and a button that opens the add-goods screen. newInstance stores the live
 * identifiers as arguments and onCreate reads them. onCreateView binds the views and calls
 * initData, which builds both tab fragments, wires the tab styler and links the TabLayout to the
 * pager. The tabs report counts through one shared TabCountForwarder into setFirstTabCount and
 * setTabCounts, which rewrite tabTitles and refresh the adapter so the TabLayout rereads the
 * titles.
 */
package app.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.fragment.app.FragmentManager;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.LiveingAddGoodsActivity;
import chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class TalneLorDialogFragment extends LoadingDialogFragment implements View.OnClickListener {


    public TabLayout tabLayout;
    public ViewPager viewPager;
    /**
     * Created in initData; both title-update methods refresh through it.
     */
    public GoodsPagerAdapter pagerAdapter;

    // 商品列表的标题
    public String[] tabTitles = new String[]{"宝贝口袋(0)", "待直播商品(0)"};

    public LinearLayout shopButton;
    /**
     * Position 0 holds the type-1 fragment and position 1 the type-2 one; the pager adapter reads
     * and replaces entries by position.
     */
    public List<LiveStreamingGoodsTabFragment> tabFragments;

    public String activeCode, liveId, period;

    public int defaultTab = 1;

    public int pageSize = 20;

    /**
     * One forwarder, created with the fragment, is shared by both tabs and by any tab the pager
     * restores.
     */
    public LiveStreamingGoodsTabFragment.GoodsCountListener tabCountListener = new TabCountForwarder(this);

    public final void initData() {
        tabFragments = new ArrayList<>();
        // Both tabs get the same activeCode, liveId and period and differ only in the first
        // argument, 1 or 2.
        final LiveStreamingGoodsTabFragment tab1 = new LiveStreamingGoodsTabFragment(1, activeCode, liveId, period);
        tab1.setListener(this.tabCountListener);
        final LiveStreamingGoodsTabFragment tab2 = new LiveStreamingGoodsTabFragment(2, activeCode, liveId, period);
        tab2.setListener(this.tabCountListener);
        tabFragments.add(tab1);
        tabFragments.add(tab2);


        tabLayout.addOnTabSelectedListener(new GoodsTabListener(this));

        // Only the page on screen is resumed; the other page is held at the started state.
        pagerAdapter = new GoodsPagerAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // A limit of 3 exceeds the two pages, so neither page is torn down while swiping.
        viewPager.setOffscreenPageLimit(3);
        // Linking after the adapter is set makes the TabLayout build its tabs from getPageTitle
        // and rebuild them whenever the adapter reports a data change.
        tabLayout.setupWithViewPager(viewPager);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(TalneLorDialogFragment.class.getName());
        super.onCreate(savedInstanceState);

        this.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.mlvb_dialog_fragment);
        // The arguments come from newInstance; the same three values go to both tab fragments and
        // to the add-goods intent.
        activeCode = getArguments().getString("activeCode");
        liveId = getArguments().getString("liveId");
        period = getArguments().getString("period");
        NBSFragmentSession.fragmentOnCreateEnd(TalneLorDialogFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(TalneLorDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.LiveStreamingGoodsDialogFragment", container);
        final View v = inflater.inflate(R.layout.live_streaming_goods, container, false);

        // 定位元素
        this.tabLayout = v.findViewById(R.id.tablayout);
        this.viewPager = v.findViewById(R.id.viewPager);
        this.shopButton = v.findViewById(R.id.lay_to_shop);


        shopButton.setOnClickListener(this);

        // 初始化数据
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(TalneLorDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.LiveStreamingGoodsDialogFragment");
        return v;
    }


    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(TalneLorDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.LiveStreamingGoodsDialogFragment");
        super.onStart();
        final DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //调整dialog背景大小
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        NBSFragmentSession.fragmentStartEnd(TalneLorDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.LiveStreamingGoodsDialogFragment");
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(TalneLorDialogFragment.class.getName(), "chinatelecom.com.zhibo.dialog.LiveStreamingGoodsDialogFragment");
        super.onResume();
        final DisplayMetrics dm = new DisplayMetrics();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        display.getMetrics(dm);
        //调整dialog背景大小
        getDialog().getWindow().setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        final Window window = getDialog().getWindow();
        final int width = dm.widthPixels;
        // Full display width and 70% of the display height, so a 2000-pixel-tall display gives a
        // 1400-pixel dialog anchored at the bottom.
        window.setLayout(width, (int) (display.getHeight() * 0.7));
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.dialog.LiveStreamingGoodsDialogFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(TalneLorDialogFragment.class.getName(), isVisible());
        super.onPause();
    }

    /**
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.lay_to_shop) {
            // Opens the add-goods screen with the same three identifiers; the dialog stays open.
            Intent intent = new Intent(getActivity(), LiveingAddGoodsActivity.class);
            intent.putExtra("activeCode", this.activeCode);
            intent.putExtra("liveId", this.liveId);
            intent.putExtra("period", this.period);
            startActivity(intent);

        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * The keys must match those read in onCreate.
     */
    public static final TalneLorDialogFragment newInstance(String activeCode, String liveId, String period) {
        final TalneLorDialogFragment fragment = new TalneLorDialogFragment();
        final Bundle args = new Bundle();
        args.putString("activeCode", activeCode);
        args.putString("liveId", liveId);
        args.putString("period", period);
        fragment.setArguments(args);
        return fragment;
    }


    /**
     * tab页的适配器
     *
     */
    public class GoodsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * As an inner class it reads tabFragments, tabTitles and tabCountListener of the enclosing
         * dialog directly.
         */
        public GoodsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return tabFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return tabFragments.get(position);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A pager rebuilt after the screen is recreated hands back its saved tab, so the
            // listener and the list go to that one.
            LiveStreamingGoodsTabFragment tab = (LiveStreamingGoodsTabFragment) super.instantiateItem(container, position);
            tab.setListener(tabCountListener);
            // Without this the list would keep the fresh instance built in initData, which is
            // never attached, while the visible page is the restored one.
            tabFragments.set(position, tab);
            return tab;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Read by the TabLayout on each rebuild, so tabTitles must hold one entry per page.
            return tabTitles[position];
        }

    }

    /**
     * 直播中宝贝口袋数量
     *
     * @param count
     */
    public void setFirstTabCount(int count) {
        // Writes the count into the first title, so 5 gives "宝贝口袋(5)" and the second title is
        // unchanged; the adapter refresh makes the TabLayout pick up the new text.
        tabTitles[0] = "宝贝口袋(" + count + ")";
        this.pagerAdapter.notifyDataSetChanged();
    }

    /**
     * 更新标题栏上的数量
     *
     * @param shopCount 宝贝口袋数量
     * @param listCount 待直播商品数量
     */
    public void setTabCounts(int shopCount, int listCount) {
        tabTitles[0] = "宝贝口袋(" + shopCount + ")";
        // Both titles change in one refresh, so 3 and 7 give (3) and (7).
        tabTitles[1] = "待直播商品(" + listCount + ")";
        this.pagerAdapter.notifyDataSetChanged();
    }
}
