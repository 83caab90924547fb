/*
 * Shows a paged, filterable goods search list and lets the anchor add results to a cart. Typing a
 * search, toggling the sort bar, applying the filter dialog, pull-to-refresh and load-more all set
 * isRefresh and then call queryGoods with the keywords, sort, brokerage and goodsOrigin fields, so
 * those fields plus page form the shared query state. A successful query goes to initListData,
 * which either replaces or extends lists and hands it to the adapter. Tapping an item's add button
 * calls getCartDetailOperation. A local receiver registered in onCreate and unregistered in
 * onDestroy updates the adapter's cart status when a cart-change broadcast arrives.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ShoppingCartActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.GetCartDetailOperationBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.bean.QueryGoodsBean;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.base.OkBaseResponse;
import chinatelecom.com.zhibo.network.base.OkStringCallBack;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

import app.goods.adapter.CartGoodsAdapter;
import app.goods.adapter.FilterAdapter;
import app.dialog.GoodsFilterDialogFragment;
import app.util.AppUtils;
import app.util.BroadcastSender;
import app.util.Logger;
import app.util.AnchorSession;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.d_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

@NBSInstrumented
public class GoodsSearchActivity extends BaseActivity implements View.OnClickListener {

    public NBSTraceUnit _nbs_trace;
    public RecyclerView searchList;
    public CartGoodsAdapter goodsSearchAdapter;
    public SmartRefreshLayout smartRefreshLayout;
    public LinearLayout lay_goods_empty_ui, lay_filter_dialog;
    public RelativeLayout lay_filter_ui;
    public RecyclerView filter_list;
    /**
     * Given to the adapter only when it is built; results later reach the adapter through
     * setList(lists).
     */
    public List<GoodsListData> allDataList;
    /**
     * Results gathered across pages: cleared on a refresh and appended to on load-more.
     */
    public List<GoodsListData> lists;
    public TextView tv_search;
    public EditText et_search_text;
    public ImageView iv_back;
    public GoodsFilterDialogFragment filterDialogFragment;
    /**
     * Zero-based page number of the request in flight or last made; every refresh puts it back to
     * 0.
     */
    public int page = 0;
    /**
     * Sent as the request size and also used as the end-of-data test: a page with fewer items than
     * this stops load-more.
     */
    public int pageSize = 20;
    /**
     * The four query fields start empty and are sent with every queryGoods call; sort holds a
     * filter label, brokerage and goodsOrigin come from the filter dialog.
     */
    public String sort = "";
    public String brokerage = "";
    public String goodsOrigin = "";
    public String keywords = "";
    /**
     * Each trigger sets this before calling queryGoods: true restarts at page 0 and replaces the
     * list, false asks for the next page and appends to it.
     */
    public boolean isRefresh = true;
    public MyLocalBroadcastReceiver myLocalBroadcastReceiver;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Paired with activityCreateEndIns on the last line of this method.
        NBSTraceEngine.startTracing(GoodsSearchActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        View decorView = getWindow().getDecorView();
        // 设置状态栏图标为深色
        decorView.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        searchList = findViewById(R.id.searchList);
        filter_list = findViewById(R.id.filter_list);
        tv_search = findViewById(R.id.tv_search);
        et_search_text = findViewById(R.id.et_search_text);
        lay_filter_dialog = findViewById(R.id.lay_filter_dialog);
        iv_back = findViewById(R.id.iv_back);
        lay_filter_ui = findViewById(R.id.lay_filter_ui);
        lay_goods_empty_ui = findViewById(R.id.lay_goods_empty_ui);
        // Has to exist before initView, which passes it to the adapter.
        allDataList = new ArrayList<>();

        tv_search.setOnClickListener(this);
        iv_back.setOnClickListener(this);
        lay_filter_dialog.setOnClickListener(this);
        // Created here, before any query can finish, because initListData clears and fills it.
        lists = new ArrayList<>();
        smartRefreshLayout = findViewById(R.id.smartRefreshLayout);
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        // Pull-down restarts the current query at page 0 without changing any filter.
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                isRefresh = true;
                queryGoods(keywords, sort, brokerage, goodsOrigin);
            }
        });
        // Pull-up keeps every filter and asks for the page after the current one.
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                isRefresh = false;
                queryGoods(keywords, sort, brokerage, goodsOrigin);
            }
        });

        et_search_text.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed with true; other
                // actions return false so the default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimmed here, so surrounding spaces are never sent from the keyboard path.
                    keywords = et_search_text.getText().toString().trim();
                    // 隐藏输入法
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(et_search_text.getWindowToken(), 0);
                    isRefresh = true;
                    queryGoods(keywords, sort, brokerage, goodsOrigin);
                    return true;
                }
                return false;
            }
        });
        // initView needs the views found above and allDataList, so it runs after them.
        initView();
        registerBackGroundReceiver();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initView() {
        // Every row uses item_search_goods; the adapter starts from the still-empty allDataList.
        goodsSearchAdapter = new CartGoodsAdapter(R.layout.item_search_goods, allDataList);
        searchList.setLayoutManager(new LinearLayoutManager(this));
        searchList.setAdapter(goodsSearchAdapter);
        goodsSearchAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
                // Only taps on a row's add button react; other child views are ignored.
                if (view.getId() == R.id.tv_add_btn) {
                    GoodsListData goodsListData = (GoodsListData) adapter.getData().get(position);
                    // A status of "1" opens the cart screen instead of sending another add
                    // request. Any other status sends actionType "1" (add) for this one goods id.
                    if (TextUtils.equals("1", goodsListData.selectionCartStatus)) {
                        Intent intent = new Intent(GoodsSearchActivity.this, ShoppingCartActivity.class);
                        // Passes this screen's own activeCode extra on, so the cart screen gets
                        // the same value.
                        intent.putExtra("activeCode", getIntent().getStringExtra("activeCode"));
                        startActivity(intent);
                    } else {
                        // Add to cart
                        getCartDetailOperation("1", new String[]{goodsListData.goodsId});
                    }

                }
            }
        });

        // The label text itself becomes the sort value sent to the server.
        List<String> data = new ArrayList<>();
        data.add("上新");
        data.add("佣金率");
        FilterAdapter pusherShopFilterAdapter = new FilterAdapter(R.layout.item_shopcenter_filter, data);
        filter_list.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        filter_list.setAdapter(pusherShopFilterAdapter);

        pusherShopFilterAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Tapping the selected label clears the selection; tapping another selects it.
                // Example: with 0 selected, tapping 0 gives -1 and sort "", then tapping 1 gives 1
                // and sort is the second label.
                if (position == pusherShopFilterAdapter.getSelectedIndex()) {
                    pusherShopFilterAdapter.setSelectedIndex(-1);
                } else {
                    pusherShopFilterAdapter.setSelectedIndex(position);
                }

                if (pusherShopFilterAdapter.getSelectedIndex() == -1) {
                    sort = "";
                } else {
                    sort = pusherShopFilterAdapter.getData().get(pusherShopFilterAdapter.getSelectedIndex());
                }


                // A full redraw is needed so the previously selected label also loses its
                // highlight.
                adapter.notifyDataSetChanged();
                // A new sort order starts over from page 0.
                isRefresh = true;
                queryGoods(keywords, sort, brokerage, goodsOrigin);
            }
        });
    }

    // 注册购物车商品变化的本地广播接收者
    private void registerBackGroundReceiver() {
        // The receiver is kept in a field so onDestroy can unregister the same instance.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shop_cart_list_changed");// 主播购物车中商品列表发生变化
        myLocalBroadcastReceiver = new MyLocalBroadcastReceiver();
        LocalBroadcastManager.getInstance(this).registerReceiver(myLocalBroadcastReceiver, intentFilter);
    }


    @Override
    public void onClick(View v) {
        // Paired with onClickEventExit after the switch, so every click runs between the two
        // tracking calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.tv_search:
                startSearch();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_filter_dialog:
                showFilterDialog();
                break;

        }
        NBSActionInstrumentation.onClickEventExit();
        com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void showFilterDialog() {
        // A new dialog is built on each open and is seeded with the current goodsOrigin and
        // brokerage values.
        filterDialogFragment = GoodsFilterDialogFragment.newInstance(goodsOrigin, brokerage);
        filterDialogFragment.setFilterListener(new GoodsFilterDialogFragment.GoodsFilterListener() {
            @Override
            public void reset() {
                goodsOrigin = "";
                brokerage = "";
                isRefresh = true;
                queryGoods(keywords, sort, brokerage, goodsOrigin);
            }

            @Override
            public void goodsOrigin(String goodsorigin, String goodsbrokerage) {
                // Closes the dialog without throwing when the activity's state has already been
                // saved, then applies both values and requeries from page 0.
                filterDialogFragment.dismissAllowingStateLoss();
                goodsOrigin = goodsorigin;
                brokerage = goodsbrokerage;
                isRefresh = true;
                queryGoods(keywords, sort, brokerage, goodsOrigin);
            }
        });
        filterDialogFragment.show(getSupportFragmentManager(), "filterDialogFragment");
    }

    private void startSearch() {

        // Takes the text as typed and restarts at page 0 with the current filters.
        keywords = et_search_text.getText().toString();
        isRefresh = true;
        queryGoods(keywords, sort, brokerage, goodsOrigin);
    }


    /**
     * The parameters share the fields' names and every caller passes the fields themselves, so the
     * request always reflects the current query state.
     */
    public void queryGoods(String keywords, String sort, String brokerage, String goodsOrigin) {
        // page changes before the request goes out, so it already holds the number being
        // requested; a failure steps it back, so the same page is asked again.
        if (isRefresh) {
            page = 0;
        } else {
            page++;
        }
        // Expects the session to hold a login response; token, teamId and provinceTeamId are all
        // read from it.
        String nickname = AnchorSession.getInstance().getNickname();
        String loginToken = AnchorSession.getInstance().getLoginResponse().token;
        String teamId = AnchorSession.getInstance().getLoginResponse().teamId;
        String provinceTeamId = AnchorSession.getInstance().getLoginResponse().provinceTeamId;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "queryGoods";
        request.getHeaderInfos().setUserLoginName(nickname);
        request.getHeaderInfos().token = loginToken;
        // The nickname is sent as userId and anchor, and account is shiftPhoneNumber applied to
        // it.
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(nickname));
        request.getContent().put("clientVersion", AppUtils.getVersionName(this));
        request.getContent().put("userId", nickname);
        request.getContent().put("anchor", nickname);
        request.getContent().put("teamId", teamId);
        request.getContent().put("provinceTeamId", provinceTeamId);
        request.getContent().put("keywords", keywords);
        request.getContent().put("brokerage", brokerage);
        request.getContent().put("goodsOrigin", goodsOrigin);
        request.getContent().put("sort", sort);
        // Both values go as strings. Example: refresh sends page 0, then two load-mores send 1 and
        // 2, each with size 20.
        request.getContent().put("page", String.valueOf(page));
        request.getContent().put("size", String.valueOf(pageSize));
        a_2 apiRequest = b_2.b(ZBApplication.queryGoodsUrl);

        apiRequest.c(request.getJsonRequest());

        ((j_2) apiRequest).a(new OkStringCallBack<OkBaseResponse<QueryGoodsBean>>() {
            @Override
            public void onBefore(d_2 params) {
                super.onBefore(params);
                // A progress dialog is shown before the request; onAfter closes it.
                showDialog();
            }

            @Override
            public void onError(Call call, @Nullable Response response, Exception e) {
                super.onError(call, response, e);
                // Undoes the step made before the request. Example: a load-more moved page from 1
                // to 2 and failed, so page returns to 1 and the next load-more asks for 2 again.
                page--;
                // With a response, the exception's message is shown; with none, a fixed timeout
                // message is shown.
                if (response != null) {
                    showToast(e.getMessage());
                } else {
                    showToast("请求服务器超时");
                }
            }

            @Override
            public void onAfter(OkBaseResponse<QueryGoodsBean> response, Exception exception) {
                super.onAfter(response, exception);
                // Ends both the refresh and the load-more indicator, whichever one started this
                // query.
                closeDialog();
                smartRefreshLayout.finishRefresh();
                smartRefreshLayout.finishLoadMore();
            }

            @Override
            public void onSuccess(OkBaseResponse<QueryGoodsBean> response, Call call, Response response1) {
                // Both the header code and the resultCode must be "0000" before the goods list is
                // used.
                if (TextUtils.equals(response.headerInfos.code, "0000")) {
                    if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                        initListData(response.responseData.data.data.goodsSearchesList);
                    } else {
                        // Same step-back as in onError, with the server's resultDesc shown.
                        page--;
                        showToast(response.responseData.resultDesc);
                    }
                } else {
                    // Header failure: page is stepped back and the header's reason is shown.
                    page--;
                    showToast(response.headerInfos.reason);
                }

            }

        });

    }

    private void initListData(List<GoodsListData> partList) {
        // The filter bar is shown once any successful result arrives, even an empty one.
        lay_filter_ui.setVisibility(View.VISIBLE);
        // A refresh drops earlier pages so the new page 0 replaces them.
        if (isRefresh) {
            lists.clear();
        }
        // Example with pageSize 20: a page of 20 keeps load-more open, while 12 items or a null
        // list mark the end of data.
        if (partList != null && partList.size() >= pageSize) {
            smartRefreshLayout.setNoMoreData(false);//恢复上拉状态
        } else {
            smartRefreshLayout.setNoMoreData(true);
        }
        // A null list adds nothing, so after a refresh the list stays empty.
        if (partList != null) {
            lists.addAll(partList);
        }

        // The empty view follows the total gathered so far, not the size of this page.
        if (lists.size() == 0) {
            lay_goods_empty_ui.setVisibility(View.VISIBLE);
        } else {
            lay_goods_empty_ui.setVisibility(View.GONE);
        }

        // The adapter is handed the whole accumulated list on every result.
        goodsSearchAdapter.setList(lists);
    }

    /**
     * actionType goes both to the server and to the broadcast sent on success. This screen only
     * passes "1" (add).
     */
    public void getCartDetailOperation(String actionType, String[] goodsIdArr) {
        // Uses the same session nickname and token as queryGoods; the login response must be
        // present.
        String nickname = AnchorSession.getInstance().getNickname();
        String loginToken = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getCartDetailOperation";
        request.getHeaderInfos().setUserLoginName(nickname);
        request.getHeaderInfos().token = loginToken;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(nickname));
        request.getContent().put("anchor", nickname);
        request.getContent().put("actionType", actionType);
        // The id array is put into the content as it is, next to the string fields.
        request.getContent().put("goodsIdArr", goodsIdArr);
        request.getContent().put("clientVersion", AppUtils.getVersionName(this));
        a_2 apiRequest = b_2.b(ZBApplication.cartDetailOperationUrl);

        apiRequest.c(request.getJsonRequest());

        ((j_2) apiRequest).a(new OkStringCallBack<OkBaseResponse<GetCartDetailOperationBean>>() {
            @Override
            public void onBefore(d_2 params) {
                super.onBefore(params);
                showDialog();
            }

            @Override
            public void onError(Call call, @Nullable Response response, Exception e) {
                super.onError(call, response, e);
                // Only a toast is shown; cart status is left as it was.
                if (response != null) {
                    showToast(e.getMessage());
                } else {
                    showToast("请求服务器超时");
                }
            }

            @Override
            public void onAfter(OkBaseResponse<GetCartDetailOperationBean> response, Exception exception) {
                super.onAfter(response, exception);
                // Closes the dialog; this request has no refresh indicator to end.
                closeDialog();
            }

            @Override
            public void onSuccess(OkBaseResponse<GetCartDetailOperationBean> response, Call call, Response response1) {
                if (TextUtils.equals(response.headerInfos.code, "0000")) {
                    if (TextUtils.equals(response.responseData.resultCode, "0000")) {
                        // Inside a "0000" result, an inner data value of "0" means the add worked;
                        // any other value shows the failure toast.
                        if (TextUtils.equals("0", response.responseData.data.data)) {
                            showToast("添加成功");
                            // The same actionType and ids go to BroadcastSender, so the change is
                            // announced only after the server confirms it.
                            BroadcastSender.sendActionBroadcast(GoodsSearchActivity.this, actionType, goodsIdArr);
                        } else {
                            showToast("添加失败");
                        }
                    } else {
                        showToast(response.responseData.resultDesc);
                    }
                } else {
                    showToast(response.headerInfos.reason);
                }
            }
        });
    }

    /**
     * Handles local broadcasts carrying a goodsId string list and an actionType, and passes both
     * to the adapter to update each row's cart status.
     */
    public class MyLocalBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("GoodsSearchActivity: 收到了本地广播");
            // Nothing is read from a null intent.
            if (intent == null) {
                return;
            }

            ArrayList<String> _listString = intent.getStringArrayListExtra("goodsId");
            String actionType = intent.getStringExtra("actionType");

            // A missing or empty id list changes nothing.
            if (_listString != null && _listString.size() > 0) {
                // 更改下该列表的商品加购状态
                if (goodsSearchAdapter != null) {
                    goodsSearchAdapter.updateCartStatus(actionType, _listString);
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        // Unregisters the same instance registered in onCreate, before the base class tears down.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(myLocalBroadcastReceiver);
        super.onDestroy();
    }
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then returns whatever the default handling returns.
        NBSActionInstrumentation.onKeyDownAction(keyCode,GoodsSearchActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

        /**
         * These lifecycle overrides only add tracking calls around the super call and change no
         * behaviour.
         */
        @Override
        public void onResume() {
            NBSAppInstrumentation.activityResumeBeginIns(GoodsSearchActivity.class.getName());
            super.onResume();
            NBSAppInstrumentation.activityResumeEndIns();
        }

        @Override
        public void onRestart() {
            NBSAppInstrumentation.activityRestartBeginIns(GoodsSearchActivity.class.getName());
            super.onRestart();
            NBSAppInstrumentation.activityRestartEndIns();
        }

        @Override
        public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GoodsSearchActivity.class.getName());
            super.onStart();
            NBSAppInstrumentation.activityStartEndIns();
        }

        @Override
        public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GoodsSearchActivity.class.getName());
            super.onStop();
        }

}
