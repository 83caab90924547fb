/*
 * Shows one tab of a live stream's goods in a pull-to-refresh list. Tab type 1 shows listed goods
 * and requests query type "6"; any other type shows goods waiting to be listed and requests "5".
 * onResume and the local broadcast receiver set isRefresh and call requestGoodsList. Results come
 * back through the static deliver methods into handleLineListResult or handlePreLineResult. Both
 * handlers fill the shared goodsList, switch the empty view and report counts to an optional
 * GoodsCountListener. The listed tab saves its goods in GoodsCache as pending goods, and the
 * waiting tab removes those goods by goodsId from its own merged list.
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
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.goods.adapter.GoodsManageAdapter;
import app.goods.adapter.GoodsRemovableAdapter;
import app.talnelor.GoodsAddCallback;
import app.talnelor.GoodsChildClickListener;
import app.talnelor.GoodsStatusComparator;
import app.talnelor.TalneLorChildClickListener;
import app.talnelor.TalneLorLoadMoreListener;
import app.talnelor.TalneLorRefreshListener;
import app.talnelor.ProductTypeCallback;
import app.talnelor.TicketCallback;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BaseLoadingFragment;
import app.util.GoodsCache;
import app.util.Logger;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * 商品管理
 */
@NBSInstrumented
public class LiveStreamingGoodsTabFragment extends BaseLoadingFragment {
    /**
     * Created only for tab type 1 in setupLineList, so it stays null on the waiting tab;
     * handleLineListResult checks for null before using it.
     */
    public GoodsManageAdapter lineAdapter;
    public RecyclerView goodsRecyclerView;
    public LinearLayout emptyLayout;
    public TextView emptyTitle;
    /**
     * Created again in every onCreateView, so the handlers and requestGoodsList must run only
     * after a view exists.
     */
    public List<GoodsListData> goodsList;
    public SmartRefreshLayout refreshLayout;
    public RelativeLayout loadingLayout;

    /**
     * Static, so every instance shares it; it holds the last count parsed in handleLineListResult
     * or set through setShopCount.
     */
    public static int shopCount = 0;
    public String activeCode = "";
    public String liveId = "";
    public String period = "";
    /**
     * Value 1 takes the listed-goods path; other values take the waiting path in onCreateView and
     * onResume, but the receiver and pendingReload reload only types 1 and 2.
     */
    public int tabType;
    /**
     * Cleared on the first onResume so that only the first resume triggers the initial load.
     */
    public boolean initialLoad = true;

    public GoodsCountListener listener;
    /**
     * Starts at 1. requestGoodsList resets it to 1 on refresh and raises it by one on load more.
     */
    public int pageIndex = 1;
    /**
     * Also the threshold handlePreLineResult uses to decide whether another page may exist.
     */
    public int pageSize = 20;
    /**
     * True means the next result replaces goodsList; false means it is appended as a further page.
     */
    public boolean isRefresh = true;
    /**
     * Set by a lazy broadcast and consumed, then cleared, in the next onResume.
     */
    public boolean pendingReload = false;
    public GoodsRemovableAdapter preLineAdapter;  //待上架商品Adapter
    public LineListChangedReceiver receiver;

    /**
     * Used when the system rebuilds a saved tab; its values come back from the arguments in onCreate.
     */
    public LiveStreamingGoodsTabFragment() {
    }

    /**
     * Values go both into fields and into the arguments bundle, so onCreate can restore them after
     * the system recreates the fragment.
     */
    public LiveStreamingGoodsTabFragment(int type, String activeCode, String liveId, String period) {
        tabType = type;
        this.activeCode = activeCode;
        this.liveId = liveId;
        this.period = period;
        Bundle args = new Bundle();
        args.putInt("tabType", type);
        args.putString("activeCode", activeCode);
        args.putString("liveId", liveId);
        args.putString("period", period);
        setArguments(args);
    }

    public static int getTabType(LiveStreamingGoodsTabFragment fragment) {
        return fragment.tabType;
    }

    public static GoodsCountListener getListener(LiveStreamingGoodsTabFragment fragment) {
        return fragment.listener;
    }

    public static int getShopCount() {
        return shopCount;
    }

    public static SmartRefreshLayout getRefreshLayout(LiveStreamingGoodsTabFragment fragment) {
        return fragment.refreshLayout;
    }

    public static void showEmptyView(LiveStreamingGoodsTabFragment fragment, boolean showEmpty) {
        fragment.applyEmptyVisible(showEmpty);
    }

    /**
     * Returns the value it was given, so a caller can use it inside an expression.
     */
    public static boolean setRefresh(LiveStreamingGoodsTabFragment fragment, boolean isRefresh) {
        fragment.isRefresh = isRefresh;
        return isRefresh;
    }

    /**
     * 页码减一，返回减一之前的页码
     */
    public static int decrementPageIndex(LiveStreamingGoodsTabFragment fragment) {
        // Pairs with the pageIndex++ in requestGoodsList: after a request for page 3, this returns
        // 3 and leaves pageIndex at 2, so the next load more asks for page 3 again.
        return fragment.pageIndex--;
    }

    public static void deliverPreLineResult(LiveStreamingGoodsTabFragment fragment, AnchorProductListBean bean) {
        fragment.handlePreLineResult(bean);
    }

    public static void loadGoodsList(LiveStreamingGoodsTabFragment fragment, String requestType) {
        fragment.requestGoodsList(requestType);
    }

    public static void selectGoods(LiveStreamingGoodsTabFragment fragment, int position, int listIndex, String actionType, String goodsId, boolean isPreAdd) {
        fragment.updateGoodsSelection(position, listIndex, actionType, goodsId, isPreAdd);
    }

    public static void deliverLineResult(LiveStreamingGoodsTabFragment fragment, AnchorProductListBean bean) {
        fragment.handleLineListResult(bean);
    }

    /**
     * Registers with the activity's LocalBroadcastManager, so only broadcasts sent inside this app
     * process reach the receiver.
     */
    public final void registerReceiver() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("on_line_list_changed");
        // A view built again drops the receiver of the view before it, so onDestroy has one to release.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        }
        receiver = new LineListChangedReceiver();
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(receiver, intentFilter);
    }

    /**
     * Handles broadcasts aimed at one tab. A lazy broadcast only marks the tab for reload on its
     * next resume; a non-lazy one reloads at once and clears the flag, so onResume does not load
     * the same data twice.
     */
    public class LineListChangedReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.info("LiveStreamingGoodsTabFragment: 收到了本地广播");
            if (intent == null) return;
            // Defaults to true, so a broadcast without this extra always defers the reload.
            boolean lazyRefresh = intent.getBooleanExtra("lazyRefresh", true);
            int loadTabType = intent.getIntExtra("type", 0);
            // Broadcasts meant for the other tab are ignored. The default of 0 matches only a
            // fragment whose tabType is 0.
            if (loadTabType == tabType) {
                if (lazyRefresh) {
                    pendingReload = true;
                } else {
                    pendingReload = false;
                    if (tabType == 1) {
                        isRefresh = true;
                        requestGoodsList("6");
                    } else if (tabType == 2) {
                        isRefresh = true;
                        requestGoodsList("5");
                    }
                }
            }
        }
    }

    /**
     * 加载待上架商品组件
     */
    public final void setupPreLineList() {
        // The adapter starts with GoodsCache's goods list before any page has been fetched.
        preLineAdapter = new GoodsRemovableAdapter(R.layout.item_ls_goods_preline, GoodsCache.getInstance().getGoodsList());
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsRecyclerView.setAdapter(preLineAdapter);
        // Child-view clicks in each row go to a TalneLorChildClickListener that holds this
        // fragment.
        preLineAdapter.setOnItemChildClickListener(new TalneLorChildClickListener(this));
    }

    /**
     * set preLineList
     */
    public final void handlePreLineResult(AnchorProductListBean bean) {
        // A refresh drops the pages gathered so far; load more keeps them and appends.
        if (isRefresh) {
            goodsList.clear();
        }
        // A full page means more may follow. With pageSize 20, a reply of 20 items keeps load more
        // enabled, while 7 items or a null list ends it.
        if (bean.goodsList != null && bean.goodsList.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);
        } else {  //返回列表的商品数量小于pageSize，说明没有下一页了
            refreshLayout.setNoMoreData(true);
        }
        if (bean.goodsList != null) {
            goodsList.addAll(bean.goodsList);
        }
        //上架商品和待上架商品合并去重
        LinkedHashSet<GoodsListData> tempSet = new LinkedHashSet<>();
        tempSet.addAll(GoodsCache.getInstance().getGoodsList());
        tempSet.addAll(goodsList);

        //取出缓存中最新的已上架商品列表
        List<GoodsListData> newLineGoodsListData = GoodsCache.getInstance().getPendingGoods();

        //已在上架列表中的商品，从当前tempSet中移除
        Iterator<GoodsListData> iterator = tempSet.iterator();
        // Matching here uses goodsId rather than equals, so a copy whose other fields differ is
        // still removed; TextUtils.equals also treats two null ids as equal.
        while (iterator.hasNext()) {
            GoodsListData goodsListData = iterator.next();
            for (GoodsListData lineGoods : newLineGoodsListData) {
                if (TextUtils.equals(goodsListData.goodsId, lineGoods.goodsId)) {
                    iterator.remove(); // 使用迭代器的remove方法
                }
            }
        }
        boolean showEmpty = false;
        // Example: 3 cached goods and 20 fetched goods, with 1 shared item and 2 ids already in
        // pending goods, leave 20 rows; 0 rows would show the empty view.
        List<GoodsListData> newGoodsList = new ArrayList<>();
        newGoodsList.addAll(tempSet);
        if (newGoodsList.size() == 0) {
            showEmpty = true;
        }
        applyEmptyVisible(showEmpty);
        if (preLineAdapter != null) {
            preLineAdapter.setList(newGoodsList);
        }
        if (listener != null) {
            // Reports the static shopCount together with the size of the merged, filtered list,
            // not the size of goodsList.
            listener.onListCountChanged(shopCount, newGoodsList.size());
        }
    }

    /**
     * Shows the loading layout, then builds an anchorProductList request from the session's
     * nickname and token. The query type is passed to ProductTypeCallback together with this
     * fragment. Callers set isRefresh before calling, because it decides the page number sent.
     */
    public final void requestGoodsList(String requestType) {
        if (isRefresh) {
            pageIndex = 1;
        } else {
            pageIndex++;
        }
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        String userName = AnchorSession.getInstance().getNickname();
        // Needs a logged-in session, because the login response is dereferenced directly.
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "anchorProductList";
        request.getHeaderInfos().setUserLoginName(userName);
        request.getHeaderInfos().token = token;
        // account carries the nickname after ZBMainActivity.shiftPhoneNumber, while anchor below
        // carries the raw nickname.
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(userName));
        request.getContent().put("clientVersion", AppUtils.getVersionName(getActivity()));
        request.getContent().put("anchor", userName);

        request.getContent().put("activeCode", activeCode);
        request.getContent().put("queryType", requestType);
        // Page and size are sent as strings.
        request.getContent().put("page", String.valueOf(pageIndex));
        request.getContent().put("size", String.valueOf(pageSize));

        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);

        a_2 api = b_2.b(ZBApplication.anchorProductListUrl);
        api.c(request.getJsonRequest());
        ((j_2) api).a(new ProductTypeCallback(this, requestType));
    }

    /**
     * set goodsList
     */
    public final void handleLineListResult(AnchorProductListBean bean) {
        if (isRefresh) {
            goodsList.clear();
        }
        // Load more is switched off for this list however many items come back.
        refreshLayout.setNoMoreData(true);
        if (bean.goodsList != null) {
            // Only the listed tab writes pending goods to the cache; the waiting tab reads them in
            // handlePreLineResult to filter its rows.
            if (tabType == 1) {
                //保存最新的已上架商品到缓存
                GoodsCache.getInstance().setPendingGoods(bean.goodsList);
                Logger.info("LiveStreamingGoodsTabFragment 更新了linelist");
            }
            goodsList.addAll(bean.goodsList);
        }
        // Sorting happens before the adapter gets the list, so rows appear in comparator order.
        sortGoodsList();
        boolean showEmpty = false;
        if (goodsList.size() == 0) {
            showEmpty = true;
        }
        applyEmptyVisible(showEmpty);
        if (lineAdapter != null) {
            lineAdapter.setList(goodsList);
        }
        // A null or non-numeric count throws NumberFormatException, which is swallowed, so
        // shopCount and the listener keep their old values. With "12", both get 12. The activity
        // cast runs after the listener call, so a host that is not CameraPusherActivity fails
        // silently at that point.
        try {
            shopCount = Integer.parseInt(bean.count);
            if (listener != null) {
                listener.onShopCountChanged(shopCount);
            }
            ((CameraPusherActivity) getActivity()).updateShopNum(shopCount);
        } catch (Exception ignored) {
        }
    }


    /**
     * 对商品列表排序
     */
    public final void sortGoodsList() {
        // Lists with 0 or 1 items are already in order, so no comparator is built.
        if (goodsList != null && goodsList.size() > 1) {
            Collections.sort(goodsList, new GoodsStatusComparator(this));
        }
    }


    /**
     * 加载上架商品Adapter
     */
    public final void setupLineList() {
        // The adapter is given goodsList itself; handleLineListResult later passes that same list
        // to setList.
        lineAdapter = new GoodsManageAdapter(R.layout.item_ls_goods_line, goodsList);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsRecyclerView.setAdapter(lineAdapter);
        lineAdapter.setOnItemChildClickListener(new GoodsChildClickListener(this));
    }

    /**
     * 控制列表展示空/数据布局
     */
    public final void applyEmptyVisible(boolean showEmpty) {
        // The empty text depends on the tab: type 1 shows the no-listed-goods text, and every
        // other type shows the no-pending-goods text.
        if (showEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            if (tabType == 1) {
                emptyTitle.setText("暂无已上架商品");
            } else {
                emptyTitle.setText("暂无待直播商品");
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 更新添加商品的数量
     */
    public static int setShopCount(int num) {
        // Changes the count shared by every instance and returns the new value.
        shopCount = num;
        return shopCount;
    }

    /**
     * 回调商品数量和列表数量的变化
     */
    public interface GoodsCountListener {
        void onShopCountChanged(int shopCountNum);

        void onListCountChanged(int shopCountNum, int listCountNum);
    }

    public void setListener(LiveStreamingGoodsTabFragment.GoodsCountListener listener) {
        this.listener = listener;
    }

    public static GoodsRemovableAdapter getPreLineAdapter(LiveStreamingGoodsTabFragment fragment) {
        return fragment.preLineAdapter;
    }


    @Override
    public void onDestroy() {
        // Releases the receiver registered by the latest onCreateView.
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(LiveStreamingGoodsTabFragment.class.getName());
        super.onCreate(savedInstanceState);
        // The arguments must be present, because getArguments() is dereferenced. The four-argument
        // constructor always sets them.
        tabType = getArguments().getInt("tabType");
        activeCode = getArguments().getString("activeCode");
        liveId = getArguments().getString("liveId");
        period = getArguments().getString("period");
        NBSFragmentSession.fragmentOnCreateEnd(LiveStreamingGoodsTabFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LiveStreamingGoodsTabFragment.class.getName(), "chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment", container);
        View rootView = inflater.inflate(R.layout.fragment_ls_goods, container, false);
        goodsRecyclerView = rootView.findViewById(R.id.live_goods_List);
        emptyLayout = rootView.findViewById(R.id.lay_goods_empty_ui);
        emptyTitle = rootView.findViewById(R.id.tv_empty_title);
        loadingLayout = rootView.findViewById(R.id.lay_list_loading);
        // A new list discards any items held by an earlier view of this fragment.
        goodsList = new ArrayList<>();
        refreshLayout = rootView.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // 设置刷新监听器
        refreshLayout.setOnRefreshListener(new TalneLorRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new TalneLorLoadMoreListener(this));
        // The tab type fixes which adapter and row layout this view uses for its whole life.
        if (tabType == 1) {
            setupLineList();   //加载上架商品
        } else {
            setupPreLineList();   //加载预选列表
        }

        // Registered per view; registerReceiver replaces any receiver an earlier view left behind.
        registerReceiver();

        NBSFragmentSession.fragmentOnCreateViewEnd(LiveStreamingGoodsTabFragment.class.getName(), "chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment");
        return rootView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LiveStreamingGoodsTabFragment.class.getName(), "chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment");
        super.onResume();
        // First resume: tab 1 loads listed goods with "6", and every other type loads waiting
        // goods with "5".
        if (initialLoad) {
            initialLoad = false;
            if (tabType == 1) {
                isRefresh = true;
                requestGoodsList("6");
            } else {
                isRefresh = true;
                requestGoodsList("5");
            }
        }
        // If a lazy broadcast arrived before the first resume, this block sends a second request
        // right after the initial one. Types other than 1 and 2 only clear the flag.
        if (pendingReload) {
            if (tabType == 1) {
                isRefresh = true;
                requestGoodsList("6");
            } else if (tabType == 2) {
                isRefresh = true;
                requestGoodsList("5");
            }
            pendingReload = false;
        }
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment");
    }

    public static RelativeLayout getLoadingLayout(LiveStreamingGoodsTabFragment fragment) {
        return fragment.loadingLayout;
    }

    // 请求商品推荐
    public void requestProductRecommendation(int listIndex, String actionType, String goodsId) {
        // Sends a productRecommendations request for one goodsId and actionType within this live
        // session. TicketCallback gets listIndex to match the reply to its row.
        String userName = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "productRecommendations";
        request.getHeaderInfos().setUserLoginName(userName);
        request.getHeaderInfos().token = token;
        request.getContent().put("goodsId", goodsId);
        request.getContent().put("actionType", actionType);
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);
        a_2 api = b_2.b(ZBApplication.productRecommendationsUrl);
        api.c(request.getJsonRequest());
        ((j_2) api).a(new TicketCallback(this, listIndex));
    }

    /**
     * Returns the value it was given, in the same way as setRefresh.
     */
    public static boolean setPendingReload(LiveStreamingGoodsTabFragment fragment, boolean pendingReload) {
        fragment.pendingReload = pendingReload;
        return pendingReload;
    }

    // anchorGoodsAdd
    public final void updateGoodsSelection(final int position, final int listIndex, String actionType, String goodsId, final boolean isPreAdd) {
        final String[] goodsIds = new String[1];
        goodsIds[0] = goodsId;
        Logger.debug("选择商品ID=" + Arrays.toString(goodsIds));
        String userName = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "anchorGoodsAdd";
        request.getHeaderInfos().setUserLoginName(userName);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(userName));
        request.getContent().put("goodsIds", goodsIds);
        request.getContent().put("clientVersion", AppUtils.getVersionName(getActivity()));

        request.getContent().put("actionType", actionType);

        request.getContent().put("activeCode", activeCode);
        request.getContent().put("liveId", liveId);
        request.getContent().put("period", period);
        a_2 api = b_2.b(ZBApplication.anchorGoodsAddUrl);
        api.c(request.getJsonRequest());
        ((j_2) api).a(new GoodsAddCallback(this, isPreAdd, listIndex, goodsId, actionType, position));
    }


    @Override
    public void onPause() {
        // Passes the fragment's current visibility to the tracing session as it pauses.
        NBSFragmentSession.getInstance().fragmentSessionPause(LiveStreamingGoodsTabFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        // Start tracing brackets the base onStart call, marking its start and its end.
        NBSFragmentSession.getInstance().fragmentSessionStarted(LiveStreamingGoodsTabFragment.class.getName(), "chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LiveStreamingGoodsTabFragment.class.getName(), "chinatelecom.com.zhibo.frament.LiveStreamingGoodsTabFragment");
    }
}
