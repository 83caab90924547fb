/*
 * Shows a shop's goods categories as tabs over a swipeable pager, with one fixed all-goods tab
 * first. When its view is created it finds its views, reads the activity code from the host
 * activity's intent, wires clicks, listens for local cart-change broadcasts and sends the
 * categories request. onCategoriesLoaded passes a loaded list to populateTabs, which fills the
 * parallel titles and page lists and attaches the adapter. Cart-change broadcasts are forwarded to
 * every page, and the header buttons close the activity or open the cart or goods search, each
 * carrying the activity code.
 */
package chinatelecom.com.zhibo.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.GetCategoriesListBean;
import chinatelecom.com.zhibo.camerapush.GoodsSearchActivity;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.talnelor.CategoriesCallback;
import app.talnelor.ShopListFragment;
import app.talnelor.ShopTabAllFragment;
import app.talnelor.ShopTabListener;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BaseLoadingFragment;
import app.util.Logger;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Fragment whose network, lifecycle and click hooks are wrapped with tracing calls before or after
 * the superclass or handler work.
 */
@NBSInstrumented
public class PusherShopCotentFragment extends BaseLoadingFragment implements View.OnClickListener {

    public ViewPager viewPager;
    /**
     * Page fragments, index-aligned with titles; both lists are null until onCreateView runs
     * initData.
     */
    public List<BaseLoadingFragment> fragments;
    public TabLayout tabLayout;
    public List<String> titles;
    public ImageView backButton;
    public LinearLayout shopCartLayout;
    public RelativeLayout goodsSearchLayout;
    /**
     * Taken from the host activity's intent and passed unchanged to the cart and search screens;
     * null when the extra is absent.
     */
    public String activeCode;

    // Static accessors for callbacks outside this class.
    public static List getFragments(PusherShopCotentFragment fragment) {
        return fragment.fragments;
    }

    public static ViewPager getViewPager(PusherShopCotentFragment fragment) {
        return fragment.viewPager;
    }

    public static List getTitles(PusherShopCotentFragment fragment) {
        return fragment.titles;
    }

    /**
     * Builds a getCategories request from the anchor's nickname and login token and hands the
     * result to a CategoriesCallback holding this fragment. getLoginResponse must be non-null here
     * or the token read throws.
     */
    public void requestCategories() {
        String anchor = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest okBaseRequest = new OKCheckUrlRequest();
        okBaseRequest.getHeaderInfos().code = "getCategories";
        okBaseRequest.getHeaderInfos().setUserLoginName(anchor);
        okBaseRequest.getHeaderInfos().token = token;
        // The account field is the nickname run through shiftPhoneNumber, while the anchor field
        // carries the raw nickname.
        okBaseRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(anchor));
        okBaseRequest.getContent().put("clientVersion", AppUtils.getVersionName(getActivity()));
        okBaseRequest.getContent().put("anchor", anchor);

        // Only page 1 with a size of 100 is asked for, and no later page is requested from here.
        okBaseRequest.getContent().put("page", String.valueOf(1));
        okBaseRequest.getContent().put("size", String.valueOf(100));
        a_2 request = b_2.b(ZBApplication.categoriesUrl);
        request.c(okBaseRequest.getJsonRequest());
        ((j_2) request).a(new CategoriesCallback(this));
    }

    /**
     * The raw list goes straight to a typed parameter, so any element that is not a DataBean fails
     * with ClassCastException inside the loop.
     */
    public static void onCategoriesLoaded(PusherShopCotentFragment fragment, List list) {
        fragment.populateTabs(list);
    }

    /**
     * Position 0 is always the all-goods tab, so category i of the response sits at position i +
     * 1. With three categories, titles and fragments both end with four entries.
     */
    public final void populateTabs(List<GetCategoriesListBean.DataBean> allData) {
        titles.add("全部");
        fragments.add(new ShopTabAllFragment());

        for (GetCategoriesListBean.DataBean dataBean : allData) {
            titles.add(dataBean.title);
            fragments.add(new ShopListFragment(dataBean.code));
        }
        // The tab listener is added before setupWithViewPager builds the tabs from getPageTitle.
        tabLayout.addOnTabSelectedListener(new ShopTabListener(this));
        // The adapter reads the outer lists directly, so it is attached only after they are
        // filled. With this behavior only the visible page is resumed and the others stop at
        // STARTED. Pages go into the fragment manager this fragment is attached to, not its child
        // manager.
        viewPager.setAdapter(new PageAdapter(getFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT));
        tabLayout.setupWithViewPager(viewPager);
        // Pages up to 10 positions from the current one stay created, so with 11 tabs or fewer
        // every page stays alive.
        viewPager.setOffscreenPageLimit(10);
    }

    public class PageAdapter extends FragmentPagerAdapter {
        public PageAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        // Number of pages
        @Override
        public int getCount() {
            return fragments.size();
        }

        // Page fragment at the given position
        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        // A pager rebuilt after the screen is recreated hands back the page the system restored;
        // the list keeps that one
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            BaseLoadingFragment page = (BaseLoadingFragment) super.instantiateItem(container, position);
            // Writing the returned page back keeps broadcasts from CartChangedReceiver going to
            // the fragment the pager really shows.
            fragments.set(position, page);
            return page;
        }

        // Tab title at the given position
        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(PusherShopCotentFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(PusherShopCotentFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(PusherShopCotentFragment.class.getName(), "chinatelecom.com.zhibo.frament.PusherShopCotentFragment", container);
        View rootView = inflater.inflate(R.layout.fragment_shop_content, container, false);
        tabLayout = rootView.findViewById(R.id.tablayout);
        shopCartLayout = rootView.findViewById(R.id.lay_shop_cart);
        viewPager = rootView.findViewById(R.id.viewPager);
        backButton = rootView.findViewById(R.id.iv_back);
        goodsSearchLayout = rootView.findViewById(R.id.lay_goods_search);
        // Requires the fragment to be attached, since getActivity is dereferenced directly.
        activeCode = getActivity().getIntent().getStringExtra("activeCode");
        // initData must run before registerLocalReceiver and requestCategories, so the receiver
        // and populateTabs find non-null lists. The views are found before bindClickListeners uses
        // them.
        initData();
        bindClickListeners();
        registerLocalReceiver();
        requestCategories();
        NBSFragmentSession.fragmentOnCreateViewEnd(PusherShopCotentFragment.class.getName(), "chinatelecom.com.zhibo.frament.PusherShopCotentFragment");
        return rootView;
    }

    public final void bindClickListeners() {
        backButton.setOnClickListener(this);
        shopCartLayout.setOnClickListener(this);
        goodsSearchLayout.setOnClickListener(this);
    }

    /**
     * Each view creation replaces both lists, dropping any tabs built for an earlier view.
     */
    public final void initData() {
        titles = new ArrayList<>();
        fragments = new ArrayList<>();
    }

    public CartChangedReceiver localReceiver;

    /**
     * Listens on the activity's local broadcast manager only for shop_cart_list_changed; the
     * receiver kept in localReceiver is removed in onDestroy.
     */
    public final void registerLocalReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shop_cart_list_changed");
        localReceiver = new CartChangedReceiver();
        LocalBroadcastManager.getInstance(this.getActivity()).registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only logs; no request code is handled here.
        Logger.info("PusherShopCotentFragment onActivityResult");
    }

    /**
     * Inner receiver, so it sees the fragment list as it is when each broadcast arrives.
     */
    public class CartChangedReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("PusherShopCotentFragment: 收到了本地广播");
            if (intent == null) {
                return;
            }
            ArrayList<String> goodsIds = intent.getStringArrayListExtra("goodsId");
            String actionType = intent.getStringExtra("actionType");
            // A broadcast without goodsId, with an empty goodsId list, or arriving before any
            // pages exist is dropped. Otherwise every page gets the same actionType, which may be
            // null, and the same id list.
            if (goodsIds != null && goodsIds.size() > 0) {
                if (fragments != null && fragments.size() > 0) {
                    for (BaseLoadingFragment fragment : fragments) {
                        fragment.onDataReceived(actionType, goodsIds);
                    }
                }
            }
        }
    }


    @Override
    public void onDestroy() {
        // Unregisters before the superclass teardown, while getActivity still returns the host.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(localReceiver);
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Dispatches on the clicked view's id; any other id does nothing but still runs the
        // trailing tracking calls.
        switch (v.getId()) {
            case R.id.iv_back:
                getActivity().finish();
                break;
            case R.id.lay_shop_cart:
                // Both the cart and search screens get the activity code under the same activeCode
                // key.
                Intent intent = new Intent(getActivity(), ShoppingCartActivity.class);
                intent.putExtra("activeCode", activeCode);
                startActivity(intent);
                break;

            case R.id.lay_goods_search:
                Intent intent1 = new Intent(getActivity(), GoodsSearchActivity.class);
                intent1.putExtra("activeCode", activeCode);
                startActivity(intent1);
        }
        // The tracing exit and analytics click tracking run after the navigation has been started.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        // Reports pause together with whether the fragment is currently visible, before the
        // superclass pause.
        NBSFragmentSession.getInstance().fragmentSessionPause(PusherShopCotentFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume begin and end markers bracket the superclass call, so the measured span covers
        // only the base class's resume work.
        NBSFragmentSession.fragmentSessionResumeBegin(PusherShopCotentFragment.class.getName(), "chinatelecom.com.zhibo.frament.PusherShopCotentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.PusherShopCotentFragment");
    }

    @Override
    public void onStart() {
        // Start markers likewise wrap super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStarted(PusherShopCotentFragment.class.getName(), "chinatelecom.com.zhibo.frament.PusherShopCotentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(PusherShopCotentFragment.class.getName(), "chinatelecom.com.zhibo.frament.PusherShopCotentFragment");
    }
}
