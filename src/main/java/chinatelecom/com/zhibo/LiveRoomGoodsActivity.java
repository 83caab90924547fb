/*
 * Lists a live room's goods from the shared GoodsCache and pages more from the server. onCreate
 * binds the list to the cache's goods and shows the empty layout when there are none, and onResume
 * rebinds the list and updates the count in the title. anchorProductList sends a paged request
 * whose page number depends on the refreshing flag. renderProductList merges a returned page into
 * the cache, decides whether more can load and redraws. The static helpers expose the refreshing
 * flag, the page counter, the refresh layout and both steps to code outside the class.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.goods.adapter.SimpleGoodsAdapter;
import app.util.AppUtils;
import app.util.GoodsCache;
import app.util.AnchorSession;
import app.listener.GoodsRefreshListener;
import app.listener.GoodsLoadMoreListener;
import app.listener.GoodsListCallback;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

@NBSInstrumented
public class LiveRoomGoodsActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView goodsListView;
    public ImageView backButton;
    public LinearLayout emptyLayout;
    public TextView manageGoodsView;
    public TextView addGoodsView;
    public TextView titleView;
    public TextView cancelView;
    public TextView toCartView;
    public SimpleGoodsAdapter goodsAdapter;

    public SmartRefreshLayout refreshLayout;
    /**
     * The page number is 1-based. The refreshing flag decides whether the next request resets it
     * to 1 or advances it.
     */
    public int page = 1;
    public int pageSize = 20;
    /**
     * Starts true, so the first anchorProductList call asks for page 1 unless the flag is cleared
     * first.
     */
    public boolean refreshing = true;

    /**
     * Comes from the Intent and is reused in every list request and in the Intent that opens
     * AddGoodsActivity.
     */
    public String activeCode;

    public static boolean isRefreshing(LiveRoomGoodsActivity activity) {
        return activity.refreshing;
    }

    public static SmartRefreshLayout getRefreshLayout(LiveRoomGoodsActivity activity) {
        return activity.refreshLayout;
    }

    // 返回递减前的页码
    public static int decrementPage(LiveRoomGoodsActivity activity) {
        return activity.page--;
    }

    /**
     * Returns the value it just set.
     */
    public static boolean setRefreshing(LiveRoomGoodsActivity activity, boolean refreshing) {
        activity.refreshing = refreshing;
        return refreshing;
    }

    public static void loadProductList(LiveRoomGoodsActivity activity, String queryType) {
        activity.anchorProductList(queryType);
    }

    public static void showProductList(LiveRoomGoodsActivity activity, AnchorProductListBean bean) {
        activity.renderProductList(bean);
    }

    /**
     * The page changes before the request is built, so it already names the page being asked for.
     * For example, with refreshing true the page becomes 1; with refreshing false and the page at
     * 1, it becomes 2.
     */
    public final void anchorProductList(String queryType) {
        if (refreshing) {
            page = 1;
        } else {
            page++;
        }

        String account = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;

        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "anchorProductList";
        request.getHeaderInfos().setUserLoginName(account);
        request.getHeaderInfos().token = token;

        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(account));
        request.getContent().put("clientVersion", AppUtils.getClientVersion(this));

        request.getContent().put("anchor", account);
        request.getContent().put("activeCode", activeCode);
        // liveId and period are sent as empty strings. page and size go out as strings, for
        // example "2" and "20".
        request.getContent().put("liveId", "");
        request.getContent().put("period", "");
        request.getContent().put("queryType", queryType);
        request.getContent().put("page", String.valueOf(page));
        request.getContent().put("size", String.valueOf(pageSize));

        a_2 apiRequest = b_2.b(ZBApplication.anchorProductListUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new GoodsListCallback(this));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_manageGoods:
                startActivity(new Intent(this, ManageGoodsActivity.class));
                break;
            case R.id.tv_addGoods:
            // Both buttons fall through to the same branch and open AddGoodsActivity with the same
            // activeCode.
            case R.id.tv_toCart:
                Intent intent = new Intent(this, AddGoodsActivity.class);
                intent.putExtra("activeCode", activeCode);
                startActivity(intent);
                break;
            case R.id.tv_cancel:
                // Cancel only hides the empty layout. onResume or a refresh shows it again if the
                // cache is still empty.
                emptyLayout.setVisibility(View.GONE);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(LiveRoomGoodsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_live_room_goods);

        // Asks for dark status-bar icons. Setting this flag replaces any other system UI flags on
        // the decor view.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        activeCode = getIntent().getStringExtra("activeCode");

        //初始化控件
        goodsListView = findViewById(R.id.room_goods_list);
        manageGoodsView = findViewById(R.id.tv_manageGoods);
        titleView = findViewById(R.id.tv_room_title);
        addGoodsView = findViewById(R.id.tv_addGoods);
        emptyLayout = findViewById(R.id.lay_goods_empty_ui);
        backButton = findViewById(R.id.iv_back);
        cancelView = findViewById(R.id.tv_cancel);
        toCartView = findViewById(R.id.tv_toCart);

        refreshLayout = findViewById(R.id.smartRefreshLayout);

        //设置控件点击事件
        backButton.setOnClickListener(this);
        manageGoodsView.setOnClickListener(this);
        addGoodsView.setOnClickListener(this);
        toCartView.setOnClickListener(this);
        cancelView.setOnClickListener(this);

        //初始化列表
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new GoodsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new GoodsLoadMoreListener(this));

        // The adapter starts on the cache's list. onResume and renderProductList rebind it later
        // with setList.
        goodsAdapter = new SimpleGoodsAdapter(R.layout.item_roomgoods_list, GoodsCache.getInstance().getGoodsList());
        goodsListView.setLayoutManager(new LinearLayoutManager(this));
        goodsListView.setAdapter(goodsAdapter);

        //判断UI是否为空
        if (GoodsCache.getInstance().getGoodsList().size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(LiveRoomGoodsActivity.class.getName());
        super.onResume();
        // The cache is re-read on every resume, so changes made to it while another screen was on
        // top appear here. The title count is refreshed too, for example 直播商品（3）.
        if (goodsAdapter != null) {
            goodsAdapter.setList(GoodsCache.getInstance().getGoodsList());
            titleView.setText("直播商品（" + GoodsCache.getInstance().getGoodsList().size() + "）");
        }

        // The empty layout's visibility is recomputed from the cache size regardless of whether
        // the adapter exists.
        if (GoodsCache.getInstance().getGoodsList().size() > 0) {
            emptyLayout.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.VISIBLE);
        }
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(LiveRoomGoodsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(LiveRoomGoodsActivity.class.getName());
        super.onStop();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, LiveRoomGoodsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(LiveRoomGoodsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    public final void renderProductList(AnchorProductListBean bean) {
        // A full page leaves load-more open; a shorter page or a null list marks the end. With
        // pageSize 20, a page of 20 goods may have more after it, while a page of 7 means no more
        // data.
        if (bean.goodsList != null && bean.goodsList.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }

        if (bean.goodsList != null) {
            // The page is merged into the singleton cache. The screen always displays the whole
            // cache, never just the last page.
            GoodsCache.getInstance().mergeGoods(bean.goodsList);
        }

        titleView.setText("直播商品（" + GoodsCache.getInstance().getGoodsList().size() + "）");

        // The empty layout is only re-evaluated on a refresh; a load-more keeps whatever
        // visibility it had.
        if (refreshing) {
            if (GoodsCache.getInstance().getGoodsList().size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                emptyLayout.setVisibility(View.GONE);
            }
        }
        // The adapter is rebound to the cache's list after the merge, so merged goods appear even
        // when the title and empty state were already correct.
        goodsAdapter.setList(GoodsCache.getInstance().getGoodsList());
    }

}
