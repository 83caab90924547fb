/*
 * Loads an anchor's products page by page into a list with pull-to-refresh and load-more, and
 * tracks which items are selected. loadGoods picks the page from the refresh flag, sends the
 * request with the mode as the query type, and hands a callback holding this fragment;
 * applyProducts then replaces or extends goodsList, sets the no-more-data state, toggles the empty
 * view and updates the host's count. In mode "4" a local broadcast only marks reloadPending, and
 * the reload runs on the next onResume. The first resume always triggers one load.
 */
package chinatelecom.com.zhibo.frament;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.AddGoodsActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.goods.adapter.AddGoodsAdapter;
import app.talnelor.AddGoodsFinishListener;
import app.talnelor.AddGoodsLoadMoreListener;
import app.talnelor.AddGoodsRefreshListener;
import app.talnelor.AnchorProductsCallback;
import app.talnelor.OpenMainActivityListener;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BaseLoadingFragment;
import app.util.Logger;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class AddGoodsFragment extends BaseLoadingFragment {

    /**
     * View references are bound in onCreateView and stay null before it, so loadGoods, showEmpty
     * and applyProducts need the view to exist.
     */
    public RecyclerView goodsRecycler;
    public LinearLayout emptyLayout;
    public TextView emptyTitle, emptyDesc, toCartText;
    public RelativeLayout loadingLayout;
    public SmartRefreshLayout refreshLayout;

    /**
     * Lets onResume load automatically only once; later resumes reload only through reloadPending
     * in mode "4".
     */
    public boolean firstLoad = true;
    /**
     * One-based page number sent as "page"; loadGoods resets it to 1 on refresh and otherwise adds
     * one.
     */
    public int page = 1;
    /**
     * Sent as "size", and also the threshold applyProducts uses to decide whether another page may
     * exist.
     */
    public int pageSize = 20;
    public boolean refresh = true; //是否从第一页刷新, 初始化时为true
    /**
     * Collects every loaded page; the same list is given to the adapter when it is built and again
     * on each updateList.
     */
    public List<GoodsListData> goodsList;
    public AddGoodsAdapter adapter;
    /**
     * Sent as queryType by onResume; the value "4" also turns on the cart receiver, the deferred
     * reload and the cart wording of the empty view.
     */
    public String mode;

    /**
     * 收到选品车变化的广播后, 在onResume时重新加载
     */
    public boolean reloadPending = false;

    public String activeCode;
    /**
     * Reset to 0 on every refresh and by clearSelectedGoods; otherwise changed only through
     * setOffset.
     */
    public int offset = 0;

    public CartChangedReceiver cartReceiver;

    /**
     * Stores the type both in the field and in the arguments, so onCreate reads back the same
     * value for this instance or for one built with the empty constructor.
     */
    public AddGoodsFragment(String type) {
        mode = type;
        Bundle args = new Bundle();
        args.putString("mode", type);
        setArguments(args);
    }

    /**
     * Used when the system rebuilds a saved page; mode comes back from the arguments in onCreate.
     */
    public AddGoodsFragment() {
    }

    /**
     * Static accessors expose fields to other classes; each setter returns the value it stored.
     */
    public static boolean setReloadPending(AddGoodsFragment fragment, boolean value) {
        fragment.reloadPending = value;
        return value;
    }

    public static boolean setRefresh(AddGoodsFragment fragment, boolean value) {
        fragment.refresh = value;
        return value;
    }

    public static SmartRefreshLayout getRefreshLayout(AddGoodsFragment fragment) {
        return fragment.refreshLayout;
    }

    public static RelativeLayout getLoadingLayout(AddGoodsFragment fragment) {
        return fragment.loadingLayout;
    }

    public static int setOffset(AddGoodsFragment fragment, int value) {
        fragment.offset = value;
        return value;
    }

    public static String getMode(AddGoodsFragment fragment) {
        return fragment.mode;
    }

    public static AddGoodsAdapter getAdapter(AddGoodsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Uses the fragment's current refresh flag, so the caller sets it first to choose between the
     * first and the next page.
     */
    public static void requestGoods(AddGoodsFragment fragment, String queryType) {
        fragment.loadGoods(queryType);
    }

    public static void deliverProducts(AddGoodsFragment fragment, AnchorProductListBean dataBean) {
        fragment.applyProducts(dataBean);
    }

    public int getOffset() {
        return offset;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(AddGoodsFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Arguments must hold "mode"; this overwrites the field set by the constructor with the
        // same value.
        mode = getArguments().getString("mode");
        NBSFragmentSession.fragmentOnCreateEnd(AddGoodsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(AddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.AddGoodsFragment", container);
        View view = inflater.inflate(R.layout.fragment_addgoods_list, container, false);
        goodsRecycler = view.findViewById(R.id.goods_List);
        // Taken from the host activity's intent and sent unchanged in every product request.
        activeCode = getActivity().getIntent().getStringExtra("activeCode");
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        emptyLayout = view.findViewById(R.id.lay_goods_empty_ui);
        emptyTitle = view.findViewById(R.id.tv_empty_title);
        loadingLayout = view.findViewById(R.id.lay_list_loading);
        emptyDesc = view.findViewById(R.id.tv_desc);
        toCartText = view.findViewById(R.id.tv_toCart);
        toCartText.setOnClickListener(new OpenMainActivityListener(this));

        goodsList = new ArrayList<>();
        // The adapter is built over goodsList itself, so clearing or extending that list changes
        // what the adapter holds.
        adapter = new AddGoodsAdapter(R.layout.item_goods_fragment_list, goodsList);
        goodsRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsRecycler.setAdapter(adapter);
        adapter.setListener(new AddGoodsFinishListener(this));

        // Both gestures stay enabled; applyProducts only switches the no-more-data state after
        // each response.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new AddGoodsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new AddGoodsLoadMoreListener(this));

        /**
         * mode为"4"(选品车)时, 需要用动态广播监听选品车的变化
         */
        if(TextUtils.equals("4", mode)) {
            initLocalBroadcastReceiver();
        }

        NBSFragmentSession.fragmentOnCreateViewEnd(AddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.AddGoodsFragment");
        return view;
    }

    /**
     * 通过 LocalBroadcastManager 对 goodcart里面的数据变化进行动态监听
     */
    public final void initLocalBroadcastReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("shop_cart_list_changed"); //addAction用于添加一个动作，一个intent-filter中可以有多个动作，满足任意一个动作后就进入onReceive
        // A view built again drops the receiver of the view before it, so onDestroy has one to release.
        if (cartReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver);
        }
        cartReceiver = new CartChangedReceiver();
        // Registered with the activity's local broadcast manager, so only broadcasts sent inside
        // this app's process arrive.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(cartReceiver, intentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receiver exists only in mode "4", matching the registration in onCreateView.
        if(TextUtils.equals("4", mode)) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(cartReceiver); //取消监听
        }
    }

    /**
     * 主要是用于监听选品车有没有内容发生变化
     */
    public class CartChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.log("AddGoodsFragment选品车: 收到了本地广播");
            // Only records the change; the list is reloaded in onResume, so a change seen while
            // the page is paused is applied when it returns.
            reloadPending = true;
        }
    }

    public List<GoodsListData> getSelectedGoods() {
        return adapter.getSelectedGoods();
    }

    /**
     * Drops the adapter's selection and resets offset, then asks the host activity to refresh its
     * count; the host must be an AddGoodsActivity or the cast fails.
     */
    public void clearSelectedGoods() {
        offset = 0;
        adapter.clearSelection();
        ((AddGoodsActivity)getActivity()).updateGoodsNum();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(AddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.AddGoodsFragment");
        super.onResume();
        // On the first resume refresh is forced to true, so page becomes 1 and the list is
        // replaced.
        if (firstLoad) {
            firstLoad = false;
            refresh = true;
            loadGoods(mode);
        }
        //选品车有变化时重新加载
        if(TextUtils.equals("4", mode) && reloadPending) {
            reloadPending = false;
            refresh = true;
            loadGoods(mode);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.AddGoodsFragment");
    }

    /**
     * 请求主播商品列表
     */
    public final void loadGoods(final String queryType) {
        // With refresh true page becomes 1; with refresh false a list now on page 2 asks for page
        // 3.
        if (refresh) {
            page = 1;
        } else page++;

        // Hides any empty message and shows the loading view before the request; the loading view
        // is not hidden in this method.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        // The session nickname serves as the login name and anchor, and after shiftPhoneNumber as
        // the account.
        String phoneSrc = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest oKParameter = new OKCheckUrlRequest();
        oKParameter.getHeaderInfos().code = "anchorProductList";
        oKParameter.getHeaderInfos().setUserLoginName(phoneSrc);
        oKParameter.getHeaderInfos().token = token;
        oKParameter.getContent().put("account", ZBMainActivity.shiftPhoneNumber(phoneSrc));
        oKParameter.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        oKParameter.getContent().put("anchor", phoneSrc);
        oKParameter.getContent().put("activeCode", activeCode);
        // liveId and period are sent as empty strings on every call.
        oKParameter.getContent().put("liveId", "");
        oKParameter.getContent().put("period", "");
        oKParameter.getContent().put("queryType", queryType);
        oKParameter.getContent().put("page", String.valueOf(page));
        oKParameter.getContent().put("size", String.valueOf(pageSize));

        // The request targets anchorProductListUrl with the JSON built above, and the callback is
        // given this fragment so the result can reach it.
        a_2 apiRequest = b_2.b(ZBApplication.anchorProductListUrl);
        apiRequest.c(oKParameter.getJsonRequest());
        ((j_2) apiRequest).a(new AnchorProductsCallback(this));
    }

    public final void showEmpty(boolean visible) {
        if (visible) {
            if (TextUtils.equals("4", mode)) { //选品车选品列表为空
                emptyTitle.setText("暂未添加直播商品");
                emptyDesc.setVisibility(View.VISIBLE);
                toCartText.setVisibility(View.VISIBLE);
            } else {
                emptyTitle.setText("暂无商品");
                emptyDesc.setVisibility(View.GONE);
                toCartText.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    public final void applyProducts(AnchorProductListBean dataBean) {
        // With pageSize 20, a response of 20 items keeps load-more open; 7 items, or a null list,
        // marks that no more data exists.
        if (dataBean.goodsList != null && dataBean.goodsList.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }

        // A refresh drops earlier pages and resets offset before the new items are added; a
        // load-more keeps them and appends.
        if (refresh) {
            goodsList.clear();
            offset = 0;
        }
        List<GoodsListData> newGoods = dataBean.goodsList;
        if (newGoods != null) {
            goodsList.addAll(newGoods);
        }
        // Emptiness is checked after merging, so an empty later page still shows the existing
        // items; then the adapter gets the list and the refresh flag, and the host activity, which
        // must be an AddGoodsActivity, updates its count.
        showEmpty(goodsList.size() == 0);
        //更新列表
        adapter.updateList(refresh, goodsList);
        ((AddGoodsActivity)getActivity()).updateGoodsNum();
    }

    @Override
    public void onPause() {
        // Tracing calls wrap the lifecycle steps; this one records the pause along with whether
        // the fragment is visible.
        NBSFragmentSession.getInstance().fragmentSessionPause(AddGoodsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(AddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.AddGoodsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(AddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.AddGoodsFragment");
    }

    /**
     * Only delegates to the base class; no receiver or request is touched here.
     */
    @Override
    public void onStop() {
        super.onStop();
    }

}
