/*
 * Shows the merchant center goods list: a header built from operations models, a pinned filter
 * bar, then goods rows loaded page by page. onCreateView wires the views and refresh listeners,
 * builds the adapter over items, then calls loadOperationsModels. OperationsModelsCallback
 * rebuilds items and chains into loadGoods, whose QueryGoodsCallback hands each page to
 * addGoodsItems. The refresh flag, pageIndex, filter strings and items are shared state that the
 * package's listener and callback classes read and write through the static accessors. items must
 * exist before setupGoodsList runs, and the adapter must exist before any callback does.
 */
package app.talnelor;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.bean.MultiData;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;

import app.goods.adapter.ShopCenterAdapter;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BaseLoadingFragment;
import app.util.Logger;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 商家中心商品
 */
@NBSInstrumented
public class ShopTabAllFragment extends BaseLoadingFragment {

    /**
     * Pinned filter bar whose visibility FilterScrollListener toggles while scrolling; it also
     * hosts the horizontal filter list and the filter dialog trigger.
     */
    public RelativeLayout filterLayout;
    /**
     * Backing list handed to the adapter. OperationsModelsCallback puts a type 1 entry and a type
     * 2 entry first. addGoodsItems then appends type 3 goods rows or, on an empty first page
     * without filters, a type 4 entry.
     */
    public List<MultiData> items;
    public ShopCenterAdapter adapter;
    public SmartRefreshLayout refreshLayout;
    public RecyclerView filterRecyclerView;
    public RecyclerView goodsRecyclerView;
    public View filterDialogLayout;
    /**
     * Set and read only through the static accessors; nothing in this class fills it.
     */
    public List<String> cartGoodsIds;
    public RelativeLayout emptyLayout;
    public RelativeLayout loadingLayout;

    /**
     * Page that loadGoods sends as "page": reset to 0 on refresh and increased by one for each
     * load-more.
     */
    public int pageIndex = 0;
    /**
     * Rows requested per page; addGoodsItems also uses it to decide whether more pages may exist.
     */
    public int pageSize = 20;
    /**
     * Filter values that OperationsModelsCallback passes into loadGoods; they stay empty strings
     * until the setters change them.
     */
    public String sort = "";
    public String goodsOrigin = "";
    public String brokerage = "";
    /**
     * True means the next loadGoods starts again at page 0 and an empty reply shows the empty
     * layout; false means a load-more page.
     */
    public boolean refresh = true;
    /**
     * True when the operations models reply had at least one entry; it switches
     * FilterScrollListener's rule and suppresses the type 4 empty entry.
     */
    public boolean filtered = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ShopTabAllFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(ShopTabAllFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Instrumentation begin and end calls wrap the view setup under the fragment's class name.
        NBSFragmentSession.fragmentOnCreateViewBegin(ShopTabAllFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterTabAllFragment",container);
        View view = inflater.inflate(R.layout.fragment_shop_tab_all, container, false);
        goodsRecyclerView = (RecyclerView) view.findViewById(R.id.multiItemList);
        filterLayout = (RelativeLayout) view.findViewById(R.id.lay_filter);
        emptyLayout = (RelativeLayout) view.findViewById(R.id.lay_list_empty);
        loadingLayout = (RelativeLayout) view.findViewById(R.id.lay_list_loading);
        // items is created here, before setupGoodsList passes it to the adapter, and the same list
        // is reused for the fragment's lifetime.
        items = new ArrayList<>();
        refreshLayout = (SmartRefreshLayout)view.findViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LoadMoreListener(this));

        // The adapter must exist before loadOperationsModels runs, because its callback calls
        // setList on it.
        setupGoodsList();
        loadOperationsModels();
        NBSFragmentSession.fragmentOnCreateViewEnd(ShopTabAllFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterTabAllFragment");
        return view;
    }

    /**
     * Ignores null or empty id lists. adapter stays null until setupGoodsList runs, so an update
     * that arrives before then is skipped.
     */
    @Override
    public void onDataReceived(String topic, List<String> mallInfos) {
        Logger.log("ShopConterTabAllFragment update");
        if (mallInfos == null || mallInfos.size() == 0) {
            return;
        }
        if (adapter != null) {
            adapter.updateCartStatus(topic, mallInfos);
        }
    }

    /**
     * Sets refresh so that the chained goods request restarts at page 0, then reloads the models,
     * which triggers that request.
     */
    @Override
    public void onEmptyData() {
        refresh = true;
        loadOperationsModels();
    }

    /**
     * Hides the empty layout and shows the loading layout, which stays until
     * QueryGoodsCallback.onAfter hides it. It asks for page 1 with up to 200 models. "account"
     * goes through ZBMainActivity.shiftPhoneNumber, while "anchor" carries the raw nickname.
     */
    public void loadOperationsModels() {
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        String account = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getOperationsModels";
        request.getHeaderInfos().setUserLoginName(account);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(account));
        request.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        request.getContent().put("anchor", account);
        request.getContent().put("page", String.valueOf(1));
        request.getContent().put("size", String.valueOf(200));
        a_2 apiRequest = b_2.b(ZBApplication.operationsModelsUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new OperationsModelsCallback(this));
    }

    /**
     * The parameters shadow the fields of the same names, so the values passed in, not the fields,
     * are sent. Example: refresh true gives page 0; two following load-mores with refresh false
     * send 1 and then 2.
     */
    public void loadGoods(String keywords, String sort, String brokerage, String goodsOrigin) {
        if (refresh) {
            pageIndex = 0;
        } else {
            pageIndex = pageIndex + 1;
        }
        String account = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        String teamId = AnchorSession.getInstance().getLoginResponse().teamId;
        String provinceTeamId = AnchorSession.getInstance().getLoginResponse().provinceTeamId;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "queryGoods";
        request.getHeaderInfos().setUserLoginName(account);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(account));
        request.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        request.getContent().put("userId", account);
        request.getContent().put("anchor", account);
        request.getContent().put("teamId", teamId);
        request.getContent().put("provinceTeamId", provinceTeamId);
        request.getContent().put("keywords", keywords);
        request.getContent().put("brokerage", brokerage);
        request.getContent().put("goodsOrigin", goodsOrigin);
        request.getContent().put("sort", sort);
        request.getContent().put("page", String.valueOf(pageIndex));
        request.getContent().put("size", String.valueOf(pageSize));
        a_2 apiRequest = b_2.b(ZBApplication.queryGoodsUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new QueryGoodsCallback(this));
    }

    /**
     * goodsIds goes in as an array under "goodsIdArr"; the same actionType and array go to
     * AddToCartCallback, which reuses them in its broadcast.
     */
    public void addToCart(String actionType, String[] goodsIds) {
        String account = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getCartDetailOperation";
        request.getHeaderInfos().setUserLoginName(account);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(account));
        request.getContent().put("anchor", account);
        request.getContent().put("actionType", actionType);
        request.getContent().put("goodsIdArr", goodsIds);
        request.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        a_2 apiRequest = b_2.b(ZBApplication.cartDetailOperationUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new AddToCartCallback(this, actionType, goodsIds));
    }

    /**
     * With pageSize 20, a page of 20 leaves load-more enabled, while 7, 0 or null marks no more
     * data. An empty page changes items only on refresh: it shows the empty layout and adds a type
     * 4 entry when not filtered. An empty load-more page leaves items as they were. Rows are
     * appended and never cleared here, and setList is called on every path.
     */
    public final void addGoodsItems(List<GoodsListData> goodsSearchesList) {
        if (goodsSearchesList != null && goodsSearchesList.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }
        if (goodsSearchesList == null || goodsSearchesList.size() == 0) {
            if (refresh) {
                emptyLayout.setVisibility(View.VISIBLE);
                if (!filtered) {
                    MultiData multiData = new MultiData(4);
                    items.add(multiData);
                }
            }
        } else {
            for (GoodsListData data : goodsSearchesList) {
                MultiData multiData = new MultiData(3);
                multiData.setQueryGoodsData(data);
                items.add(multiData);
            }
        }
        adapter.setList(items);
    }

    /**
     * The filter bar's list and dialog both draw on the goods adapter: the horizontal list shows
     * its filter adapter, and the dialog trigger uses its click listener.
     */
    public final void setupGoodsList() {
        adapter = new ShopCenterAdapter(items, getActivity());
        adapter.setListener(new GoodsActionListener(this));
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsRecyclerView.setAdapter(adapter);
        goodsRecyclerView.addOnScrollListener(new FilterScrollListener(this));
        filterRecyclerView = (RecyclerView) filterLayout.findViewById(R.id.filter_list);
        filterDialogLayout = filterLayout.findViewById(R.id.lay_filter_dialog);
        filterRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterRecyclerView.setAdapter(adapter.getFilterAdapter());
        filterDialogLayout.setOnClickListener(adapter.getClickListener());
    }

    /**
     * Static accessors let the package's listener and callback classes read and change the
     * fragment's state; each setter returns the value it assigned.
     */
    public static boolean setRefresh(ShopTabAllFragment fragment, boolean refresh) {
        return fragment.refresh = refresh;
    }

    public static SmartRefreshLayout getRefreshLayout(ShopTabAllFragment fragment) {
        return fragment.refreshLayout;
    }

    public static RelativeLayout getLoadingLayout(ShopTabAllFragment fragment) {
        return fragment.loadingLayout;
    }

    public static String getSort(ShopTabAllFragment fragment) {
        return fragment.sort;
    }

    public static String setSort(ShopTabAllFragment fragment, String sort) {
        return fragment.sort = sort;
    }

    public static String getBrokerage(ShopTabAllFragment fragment) {
        return fragment.brokerage;
    }

    public static String setBrokerage(ShopTabAllFragment fragment, String brokerage) {
        return fragment.brokerage = brokerage;
    }

    public static String getGoodsOrigin(ShopTabAllFragment fragment) {
        return fragment.goodsOrigin;
    }

    public static String setGoodsOrigin(ShopTabAllFragment fragment, String goodsOrigin) {
        return fragment.goodsOrigin = goodsOrigin;
    }

    /**
     * The raw List types here leave element types unchecked at the call site.
     */
    public static List getCartGoodsIds(ShopTabAllFragment fragment) {
        return fragment.cartGoodsIds;
    }

    public static List setCartGoodsIds(ShopTabAllFragment fragment, List cartGoodsIds) {
        return fragment.cartGoodsIds = cartGoodsIds;
    }

    public static boolean isFiltered(ShopTabAllFragment fragment) {
        return fragment.filtered;
    }

    public static boolean setFiltered(ShopTabAllFragment fragment, boolean filtered) {
        return fragment.filtered = filtered;
    }

    public static RelativeLayout getFilterLayout(ShopTabAllFragment fragment) {
        return fragment.filterLayout;
    }

    public static List getItems(ShopTabAllFragment fragment) {
        return fragment.items;
    }

    public static ShopCenterAdapter getAdapter(ShopTabAllFragment fragment) {
        return fragment.adapter;
    }

    /**
     * Entry point that QueryGoodsCallback uses to append a page of goods.
     */
    public static void showGoods(ShopTabAllFragment fragment, List goodsSearchesList) {
        fragment.addGoodsItems(goodsSearchesList);
    }

    /**
     * Each lifecycle override wraps its super call with instrumentation calls that record the
     * fragment session.
     */
    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ShopTabAllFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterTabAllFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.ShopConterTabAllFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ShopTabAllFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ShopTabAllFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterTabAllFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ShopTabAllFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterTabAllFragment");
    }
}
