/*
 * Shows one top-level goods category as a scrolling list: a category row, a second fixed row, then
 * pages of goods that can be added to the cart. Loading is a two-step chain. onResume calls
 * loadCategories once; its callback rebuilds the leading rows through bindCategories and then
 * calls queryGoods, whose callback appends goods through bindGoods. firstPage and pageIndex drive
 * paging, and the sort, brokerage and origin fields hold the filters reused by every query. The
 * static accessors give the callback and listener classes access to these fields.
 */
package app.talnelor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.GetCategoriesListBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.bean.MultiData;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;

import app.goods.adapter.ShopListAdapter;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BaseLoadingFragment;
import app.util.Logger;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShopListFragment extends BaseLoadingFragment {
    public RecyclerView recyclerView;
    public RelativeLayout filterLayout;
    public RelativeLayout emptyLayout;
    public RelativeLayout loadingLayout;
    public ShopListAdapter adapter;
    public List<MultiData> dataList;

    /**
     * Zero-based goods page number: reset to 0 when firstPage is true and otherwise raised by one
     * per query.
     */
    public int pageIndex = 0;
    /**
     * Page size sent with each goods query. bindGoods also uses it as the threshold for deciding
     * whether more pages may exist.
     */
    public int pageSize = 20;
    public SmartRefreshLayout refreshLayout;
    /**
     * True until the first onResume, so categories are requested once per fragment instance rather
     * than on every return to the screen.
     */
    public boolean pendingLoad = true;
    public String sortOrder = "";
    public String goodsOrigin = "";
    public String brokerage = "";

    /**
     * Decides in queryGoods between restarting at page 0 and moving to the next page. onEmptyData
     * sets it back to true, and setFirstPage lets other classes change it.
     */
    public boolean firstPage = true;
    /**
     * Set by bindCategories from the matching category's level2 list. bindGoods reads it to decide
     * whether an empty first page adds the empty row.
     */
    public boolean hasSubCategory = false;

    public String categoryCode;
    public List<String> cartGoodsIds;

    /**
     * onCreate reads the code back from these arguments and overwrites the field, so the
     * arguments, not the field, are what must hold the code.
     */
    public ShopListFragment(String argument) {
        categoryCode = argument;
        Bundle args = new Bundle();
        args.putString("categoryCode", argument);
        setArguments(args);
    }

    /**
     * Used when the system rebuilds a saved page; categoryCode comes back from the arguments in onCreate.
     */
    public ShopListFragment() {
    }

    public static boolean setFirstPage(ShopListFragment fragment, boolean firstPage) {
        fragment.firstPage = firstPage;
        return firstPage;
    }

    public static SmartRefreshLayout getRefreshLayout(ShopListFragment fragment) {
        return fragment.refreshLayout;
    }

    public static RelativeLayout getLoadingLayout(ShopListFragment fragment) {
        return fragment.loadingLayout;
    }

    public static String getSortOrder(ShopListFragment fragment) {
        return fragment.sortOrder;
    }

    public static String getBrokerage(ShopListFragment fragment) {
        return fragment.brokerage;
    }

    public static String getGoodsOrigin(ShopListFragment fragment) {
        return fragment.goodsOrigin;
    }

    public static List<String> getCartGoodsIds(ShopListFragment fragment) {
        return fragment.cartGoodsIds;
    }

    public static boolean hasSubCategory(ShopListFragment fragment) {
        return fragment.hasSubCategory;
    }

    public static RelativeLayout getFilterLayout(ShopListFragment fragment) {
        return fragment.filterLayout;
    }

    public static String getCategoryCode(ShopListFragment fragment) {
        return fragment.categoryCode;
    }

    public static String setBrokerage(ShopListFragment fragment, String brokerage) {
        fragment.brokerage = brokerage;
        return brokerage;
    }

    public static String setGoodsOrigin(ShopListFragment fragment, String goodsOrigin) {
        fragment.goodsOrigin = goodsOrigin;
        return goodsOrigin;
    }

    public static String setSortOrder(ShopListFragment fragment, String sortOrder) {
        fragment.sortOrder = sortOrder;
        return sortOrder;
    }

    /**
     * These two forward server lists from the callbacks to the binding methods. The raw List is
     * passed as is, so its elements must already be the type bindCategories or bindGoods expects.
     */
    public static void appendCategories(ShopListFragment fragment, List list) {
        fragment.bindCategories(list);
    }

    public static void appendGoods(ShopListFragment fragment, List list) {
        fragment.bindGoods(list);
    }

    public static List setCartGoodsIds(ShopListFragment fragment, List cartGoodsIds) {
        fragment.cartGoodsIds = cartGoodsIds;
        return cartGoodsIds;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(ShopListFragment.class.getName());
        super.onCreate(savedInstanceState);
        categoryCode = getArguments().getString("categoryCode");
        NBSFragmentSession.fragmentOnCreateEnd(ShopListFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(ShopListFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterListFragment", container);
        View view = inflater.inflate(R.layout.fragment_shop_list, container, false);
        recyclerView = view.findViewById(R.id.multiItemList);
        filterLayout = view.findViewById(R.id.lay_filter);
        emptyLayout = view.findViewById(R.id.lay_list_empty);
        loadingLayout = view.findViewById(R.id.lay_list_loading);
        // A view built again for the same page keeps the rows already loaded.
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        refreshLayout = view.findViewById(R.id.smartRefreshLayout);
        // Both gestures start enabled; bindGoods later marks the no-more-data state through
        // setNoMoreData when a page comes back short.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new ShopRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ShopLoadMoreListener(this));
        // initData uses the views found above and dataList, so it must stay after them.
        initData();
        NBSFragmentSession.fragmentOnCreateViewEnd(ShopListFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterListFragment");
        return view;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(ShopListFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterListFragment");
        super.onResume();
        if (pendingLoad) {//第一次进入显示
            // Cleared before loading, so every later resume skips the request.
            pendingLoad = false;
            loadCategories();
        }
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.ShopConterListFragment");
    }

    public final void initData() {
        // A new adapter is built on each view creation but over the same dataList, so rows loaded
        // earlier reappear in the rebuilt list.
        adapter = new ShopListAdapter(dataList, getActivity());
        // The adapter's level-1 code is the same category code that ShopListCategoriesCallback
        // later passes to queryGoods as level1.
        adapter.setLevel1Code(categoryCode);
        adapter.setListener(new GoodsSelectListener(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new ShopScrollListener(this));

        // The horizontal filter strip's adapter and its title's click listener both come from the
        // main adapter, so one ShopListAdapter drives the strip and the list.
        RecyclerView filterRecycler = filterLayout.findViewById(R.id.filter_list);
        View filterDialogTitle = filterLayout.findViewById(R.id.lay_filter_dialog);
        filterRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        filterRecycler.setAdapter(adapter.getFilterAdapter());
        filterDialogTitle.setOnClickListener(adapter.getFilterOpenListener());
    }

    /**
     * Requests one page of up to 100 categories. ShopListCategoriesCallback then starts the goods query.
     */
    public void loadCategories() {
        // The loading layout shown here is hidden again in GoodsQueryCallBack.onAfter, at the end
        // of the chain this method starts. The empty layout stays hidden until bindGoods finds a
        // first page with no goods.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);
        // Nickname and token are read from the session on each call, so the next request picks up
        // a new login.
        final String anchor = AnchorSession.getInstance().getNickname();
        final String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getCategories";
        request.getHeaderInfos().setUserLoginName(anchor);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(anchor));
        request.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        request.getContent().put("anchor", anchor);
        request.getContent().put("page", String.valueOf(1));
        request.getContent().put("size", String.valueOf(100));
        a_2 apiRequest = b_2.b(ZBApplication.categoriesUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new ShopListCategoriesCallback(this));
    }

    /**
     * ShopListCategoriesCallback.onAfter calls this with an empty keyword and the fragment's own
     * filters. The reply goes to GoodsQueryCallBack, which appends rows through bindGoods.
     */
    public void queryGoods(String keywords, String level1, String sort, String brokerageValue, String origin) {
        // Example: with firstPage true, the query after loadCategories sends page 0. If firstPage
        // is then set to false, the next two queries send pages 1 and 2.
        if (firstPage) {
            pageIndex = 0;
        } else {
            pageIndex++;
        }
        final String anchor = AnchorSession.getInstance().getNickname();
        final String token = AnchorSession.getInstance().getLoginResponse().token;
        final String teamId = AnchorSession.getInstance().getLoginResponse().teamId;
        final String provinceTeamId = AnchorSession.getInstance().getLoginResponse().provinceTeamId;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "queryGoods";
        request.getHeaderInfos().setUserLoginName(anchor);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(anchor));
        request.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        request.getContent().put("userId", anchor);
        request.getContent().put("anchor", anchor);
        request.getContent().put("teamId", teamId);
        request.getContent().put("level1", level1);
        request.getContent().put("provinceTeamId", provinceTeamId);
        request.getContent().put("keywords", keywords);
        request.getContent().put("brokerage", brokerageValue);
        request.getContent().put("goodsOrigin", origin);
        request.getContent().put("sort", sort);
        // Page and size are sent as strings, for example page "0" and size "20" on a first query.
        request.getContent().put("page", String.valueOf(pageIndex));
        request.getContent().put("size", String.valueOf(pageSize));
        a_2 apiRequest = b_2.b(ZBApplication.queryGoodsUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new GoodsQueryCallBack(this));
    }

    @Override
    public void onEmptyData() {
        firstPage = true;
        loadCategories();
    }

    @Override
    public void onDataReceived(String broadcastType, List<String> goodsIds) {
        Logger.log("ShopConterTabAllFragment update");
        // A null or empty id list is ignored, and the update is skipped while the adapter has not
        // yet been built in onCreateView.
        if (goodsIds == null || goodsIds.size() == 0) {
            return;
        }
        if (adapter != null) {//更新list集合
            adapter.updateCartStatus(broadcastType, goodsIds);
        }
    }

    /**
     * Clears every row, then adds a type 1 row for the first category whose code equals
     * categoryCode; categories after that match are not read. A type 2 row is always added after
     * it. If no category matches, only the type 2 row remains and hasSubCategory keeps its
     * previous value. Goods from bindGoods are appended after these rows.
     */
    public final void bindCategories(List<GetCategoriesListBean.DataBean> data) {
        dataList.clear();
        for (GetCategoriesListBean.DataBean dataBean : data) {
            if (TextUtils.equals(categoryCode, dataBean.code)) {
                MultiData multiData = new MultiData(1);
                multiData.setGetCategoriesDataBean(dataBean);
                dataList.add(multiData);
                List<GetCategoriesListBean.DataBean.Level2Bean> level2 = dataBean.level2;
                if (level2 != null && level2.size() > 0) {
                    hasSubCategory = true;
                } else {
                    hasSubCategory = false;
                }
                break;
            }
        }
        dataList.add(new MultiData(2));
        adapter.setList(dataList);
    }

    /**
     * Sends the ids as one array under goodsIdArr along with the given action type. The callback
     * keeps both, so its broadcast after success names the same goods.
     */
    public void addToCart(String actionType, String[] goodsIds) {
        final String anchor = AnchorSession.getInstance().getNickname();
        final String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest request = new OKCheckUrlRequest();
        request.getHeaderInfos().code = "getCartDetailOperation";
        request.getHeaderInfos().setUserLoginName(anchor);
        request.getHeaderInfos().token = token;
        request.getContent().put("account", ZBMainActivity.shiftPhoneNumber(anchor));
        request.getContent().put("anchor", anchor);
        request.getContent().put("actionType", actionType);
        request.getContent().put("goodsIdArr", goodsIds);
        request.getContent().put("clientVersion", AppUtils.getClientVersion(getActivity()));
        a_2 apiRequest = b_2.b(ZBApplication.cartDetailOperationUrl);
        apiRequest.c(request.getJsonRequest());
        ((j_2) apiRequest).a(new ShopListAddToCartCallback(this, actionType, goodsIds));
    }

    public final void bindGoods(List<GoodsListData> data) {
        // A full page means more may follow. With pageSize 20, a page of 20 items keeps load-more
        // active, while 7 items, an empty list or null marks the end.
        if (data != null && data.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);//当前无数据或者数据不足一个分页时
        }
        // Goods are appended and never replace rows, so each page lands after the rows from
        // bindCategories and any earlier pages.
        if (data != null && data.size() != 0) {
            for (GoodsListData goodsListData : data) {
                MultiData multiData = new MultiData(3);
                multiData.setQueryGoodsData(goodsListData);
                dataList.add(multiData);
            }
        } else {
            if (firstPage) {//首页无数据显示空列表
                emptyLayout.setVisibility(View.VISIBLE);
                // The type 4 row is added only when the category has no level-2 entries; otherwise
                // the visible empty layout alone marks the empty result.
                if (!hasSubCategory) {
                    MultiData emptyData = new MultiData(4);
                    dataList.add(emptyData);
                }
            }
        }
        // The whole list is handed back to the adapter even when nothing was added, so the rows
        // bindCategories set up are shown either way.
        adapter.setList(dataList);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(ShopListFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(ShopListFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterListFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(ShopListFragment.class.getName(), "chinatelecom.com.zhibo.frament.ShopConterListFragment");
    }
}
