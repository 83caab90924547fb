/*
 * Shows a tabbed page of goods built from one LivingAddGoodsFragment per entry of tabTypes, and
 * each button acts on whichever page the ViewPager currently shows. activeCode, liveId and period
 * come from the starting Intent and go unchanged into the add-goods request. The add button sends
 * the current page's selected IDs to the server through submitGoods, and a GoodsAddCallback built
 * with this activity and those IDs takes the reply. The save button merges the current page's
 * goods into the shared GoodsCache, then clears the page and the counter. initTabs must run after
 * the views are found, because it wires tabLayout and viewPager together.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentPagerAdapter;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.listener.GoodsAddCallback;
import app.listener.GoodsTabListener;
import app.talnelor.LivingAddGoodsFragment;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BroadcastSender;
import app.util.GoodsCache;
import app.util.Logger;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles clicks for its own four views; every click action reads cartPages at viewPager's current
 * index, so cartPages and the pager must stay in step.
 */
@NBSInstrumented public class LiveingAddGoodsActivity extends BaseActivity implements View.OnClickListener{

    /**
     * tabTitles and tabTypes are parallel arrays: index i gives both the tab label and the type
     * handed to the i-th fragment, so both need the same length; with one entry each, the pager
     * has a single page at index 0.
     */
    public String[] tabTitles = {"选品车"};
    public String[] tabTypes = {"4"};


    /**
     * Filled from the Intent in onCreate; null when the starter left the extra out, and passed
     * as-is into the submitGoods request, like liveId and period.
     */
    public String activeCode;
    public String liveId;


    public TabLayout tabLayout;
    public LinearLayout shopCartLayout;
    public ViewPager viewPager;
    public ImageView backButton;
    public TextView goodsNumText;
    public TextView addGoodsButton;
    public TextView saveLocalButton;
    /**
     * Indexed by pager position; instantiateItem swaps in the fragment the FragmentManager
     * actually returns.
     */
    public List<LivingAddGoodsFragment> cartPages; //选品车页面
    public GoodsPagerAdapter pagerAdapter;

    public String period;//期数


    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LiveingAddGoodsActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_liveing_add_goods);

        // Asks for dark status-bar icons so they stay visible over a light layout.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        Intent intent = getIntent();
        activeCode = intent.getStringExtra("activeCode");
        liveId = intent.getStringExtra("liveId");
        period = intent.getStringExtra("period");

        tabLayout = findViewById(R.id.tablayout);
        shopCartLayout = findViewById(R.id.lay_shop_cart);
        viewPager = findViewById(R.id.viewPager);
        backButton = findViewById(R.id.iv_back);
        addGoodsButton = findViewById(R.id.tv_add_goods);
        saveLocalButton = findViewById(R.id.tv_save_local);
        goodsNumText = findViewById(R.id.tv_goods_num);


        shopCartLayout.setOnClickListener(this);
        backButton.setOnClickListener(this);
        addGoodsButton.setOnClickListener(this);
        saveLocalButton.setOnClickListener(this);

        // Must come after the findViewById calls, since initTabs uses tabLayout and viewPager.
        initTabs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_shop_cart:
                // Opens TCMainActivity with the session token, nickname, upload flag and user ID
                // plus this page's activeCode; AnchorSession must hold a login response when this
                // is tapped.
                startActivity(new Intent(this, TCMainActivity.class).putExtra("token", AnchorSession.getInstance().getLoginResponse().token)
                        .putExtra("phone", AnchorSession.getInstance().getNickname()).putExtra("allowUpload", AnchorSession.getInstance().getLoginResponse().allowUpload)
                        .putExtra("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId).putExtra("activeCode", activeCode));
                break;

            case R.id.tv_add_goods://点击跳转选品车 拍单
                // With one tab the current item is 0, so this reads the only page.
                List<String> ids = cartPages.get(viewPager.getCurrentItem()).getSelectedIds();
                // A null or empty selection stops here with a toast, so submitGoods never receives
                // an empty ID array from this button.
                if(ids == null || ids.size() == 0){
                    showToast("请选择至少一个商品");
                }else{
                    // The list becomes a String[] because submitGoods puts the IDs into the
                    // request content as an array.
                    submitGoods("1", ids.toArray(new String[0]));
                }
                break;
            case R.id.tv_save_local://加入本地缓存清单
                List<GoodsListData> goodsList = cartPages.get(viewPager.getCurrentItem()).getCartGoods();
                addToCart(goodsList);

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Merges goods into GoodsCache and reports duplicates: mergeGoods returns how many were
     * repeated, so 2 repeats of 5 goods gives the filtered-duplicates toast and 0 repeats gives
     * the plain success toast. Afterwards the page is reset, the counter is set to "0" directly,
     * and a change broadcast goes out with arguments true and 2.
     */
    public final void addToCart(List<GoodsListData> goodsList) {
        if(goodsList == null || goodsList.size() == 0){
            showToast("请选择至少一个商品");
            return;
        }
        int repeated = GoodsCache.getInstance().mergeGoods(goodsList);
        if(repeated > 0){
            showToast("添加成功,已过滤重复商品");
        }else{
            showToast("添加成功");
        }
        // Reset only after the merge, so the goods passed to mergeGoods are taken before the page
        // clears them.
        cartPages.get(viewPager.getCurrentItem()).resetGoods();

        goodsNumText.setText("0");
        BroadcastSender.sendOnLineListChanged(this, true,2);


    }



    /**
     *获取当前选品车商品数量
     */
    public void updateGoodsNum( ) {
        // Reads the count from the page at the current index, so 3 goods on that page shows "3".
        goodsNumText.setText(String.valueOf(cartPages.get(viewPager.getCurrentItem()).getCartCount()));
    }

    //初始化分类
    public final void initTabs() {
        //fragment分类集
        cartPages = new ArrayList<>();
        // One fragment per tab type, in the same order as tabTitles.
        for (int i = 0; i < tabTypes.length; i++) {
            cartPages.add(new LivingAddGoodsFragment(tabTypes[i]));
        }
        //监听
        tabLayout.addOnTabSelectedListener(new GoodsTabListener(this));
        //设置Page
        pagerAdapter = new GoodsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        // This behavior moves only the visible page to the resumed state; other pages stop at
        // started.
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one alive instead of destroying
        // them.
        viewPager.setOffscreenPageLimit(3);
        // setupWithViewPager builds the tabs from the adapter, so the labels come from
        // getPageTitle and tabTitles.
        tabLayout.setupWithViewPager(viewPager);
    }






    /**
     * 向服务器提交商品列表 ，异步方式
     * @param actionType 操作类型
     * @param goodsIds 待操作的商品ID集合
     */
    public final void submitGoods(String actionType, final String[] goodsIds){
        // Arrays.toString prints the IDs in brackets, e.g. [a, b].
        Logger.log("选择商品ID="+ java.util.Arrays.toString(goodsIds));
        String nickname = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;

        OkBaseRequest okRequest = new OKCheckUrlRequest();
        // Headers name the server action "anchorGoodsAdd" and carry the session nickname and
        // token.
        okRequest.getHeaderInfos().code = "anchorGoodsAdd";
        okRequest.getHeaderInfos().setUserLoginName(nickname);
        okRequest.getHeaderInfos().token = token;

        // The body carries the IDs, the app version name, the action type and the three values
        // from the Intent; the nickname goes through ZBMainActivity.shiftPhoneNumber before it is
        // sent as account.
        okRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(nickname));
        okRequest.getContent().put("goodsIds",goodsIds);
        okRequest.getContent().put("clientVersion",AppUtils.getVersionName(this));
        okRequest.getContent().put("actionType",actionType);
        okRequest.getContent().put("activeCode",activeCode);
        okRequest.getContent().put("liveId",liveId);
        okRequest.getContent().put("period",period);

        a_2 req = b_2.b(ZBApplication.anchorGoodsAddUrl);
        // getJsonRequest serializes headers and content at this point, so every field must be set
        // above this line.
        req.c(okRequest.getJsonRequest());

        ((j_2) req).a( new GoodsAddCallback(LiveingAddGoodsActivity.this,goodsIds));
    }

    /**
     * Reads cartPages live, so the page count always matches the list size.
     */
    public class GoodsPagerAdapter extends FragmentPagerAdapter {
        public GoodsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        @Override
        public int getCount() {
            return cartPages.size();
        }

        @Override
        public Fragment getItem(int position) {
            return cartPages.get(position);
        }

        // A pager rebuilt after the screen is recreated hands back the page the system restored;
        // the list keeps that one
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            LivingAddGoodsFragment page = (LivingAddGoodsFragment) super.instantiateItem(container, position);
            // Without this swap, clicks after the screen is recreated would call getSelectedIds
            // and getCartGoods on a fresh fragment that was never shown.
            cartPages.set(position, page);
            return page;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // position indexes tabTitles directly, so tabTitles needs at least as many entries as
            // cartPages.
            return tabTitles[position];
        }

    }


    /**
     * This and the lifecycle overrides below wrap the super call in the monitoring agent's hooks;
     * the super call has to stay between the begin and end calls.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode,LiveingAddGoodsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LiveingAddGoodsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LiveingAddGoodsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LiveingAddGoodsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LiveingAddGoodsActivity.class.getName());
        super.onStop();
    }
}
