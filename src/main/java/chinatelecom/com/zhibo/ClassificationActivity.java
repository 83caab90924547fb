/*
 * Lists the goods of one category, taken from the launching intent's level1 and level2, with
 * paging, pull-to-refresh, sort chips and a filter dialog. queryGoods sends the current filters
 * and page number to the server, with QueryGoodsCallback handling the reply. initListData merges a
 * page of results into the shown list, either replacing it or appending to it depending on
 * firstPage. The refresh and load-more listeners, the sort-chip listener and the filter-dialog
 * listener are all given this activity, and share its public filter fields and firstPage. Cart
 * changes arrive as a local broadcast, which CartChangedReceiver forwards to the adapter. Cart
 * operations go through getCartDetailOperation.
 */
package chinatelecom.com.zhibo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.goods.adapter.CartGoodsAdapter;
import app.goods.adapter.FilterAdapter;
import app.dialog.GoodsFilterDialogFragment;
import app.listener.AddToCartCallback;
import app.listener.CartButtonClickListener;
import app.listener.CategoryItemClickListener;
import app.listener.ClassificationLoadMoreListener;
import app.listener.ClassificationRefreshListener;
import app.listener.GoodsOriginListener;
import app.listener.QueryGoodsCallback;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.Logger;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ClassificationActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView goodsRecyclerView;
    public RecyclerView filterRecyclerView;
    public RelativeLayout filterLayout;//分类筛选布局
    public LinearLayout filterDialogLayout;//筛选锋迷弹框布局
    public CartGoodsAdapter goodsAdapter;
    public SmartRefreshLayout refreshLayout;//刷新布局
    public ImageView backImage;
    public TextView titleText;
    public LinearLayout shopCartLayout;//购物车
    public LinearLayout emptyLayout;//空商品列表布局
    /**
     * The adapter's initial list; initListData later hands allGoods to setList instead.
     */
    public List<GoodsListData> goodsList;
    /**
     * Holds every page loaded since the last first-page load, and is emptied only when firstPage
     * is true.
     */
    public List<GoodsListData> allGoods;//局部的商品列表

    public GoodsFilterDialogFragment filterDialog;

    /**
     * Filter values start empty and are sent unchanged in each query.
     */
    public String keywords = "";
    /**
     * Replaced from the intent in onCreate; a missing extra makes it null.
     */
    public String firstLevel = "";
    public String secondLevel = "";
    public String sort = "";
    public String brokerage = "";//佣金范围
    public String goodsOrigin = "";//商家直选
    /**
     * Zero-based page index: queryGoods resets it to 0 for a first page and adds one otherwise, so
     * successive loads request pages 0, 1, 2 and so on.
     */
    public int pageNum = 0;
    /**
     * Also the threshold in initListData, where a page of fewer than 20 items marks the end of the
     * data.
     */
    public int pageSize = 20;//每页数量
    /**
     * Read by both queryGoods and initListData, so it must keep one value from the time a query is
     * sent until its result is merged.
     */
    public boolean firstPage = true;//是否是第一页
    public CartChangedReceiver receiver;//本地广播动态注册

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ClassificationActivity.class.getName());
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_classification);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        goodsRecyclerView = findViewById(R.id.searchList);
        filterRecyclerView = findViewById(R.id.filter_list);
        filterDialogLayout = findViewById(R.id.lay_filter_dialog);
        backImage = findViewById(R.id.iv_back);
        titleText = findViewById(R.id.tv_title);
        filterLayout = findViewById(R.id.lay_filter);
        shopCartLayout = findViewById(R.id.lay_shop_cart);
        emptyLayout = findViewById(R.id.lay_goods_empty_ui);
        goodsList = new ArrayList<>();

        backImage.setOnClickListener(this);
        filterDialogLayout.setOnClickListener(this);
        shopCartLayout.setOnClickListener(this);

        allGoods = new ArrayList<>();

        // The title may be null if the extra is missing; setText then shows nothing.
        String title = getIntent().getStringExtra("title");//分类标题
        firstLevel = getIntent().getStringExtra("level1");
        secondLevel = getIntent().getStringExtra("level2");
        titleText.setText(title);

        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);

        //设置刷新回调事件
        refreshLayout.setOnRefreshListener(new ClassificationRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ClassificationLoadMoreListener(this));

        // initView runs before the first query so the adapter exists when results are merged, and
        // the receiver is registered before any query is sent.
        initView();
        registerBackGroundReceiver();

        // The first load uses the empty defaults with firstPage true, so page 0 is requested.
        queryGoods(keywords,sort,brokerage,goodsOrigin);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ClassificationActivity.class.getName());
        return super.onKeyDown(keyCode,event);
    }

    public void queryGoods(String keywords, String sort, String brokerage, String goodsOrigin){
        // Example: firstPage true gives page 0, while with firstPage false successive calls send
        // 1, 2, 3, because pageNum is raised before the request is built.
        if(firstPage){
            pageNum = 0;
        }else{
            pageNum += 1;
        }

        // The session must already hold a login response, since its fields are read directly.
        String phoneNum = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        String teamId = AnchorSession.getInstance().getLoginResponse().teamId;
        String provinceTeamId = AnchorSession.getInstance().getLoginResponse().provinceTeamId;
        OkBaseRequest hostRequest = new OKCheckUrlRequest();
        hostRequest.getHeaderInfos().code = "queryGoods";
        hostRequest.getHeaderInfos().setUserLoginName(phoneNum);
        hostRequest.getHeaderInfos().token = token;
        // account carries the number after ZBMainActivity.shiftPhoneNumber, while userId and
        // anchor carry it unchanged.
        hostRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phoneNum)); //手机号码
        hostRequest.getContent().put("clientVersion", AppUtils.getVersionName(this));
        hostRequest.getContent().put("userId", phoneNum);
        hostRequest.getContent().put("anchor", phoneNum);
        hostRequest.getContent().put("teamId", teamId);
        hostRequest.getContent().put("provinceTeamId", provinceTeamId);
        // keywords, sort, brokerage and goodsOrigin come from the parameters, not the fields of
        // the same names; level1 and level2 always come from the fields.
        hostRequest.getContent().put("keywords", keywords);
        hostRequest.getContent().put("level1", firstLevel);
        hostRequest.getContent().put("level2", secondLevel);
        hostRequest.getContent().put("brokerage", brokerage);
        hostRequest.getContent().put("goodsOrigin", goodsOrigin);
        hostRequest.getContent().put("sort", sort);
        // Page and size are sent as strings.
        hostRequest.getContent().put("page", String.valueOf(pageNum));
        hostRequest.getContent().put("size", String.valueOf(pageSize));
        a_2 apiRequest = b_2.b(ZBApplication.queryGoodsUrl);
        apiRequest.c(hostRequest.getJsonRequest());
        ((j_2) apiRequest).a(new QueryGoodsCallback(this));
    }

    public final void initView(){
        goodsAdapter = new CartGoodsAdapter(R.layout.item_search_goods,goodsList);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(goodsAdapter);
        // Clicks on views inside an item, rather than the item itself, go to
        // CartButtonClickListener.
        goodsAdapter.setOnItemChildClickListener(new CartButtonClickListener(this));

        // Two sort chips in this fixed order; the click listener receives both this activity and
        // the chip adapter.
        List<String> filters = new ArrayList<>();
        filters.add("上新");
        filters.add("佣金率");
        FilterAdapter filterAdapter = new FilterAdapter(R.layout.item_shopcenter_filter,filters);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(this,RecyclerView.HORIZONTAL,false));
        filterRecyclerView.setAdapter(filterAdapter);
        filterAdapter.setOnItemClickListener(new CategoryItemClickListener(this,filterAdapter));
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.lay_filter_dialog:
                showFilterDialog();
                break;
            case R.id.lay_shop_cart:
                // Unlike the add-goods screen, no activeCode extra is passed here.
                startActivity(new Intent(this, TCMainActivity.class).putExtra("token", AnchorSession.getInstance().getLoginResponse().token)
                        .putExtra("phone", AnchorSession.getInstance().getNickname()).putExtra("allowUpload", AnchorSession.getInstance().getLoginResponse().allowUpload)
                        .putExtra("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId));
                break;
            case R.id.iv_back:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void registerBackGroundReceiver(){
        //注册一个本地广播监听(RecyclerView中处于购物车状态的商品)
        IntentFilter filter = new IntentFilter();
        // Only intents carrying exactly this action reach the receiver.
        filter.addAction("shop_cart_list_changed");
        receiver = new CartChangedReceiver();
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app arrive;
        // onDestroy unregisters this same instance.
        LocalBroadcastManager.getInstance(this).registerReceiver(receiver,filter);
    }

    /**
     * Sends a cart operation for the given goods ids; actionType and goodsIds are also passed to
     * AddToCartCallback.
     */
    public void getCartDetailOperation(String actionType,String[] goodsIds){
        String phoneNum = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest hostRequest = new OKCheckUrlRequest();
        hostRequest.getHeaderInfos().code = "getCartDetailOperation";
        hostRequest.getHeaderInfos().setUserLoginName(phoneNum);
        hostRequest.getHeaderInfos().token = token;
        hostRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phoneNum)); //手机号码
        hostRequest.getContent().put("anchor", phoneNum); //主播号码
        hostRequest.getContent().put("actionType", actionType); //用户操作类型
        // goodsIdArr is put as a String array, not as a joined string.
        hostRequest.getContent().put("goodsIdArr", goodsIds); //要处理的商品id列表
        hostRequest.getContent().put("clientVersion", AppUtils.getVersionName(this)); //版本号
        a_2 apiRequest = b_2.b(ZBApplication.cartDetailOperationUrl);
        apiRequest.c(hostRequest.getJsonRequest());
        ((j_2) apiRequest).a(new AddToCartCallback(this,actionType,goodsIds));
    }

    /**
     * On a first page the accumulated list is emptied before the new goods are added; later pages
     * are appended.
     */
    public final void initListData(List<GoodsListData> goods){
        if(firstPage){
            allGoods.clear();
        }

        // The filter bar is decided only on first pages: it is shown when the page has goods and
        // hidden when the page is null or empty; later pages leave it unchanged.
        if(firstPage == true && goods !=null && goods.size()>0){
            //只有第一页返回有商品的时候才会显示商品排序和分页过滤
            filterLayout.setVisibility(View.VISIBLE);
        }else if(firstPage){
            filterLayout.setVisibility(View.GONE);
        }

        // 判断所有的商品有没有加载完毕
        if (goods!=null && goods.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);//没有加载完毕
        } else {
            refreshLayout.setNoMoreData(true);//已经加载完毕
        }

        if(goods != null){
            allGoods.addAll(goods);
        }
        // The empty view follows the accumulated total, not this page, so an empty later page
        // keeps the items already shown.
        emptyLayout.setVisibility(allGoods.size() == 0 ? View.VISIBLE : View.GONE);

        goodsAdapter.setList(allGoods);
    }

    //商家直选与分佣筛选
    public final void showFilterDialog(){
        // The dialog is created from the current goodsOrigin and brokerage values.
        filterDialog = GoodsFilterDialogFragment.newInstance(goodsOrigin,brokerage);
        filterDialog.setFilterListener(new GoodsOriginListener(this));
        filterDialog.show(getSupportFragmentManager(),"filterDialogFragment");
    }

    @Override
    public void onDestroy() {
        // Unregisters before super.onDestroy, using the receiver stored at registration.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ClassificationActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ClassificationActivity.class.getName());
        super.onStop();
    }

    public class CartChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("ClassificationActivity: 收到了本地广播");
            // A null intent is ignored.
            if (null == intent) {
                return;
            }
            ArrayList<String> goodsId = intent.getStringArrayListExtra("goodsId");
            String actionType = intent.getStringExtra("actionType");
            // Broadcasts with no ids, or arriving before initView has created the adapter, are
            // dropped; actionType is passed on even when null.
            if(goodsId!=null && goodsId.size()>0 && goodsAdapter!=null){
                goodsAdapter.updateCartStatus(actionType, goodsId);//广播通知CartGoodsAdapter更新购物车状态
            }
        }
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ClassificationActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ClassificationActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
