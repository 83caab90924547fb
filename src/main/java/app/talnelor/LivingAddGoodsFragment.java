/*
 * Shows a paged, selectable list of the anchor's goods inside the add-goods activity, loaded from
 * the product-list endpoint with sourceType sent as queryType. onResume starts the first load
 * through loadGoods. The static helpers setRefreshFlag and startLoad let other classes choose
 * refresh or append and start a load. ProductListCallback either passes results into
 * showProductList or steps page back. The adapter owns the selection; GoodsAdapterListener mirrors
 * its count into goodsCount and asks the activity to update its total.
 */
package app.talnelor;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.LiveingAddGoodsActivity;
import chinatelecom.com.zhibo.ZBApplication;
import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;

import app.goods.adapter.AddGoodsAdapter;
import app.util.AnchorSession;
import app.util.AppUtils;
import app.util.BaseLoadingFragment;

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
public class LivingAddGoodsFragment extends BaseLoadingFragment {

    public RecyclerView goodsRecyclerView;
    public SmartRefreshLayout refreshLayout;
    /**
     * Sent as queryType on every request and stored in the arguments so it is available again in
     * onCreate. The value "4" also changes the empty-state text and makes the list reload after
     * each stop.
     */
    public String sourceType;
    /**
     * Cleared on the first resume so that resuming again does not reload, unless onStop sets it
     * back for sourceType "4".
     */
    public boolean needLoad = true;
    public List<GoodsListData> goodsList;
    public AddGoodsAdapter adapter;
    /**
     * page is 1-based. pageSize is both the requested size and the threshold showProductList uses
     * to decide whether more data may exist.
     */
    public int page = 1, pageSize = 20;
    /**
     * True resets page to 1 and replaces the list; false moves to the next page and appends.
     */
    public boolean isRefresh = true;
    public LinearLayout emptyLayout;
    public RelativeLayout loadingLayout;
    public TextView emptyTitle;
    public TextView emptyDesc;
    public TextView toCartView;
    /**
     * Read from the host activity's intent, sent with every list request and passed on by
     * ToMainClickListener.
     */
    public String activeCode;
    /**
     * Mirrors the adapter's selected count; it is reset to 0 on a refresh and by resetGoods.
     */
    public int goodsCount = 0;

    public LivingAddGoodsFragment(String sourceType) {
        super();
        this.sourceType = sourceType;
        // Saving sourceType in the arguments lets onCreate read it back when the fragment was
        // built through the no-argument constructor.
        Bundle args = new Bundle();
        args.putString("sourceType", sourceType);
        setArguments(args);
    }

    /**
     * Used when the system rebuilds a saved page; sourceType comes back from the arguments in onCreate.
     */
    public LivingAddGoodsFragment() {
    }

    /**
     * Returns the value just assigned, so callers can use the assignment as an expression.
     */
    public static int setGoodsCount(LivingAddGoodsFragment fragment, int i) {
        fragment.goodsCount = i;
        return i;
    }

    public static String getSourceType(LivingAddGoodsFragment fragment) {
        return fragment.sourceType;
    }

    public static SmartRefreshLayout getRefreshLayout(LivingAddGoodsFragment fragment) {
        return fragment.refreshLayout;
    }

    public static RelativeLayout getLoadingLayout(LivingAddGoodsFragment fragment) {
        return fragment.loadingLayout;
    }

    public List<GoodsListData> getCartGoods() {
        return adapter.getSelectedGoods();
    }

    public int getCartCount() {
        return adapter.getSelectedCount();
    }

    /**
     * Clears both the mirrored count and the adapter's own selection so the two stay equal.
     */
    public void resetGoods() {
        goodsCount = 0;
        adapter.clearSelection();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(LivingAddGoodsFragment.class.getName());
        super.onCreate(savedInstanceState);
        // Overwrites the field with the argument value, which is the only source of sourceType
        // after the system rebuilds the fragment.
        sourceType = getArguments().getString("sourceType");
        NBSFragmentSession.fragmentOnCreateEnd(LivingAddGoodsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(LivingAddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.LivingAddGoodsFragment", container);
        View fragmentView = inflater.inflate(R.layout.fragment_addgoods_list, container, false);

        goodsRecyclerView = fragmentView.findViewById(R.id.goods_List);
        // Read before any load, since the first load happens later in onResume.
        activeCode = getActivity().getIntent().getStringExtra("activeCode");
        refreshLayout = fragmentView.findViewById(R.id.smartRefreshLayout);
        emptyLayout = fragmentView.findViewById(R.id.lay_goods_empty_ui);
        loadingLayout = fragmentView.findViewById(R.id.lay_list_loading);
        emptyTitle = fragmentView.findViewById(R.id.tv_empty_title);
        emptyDesc = fragmentView.findViewById(R.id.tv_desc);
        toCartView = fragmentView.findViewById(R.id.tv_toCart);
        toCartView.setOnClickListener(new ToMainClickListener(this));
        goodsList = new ArrayList<>();
        // The adapter is built over goodsList, and showProductList passes the same list back
        // through updateList.
        adapter = new AddGoodsAdapter(R.layout.item_goods_fragment_list, goodsList);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        goodsRecyclerView.setAdapter(adapter);
        adapter.setListener(new GoodsAdapterListener(this));
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new LivingAddGoodsRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new LivingAddGoodsLoadMoreListener(this));
        NBSFragmentSession.fragmentOnCreateViewEnd(LivingAddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.LivingAddGoodsFragment");
        return fragmentView;
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(LivingAddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.LivingAddGoodsFragment");
        super.onResume();

        // Forces a refresh, so the first load always requests page 1 and replaces any rows.
        if (needLoad) {
            needLoad = false;
            isRefresh = true;
            loadGoods(sourceType);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("chinatelecom.com.zhibo.frament.LivingAddGoodsFragment");
    }

    @Override
    public void onStop() {
        super.onStop();

        // Only the "4" list reloads on the next resume; other source types keep their rows.
        if (TextUtils.equals("4", sourceType)) {
            needLoad = true;
        }
    }

    public static AddGoodsAdapter getAdapter(LivingAddGoodsFragment fragment) {
        return fragment.adapter;
    }

    /**
     * The page is changed before the request; a failure steps it back.
     */
    public final void loadGoods(String sourceType) {
        // Example: after a refresh, page is 1. A load-more then requests page 2, and if that fails
        // ProductListCallback brings page back to 1.
        if (isRefresh) {
            page = 1;
        } else {
            page++;
        }

        // The loading layout stays visible until ProductListCallback.onAfter hides it.
        emptyLayout.setVisibility(View.GONE);
        loadingLayout.setVisibility(View.VISIBLE);

        String nickname = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest productListRequest = new OKCheckUrlRequest();
        productListRequest.getHeaderInfos().code = "anchorProductList";
        productListRequest.getHeaderInfos().setUserLoginName(nickname);
        productListRequest.getHeaderInfos().token = token;
        // The account field is derived from the nickname through shiftPhoneNumber, while anchor
        // sends the nickname unchanged.
        productListRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(nickname));
        productListRequest.getContent().put("clientVersion", AppUtils.getVersionName(getActivity()));
        productListRequest.getContent().put("anchor", nickname);
        productListRequest.getContent().put("activeCode", activeCode);
        productListRequest.getContent().put("liveId", "");
        productListRequest.getContent().put("period", "");
        productListRequest.getContent().put("queryType", sourceType);
        productListRequest.getContent().put("page", String.valueOf(page));
        // Both paging values are sent as strings.
        productListRequest.getContent().put("size", String.valueOf(pageSize));
        a_2 request = b_2.b(ZBApplication.anchorProductListUrl);
        request.c(productListRequest.getJsonRequest());
        ((j_2) request).a(new ProductListCallback(this));
    }

    public List<String> getSelectedIds() {
        return adapter.getSelectedGoodsIds();
    }

    public static boolean setRefreshFlag(LivingAddGoodsFragment fragment, boolean isRefresh) {
        fragment.isRefresh = isRefresh;
        return isRefresh;
    }

    public static void startLoad(LivingAddGoodsFragment fragment, String sourceType) {
        fragment.loadGoods(sourceType);
    }

    public static void applyProductList(LivingAddGoodsFragment fragment, AnchorProductListBean data) {
        fragment.showProductList(data);
    }

    public final void showProductList(AnchorProductListBean data) {
        // A page with at least pageSize items leaves load-more enabled. Fewer items, or a null
        // list, marks the end: 20 items allow another page, while 7 stop paging.
        if (data.goodsList != null && data.goodsList.size() >= pageSize) {
            refreshLayout.setNoMoreData(false);
        } else {
            refreshLayout.setNoMoreData(true);
        }

        // A refresh drops the old rows and the count before the new page is added.
        if (isRefresh) {
            goodsList.clear();
            goodsCount = 0;
        }

        if (data.goodsList != null) {
            goodsList.addAll(data.goodsList);
        }
        // The empty state depends on the whole accumulated list, not just this page, so an empty
        // later page keeps the earlier rows shown.
        showEmptyView(goodsList.size() == 0);

        // The activity is told to update its total after the adapter has the new rows.
        adapter.updateList(isRefresh, goodsList);
        ((LiveingAddGoodsActivity) getActivity()).updateGoodsNum();
    }

    public final void showEmptyView(boolean show) {
        if (show) {
            emptyLayout.setVisibility(View.VISIBLE);
            // The "4" list shows its own title plus the description and cart button. Other lists
            // show a generic title and hide both extras.
            if (TextUtils.equals("4", sourceType)) {
                emptyTitle.setText("选品车暂无商品");
                emptyDesc.setVisibility(View.VISIBLE);
                toCartView.setVisibility(View.VISIBLE);
            } else {
                emptyTitle.setText("暂无商品");
                emptyDesc.setVisibility(View.GONE);
                toCartView.setVisibility(View.GONE);
            }
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(LivingAddGoodsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(LivingAddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.LivingAddGoodsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(LivingAddGoodsFragment.class.getName(), "chinatelecom.com.zhibo.frament.LivingAddGoodsFragment");
    }

}
