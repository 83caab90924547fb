/*
 * Hosts a two-tab home screen: the left button shows the index page, the right button shows the
 * shop page, and the middle button opens a short-video dialog. onCreate reads the launch extras,
 * wires the buttons in initView and then opens the shop page. showIndexFragment and
 * showShopFragment set the tab icons, reuse or create their page, and hand it to switchFragment.
 * switchFragment hides the current page and adds or shows the new one in a single transaction.
 * currentFragment is set only by switchFragment. Activity results are passed on to the shop page,
 * and permission results are rebroadcast locally.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import androidx.fragment.app.FragmentTransaction;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.frament.PusherShopCotentFragment;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.tencent.qcloud.ugckit.module.upload.TCUserMgr;
import com.tencent.qcloud.ugckit.utils.NetworkUtil;

import app.download.dialog.ShortVideoDialog;
import app.talnelor.IndexFragment;
import app.util.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class TCMainActivity extends FragmentActivity implements View.OnClickListener{

    /**
     * Page now shown in the content panel, or null before the first switch. switchFragment
     * compares it by reference to skip redundant switches.
     */
    public Fragment currentFragment;
    public RelativeLayout tabLayout;
    public Button leftTabButton;
    public Button selectTabButton;
    public Button rightTabButton;
    public long lastBackPressTime = 0;
    /**
     * Static handle, set by the first onCreate that finds it null. A later instance leaves it
     * unchanged.
     */
    public static TCMainActivity activeInstance;
    public IndexFragment indexFragment;
    public PusherShopCotentFragment shopFragment;
    /**
     * Launch extras copied by readIntentExtras. Each one is null when the intent lacks that key.
     */
    public String token, phone, allowUpload,vUserId;
    public ShortVideoDialog shortVideoDialog;
    public String getPhone() {
        return phone;
    }

    public String getToken() {
        return token;
    }

    public String getVUserId(){
        return vUserId;
    }

    /**
     * Must run before the getters are read. onCreate calls it before any page is shown.
     */
    public final void readIntentExtras(){
        token = getIntent().getStringExtra("token");
        phone = getIntent().getStringExtra("phone");
        allowUpload = getIntent().getStringExtra("allowUpload");
        vUserId = getIntent().getStringExtra("vUserId");
    }



    /**
     * The button icons are set before the page lookup, so they change even on a repeated tap that
     * switchFragment then ignores.
     */
    public final void showShopFragment(){
        leftTabButton.setBackgroundResource(R.mipmap.ic_home_video_normal);
        rightTabButton.setBackgroundResource(R.mipmap.ic_user_selected);
        if (shopFragment == null) {
            // A recreated screen takes back the page the system restored, so no second one
            // covers it.
            shopFragment = (PusherShopCotentFragment) getSupportFragmentManager().findFragmentByTag("shop_fragment");
        }
        // A new page is built only when neither the field nor the fragment manager holds one, so
        // later taps reuse the same instance.
        if (shopFragment == null) {
            shopFragment = new PusherShopCotentFragment();


        }
        switchFragment(shopFragment,"shop_fragment");
    }

    /**
     * Mirrors showShopFragment. The tag "index_Fragment" must be spelled the same here and in the
     * switchFragment call, or a restored page would not be found.
     */
    public final void showIndexFragment(){
        leftTabButton.setBackgroundResource(R.mipmap.ic_home_video_selected);
        rightTabButton.setBackgroundResource(R.mipmap.ic_user_normal);
        if (indexFragment == null) {
            indexFragment = (IndexFragment) getSupportFragmentManager().findFragmentByTag("index_Fragment");
        }
        if (indexFragment == null) {
            indexFragment = new IndexFragment();
        }
        switchFragment(indexFragment,"index_Fragment");
    }



    /**
     * Must run after setContentView, because the view lookups depend on the inflated layout. The
     * dialog is created once and reused by every middle-tab click.
     */
    public final void initView() {
        this.shortVideoDialog = new ShortVideoDialog();
        this.leftTabButton = findViewById(R.id.btn_home_left);
        this.tabLayout = findViewById(R.id.fl_tab);
        this.selectTabButton = findViewById(R.id.btn_home_select);
        this.rightTabButton = findViewById(R.id.btn_home_right);


        rightTabButton.setOnClickListener(this);
        leftTabButton.setOnClickListener(this);
        selectTabButton.setOnClickListener(this);
    }


    /**
     * Every result is forwarded to the shop page when one exists, so requests started from that
     * page reach it. Results are dropped if the page was never created.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.print("TCMainActivity onActivityResult");
        if (shopFragment != null) {
            shopFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ids other than the three tab buttons do nothing, but the monitoring exit and click
        // tracking below still run for them.
        switch (v.getId()) {
            case R.id.btn_home_left:
                showIndexFragment();
                break;
            case R.id.btn_home_select:
                // Shown through the platform fragment manager, not the support manager that holds
                // the tab pages.
                shortVideoDialog.show(getFragmentManager(), "ShortVideoDialog");
                break;
            case R.id.btn_home_right:
                showShopFragment();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }


    /**
     * 切换到指定 Fragment，已是当前 Fragment 时不处理。
     */
    public final void switchFragment(Fragment fragment, String tag) {
        // Reference check, so tapping the active tab again creates no transaction.
        if (fragment == currentFragment) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        // Hiding instead of removing keeps the old page and its state alive, so switching back
        // only has to show it.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        // A page is added with its tag the first time it appears, so findFragmentByTag can recover
        // it later. For example: at start the shop page is added; tapping left hides shop and adds
        // index; tapping right hides index and shows shop.
        if (!fragment.isAdded()) {
            ft.add(com.tencent.qcloud.ugckit.R.id.contentPanel, fragment, tag);
        } else {
            ft.show(fragment);
        }

        // Set before commit, and commit runs asynchronously, so the field can briefly lead the
        // committed fragment state.
        currentFragment = fragment;
        ft.commit();
    }

    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(TCMainActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xiaoshipin_main);

        // The light-status-bar flag gives dark status bar icons. This call replaces any other
        // system UI visibility flags with this one alone.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        if (activeInstance == null) {
            activeInstance = this;
        }

        readIntentExtras();


        initView();
        // The shop page is the starting tab. initView must already have run, because this sets the
        // button backgrounds.
        showShopFragment();

        // The navigation bar colour API exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setNavigationBarColor(getResources().getColor(R.color.colorGrayF8));
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(TCMainActivity.class.getName());
        super.onStart();
        // Auto-login runs only when all three hold: no token is held, the network is up, and a
        // stored user exists. The null callback means the outcome is not observed here.
        if (TextUtils.isEmpty(TCUserMgr.getInstance().getUserToken())
                && NetworkUtil.isNetworkAvailable(this)
                && TCUserMgr.getInstance().hasUser()) {
            TCUserMgr.getInstance().autoLogin(null);
        }
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(TCMainActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(TCMainActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The broadcast carries no permission data, so receivers must re-check the permission
        // state themselves.
        LocalBroadcastManager.getInstance(this).sendBroadcast(new Intent("chinatelecom.com.zhibo.PermissionChanged"));
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(TCMainActivity.class.getName());
        super.onStop();
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, TCMainActivity.class.getName());
        return super.onKeyDown(keyCode, keyEvent);
    }



}
