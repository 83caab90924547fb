/*
 * Screen for choosing goods on a tabbed pager and adding them to the shared GoodsCache.
 * setupViewPager builds one AddGoodsFragment per entry of types, and the pager adapter serves
 * pages from that same fragments list. The add button sends the current page's selected goods
 * through addGoods, which merges them into the cache and then clears that page's selection and the
 * counter. updateGoodsNum refreshes the counter from the current page's getOffset.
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
import androidx.viewpager.widget.ViewPager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.frament.AddGoodsFragment;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.google.android.material.tabs.TabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.listener.AddGoodsTabListener;
import app.util.AnchorSession;
import app.util.GoodsCache;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddGoodsActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Index i holds the page built from types[i]; the adapter, addGoods, onClick and
     * updateGoodsNum all index it by the pager's current item, so setupViewPager must fill it
     * before any of them runs.
     */
    public List<AddGoodsFragment> fragments;
    /**
     * Tab titles, read by getPageTitle at the same index as fragments, so this array needs at
     * least as many entries as types.
     */
    public String[] titles = {"选品车"};
    /**
     * One page is built per entry, and each value is passed to that page's AddGoodsFragment
     * constructor.
     */
    public String[] types = {"4"};

    public ImageView backImage;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout shopCartLayout;
    public TextView addGoodsText;
    public TextView goodsNumText;//已选中的商品数量统计
    public AddGoodsPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole setup is timed; activityCreateEndIns
        // at the end of the method closes it.
        NBSTraceEngine.startTracing(AddGoodsActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_add_goods);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        tabLayout = findViewById(R.id.tablayout);
        shopCartLayout = findViewById(R.id.lay_shop_cart);
        goodsNumText = findViewById(R.id.tv_goods_num);
        addGoodsText = findViewById(R.id.tv_add_goods);
        backImage = findViewById(R.id.iv_back);
        viewPager = findViewById(R.id.viewPager);

        // All three views share onClick, which tells them apart by view id.
        shopCartLayout.setOnClickListener(this);
        addGoodsText.setOnClickListener(this);
        backImage.setOnClickListener(this);

        // Runs after tabLayout and viewPager are looked up, because setupViewPager uses both.
        setupViewPager();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddGoodsActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    public final void addGoods(List<GoodsListData> goodsList){
        // A null list and an empty list are treated alike: only a toast is shown, and the
        // selection and counter stay as they are.
        if(goodsList == null || goodsList.size() == 0){
            showToast("请选择至少一个商品");
        }else{
            // A positive return picks the duplicate-filtered message; zero or less gives the plain
            // success message.
            int filter = GoodsCache.getInstance().mergeGoods(goodsList);
            if(filter > 0){
                showToast("添加成功,已过滤重复商品");
            }else{
                showToast("添加成功");
            }
            // The page cleared here is the current one, which is the page whose goods onClick
            // passed in.
            fragments.get(viewPager.getCurrentItem()).clearSelectedGoods();//添加成功之后重置当前页面已选择状态
            goodsNumText.setText("0");//重置已选数量
        }
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()){
            case R.id.tv_add_goods:
                // Only the page now showing contributes goods; selections on other tabs are not
                // sent.
                addGoods(fragments.get(viewPager.getCurrentItem()).getSelectedGoods());
                break;
            case R.id.lay_shop_cart:
                // The session must already hold a login response, since its fields are read
                // directly; activeCode is passed through from the intent that started this screen.
                startActivity(new Intent(this, TCMainActivity.class).putExtra("token", AnchorSession.getInstance().getLoginResponse().token)
                        .putExtra("phone", AnchorSession.getInstance().getNickname()).putExtra("allowUpload", AnchorSession.getInstance().getLoginResponse().allowUpload)
                        .putExtra("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId).putExtra("activeCode", getIntent().getStringExtra("activeCode")));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        // The exit hook runs after the switch, so every click is closed and reported to
        // SensorsData, whether or not its id matched a case.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    //选择商品数量发生变化
    public void updateGoodsNum(){
        goodsNumText.setText(String.valueOf(fragments.get(viewPager.getCurrentItem()).getOffset()));
    }

    public final void setupViewPager(){
        // Pages are created in the order of types, so position i pairs with titles[i].
        fragments = new ArrayList<>();
        for(int i=0;i<types.length;i++){
            fragments.add(new AddGoodsFragment(types[i]));
        }
        tabLayout.addOnTabSelectedListener(new AddGoodsTabListener(this));
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed; the others
        // stay started.
        pagerAdapter = new AddGoodsPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to three pages on each side of the current one attached, so switching tabs does
        // not recreate them.
        viewPager.setOffscreenPageLimit(3);
        // Called after the adapter is set, so the tabs are built from getCount and getPageTitle.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AddGoodsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddGoodsActivity.class.getName());
        super.onStop();
    }

    /**
     * 商品列表页面的适配器
     */
    public class AddGoodsPagerAdapter extends FragmentPagerAdapter {
        public AddGoodsPagerAdapter(FragmentManager fm, int behavior) {
            super(fm, behavior);
        }

        //指定位置的页面
        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt page; the base class asks for it only when the FragmentManager
            // holds no fragment for this position.
            return fragments.get(position);
        }

        //页面数量
        @Override
        public int getCount() {
            return fragments.size();
        }

        // A pager rebuilt after the screen is recreated hands back the page the system restored;
        // the list keeps that one
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The cast holds because every entry in fragments is an AddGoodsFragment.
            AddGoodsFragment page = (AddGoodsFragment) super.instantiateItem(container, position);
            fragments.set(position, page);
            return page;
        }

        //页签标题
        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }


    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(AddGoodsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddGoodsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
