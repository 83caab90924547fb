/*
 * Shows the anchor's product cart as a paged, selectable list, plus a horizontal strip of
 * recommended goods, and lets the user either delete selected items or take them to the camera
 * pusher screen. onCreate reads activeCode from the intent and builds the views and adapters in
 * initView. It then issues two anchorProductList requests, with query types "1" and "4", each
 * answered through an AnchorProductListCallback built with this activity and that query type.
 * renderGoods and showRecommend take an AnchorProductListBean and draw it, sharing pageNumber,
 * firstPage and goodsList with the request side. The editMode flag, toggled by the edit button,
 * decides whether submitCart deletes through getCartDetailOperation or adds to the cart and opens
 * CameraPusherActivity.
 */
package chinatelecom.com.zhibo;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.AnchorProductListBean;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.camerapush.CameraPusherActivity;
import chinatelecom.com.zhibo.network.base.OkBaseRequest;
import chinatelecom.com.zhibo.network.request.OKCheckUrlRequest;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import app.goods.adapter.GoodsGridAdapter;
import app.goods.adapter.SelectableGoodsAdapter;
import app.listener.AnchorProductListCallback;
import app.listener.CartCheckListener;
import app.listener.CartRefreshListener;
import app.listener.DeleteCartItemsCallback;
import app.listener.ShoppingCartLoadMoreListener;
import app.listener.ShoppingCartPusherListener;
import app.util.AnchorSession;
import app.util.AppUtils;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import e.g.a.b_2;
import e.g.a.g.a_2;
import e.g.a.g.j_2;

import java.util.ArrayList;
import java.util.List;

@NBSInstrumented
public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener {

    public RecyclerView cartList;
    public LinearLayout daihuoNumLayout;
    public LinearLayout cartLayout;
    public RelativeLayout emptyLayout;
    public TextView goodsCountText, selectAllText, editButton, commitButton;
    public TextView moreText, toCartText;
    public ImageView backImage;
    public CheckBox selectAllCheckBox;

    public SmartRefreshLayout refreshLayout;
    /**
     * pageNumber is the 1-based page sent with each product-list request. pageSize (20) is both
     * the requested page size and the threshold renderGoods uses to decide whether more data
     * exists.
     */
    public int pageNumber = 1, pageSize = 20;
    public SelectableGoodsAdapter cartAdapter;
    /**
     * Backing list for cartAdapter. It is created before initView so the adapter is built around
     * it, and renderGoods clears or appends to it.
     */
    public List<GoodsListData> goodsList;
    /**
     * editMode chooses between delete and batch pusher in submitCart. While firstPage is true,
     * anchorProductList resets to page 1 and renderGoods drops old items instead of appending.
     */
    public boolean editMode = false, firstPage = true;
    /**
     * Read from the launching intent, so it is null if the extra is absent. It is sent with every
     * product-list request and forwarded when TCMainActivity is opened.
     */
    public String activeCode;
    public TextView numText;

    public RelativeLayout listLayout;
    public GoodsGridAdapter recommendAdapter;
    public RecyclerView recommendList;

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ShoppingCartActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shopping_cart);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        activeCode = getIntent().getStringExtra("activeCode");
        // goodsList must exist before initView, because initView hands it to the cart adapter.
        goodsList = new ArrayList<>();
        initView();
        // 加载数据
        anchorProductList("1");
        anchorProductList("4");
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initView() {
        cartList = findViewById(R.id.shop_cart_list);
        cartLayout = findViewById(R.id.lay_shop_cart);
        recommendList = findViewById(R.id.tingdian_list);
        editButton = findViewById(R.id.tv_edit_btn);
        backImage = findViewById(R.id.iv_back);
        goodsCountText = findViewById(R.id.tv_goods_count);
        commitButton = findViewById(R.id.tv_commit_btn);
        daihuoNumLayout = findViewById(R.id.lay_daihuo_num_ui);
        selectAllText = findViewById(R.id.tv_select_all);
        selectAllCheckBox = findViewById(R.id.cb_select_all);
        emptyLayout = findViewById(R.id.lay_cart_empty);
        numText = findViewById(R.id.tv_num);
        moreText = findViewById(R.id.tv_more);
        toCartText = findViewById(R.id.tv_toCart);
        listLayout = findViewById(R.id.lay_qingdan);

        cartLayout.setOnClickListener(this);
        editButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
        selectAllText.setOnClickListener(this);
        backImage.setOnClickListener(this);
        moreText.setOnClickListener(this);
        toCartText.setOnClickListener(this);


        // Checking this box is handled by CartCheckListener. The tv_select_all label only forwards
        // its click to this box in onClick.
        selectAllCheckBox.setOnCheckedChangeListener(new CartCheckListener(this));

        refreshLayout = findViewById(R.id.smartRefreshLayout);
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadMore(true);
        // The refresh and load-more listeners each hold a reference to this activity.
        refreshLayout.setOnRefreshListener(new CartRefreshListener(this));
        refreshLayout.setOnLoadMoreListener(new ShoppingCartLoadMoreListener(this));


        // The adapter wraps goodsList itself, so renderGoods edits this same list before calling
        // refreshData.
        cartAdapter = new SelectableGoodsAdapter(R.layout.item_shopcart_list, goodsList);
        cartAdapter.setSelectionListener(new ShoppingCartPusherListener(this));
        cartList.setLayoutManager(new LinearLayoutManager(this));
        cartList.setAdapter(cartAdapter);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShoppingCartActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShoppingCartActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShoppingCartActivity.class.getName());
        super.onStop();
    }


    /**
     * Hides the whole recommend section when the list is null or empty. Otherwise it shows at most
     * the first five items in a horizontal row: 8 returned items give a 5-item strip, and 3 give
     * all 3. A new adapter and layout manager replace the earlier ones on every call.
     */
    public final void showRecommend(AnchorProductListBean data) {
        if (data.goodsList == null || data.goodsList.size() == 0) {
            listLayout.setVisibility(View.GONE);
            return;
        }
        List<GoodsListData> goodsDatas = new ArrayList<>();
        if (data.goodsList.size() > 5) {
            for (int i = 0; i < 5; i++) {
                goodsDatas.add(data.goodsList.get(i));
            }
        } else {
            goodsDatas.addAll(data.goodsList);
        }
        recommendAdapter = new GoodsGridAdapter(R.layout.item_tingdian_layout, goodsDatas);
        recommendList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        recommendList.setAdapter(recommendAdapter);
    }

    /**
     * On the first page the old items are dropped before appending; later pages append. Load-more
     * is turned off when the page is null or shorter than pageSize: with pageSize 20, a page of 20
     * items leaves it on, while 13 turns it off. The empty view and the edit button follow the
     * total size of goodsList, not the size of this page.
     */
    public final void renderGoods(AnchorProductListBean data) {
        if (firstPage) {
            goodsList.clear();
        }
        if (data.goodsList == null || data.goodsList.size() < pageSize) {
            refreshLayout.setNoMoreData(true);
        } else {
            refreshLayout.setNoMoreData(false);
        }
        goodsCountText.setText(data.count);
        if (data.goodsList != null) {
            goodsList.addAll(data.goodsList);
        }
        if (goodsList.size() == 0) {
            emptyLayout.setVisibility(View.VISIBLE);
            editButton.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            editButton.setVisibility(View.VISIBLE);
        }
        cartAdapter.refreshData(goodsList);
    }

    /**
     * Every switch resets the selection: the adapter selection is cleared, the select-all box is
     * unchecked and the selected count shows 0. Then the commit and edit labels and colours are
     * swapped, and daihuoNumLayout is hidden in edit mode.
     */
    public final void setEditMode(boolean editMode) {
        cartAdapter.setSelectAll(editMode);
        cartAdapter.clearSelection();
        selectAllCheckBox.setChecked(false);
        numText.setText("0");

        if (editMode) {
            commitButton.setText("删除");
            editButton.setText("完成");
            editButton.setTextColor(getResources().getColor(R.color.color_tv_redF93F57));
            daihuoNumLayout.setVisibility(View.GONE);
        } else {
            commitButton.setText("批量带货");
            editButton.setText("编辑");
            editButton.setTextColor(getResources().getColor(R.color.gray_333));
            daihuoNumLayout.setVisibility(View.VISIBLE);
        }
        // Matches renderGoods: there is no edit button while the cart is empty.
        if (goodsList.size() == 0) {
            editButton.setVisibility(View.GONE);
        } else {
            editButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Does nothing if the adapter is missing, and an empty selection only shows a toast. In edit
     * mode the selected ids go to getCartDetailOperation with action type "2". Otherwise they are
     * passed to the adapter's addToCart and CameraPusherActivity opens at once, without waiting on
     * any response.
     */
    public final void submitCart() {
        if (cartAdapter != null) {
            String[] goodsIds = cartAdapter.getSelectedGoodsIds();
            if (goodsIds.length == 0) {
                showToast("请选择至少一个商品");
                return;
            }
            if (editMode) {
                getCartDetailOperation("2", goodsIds);
            } else {
                cartAdapter.addToCart(goodsIds);
                startActivity(new Intent(ShoppingCartActivity.this, CameraPusherActivity.class));
            }
        }
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.lay_shop_cart:
            case R.id.tv_toCart:
                // The session's login response supplies token, allowUpload and vUserId, and the
                // nickname is sent under the "phone" key. getLoginResponse() has to be non-null
                // here, or the field access throws.
                startActivity(new Intent(ShoppingCartActivity.this, TCMainActivity.class).putExtra("token", AnchorSession.getInstance().getLoginResponse().token)
                        .putExtra("phone", AnchorSession.getInstance().getNickname()).putExtra("allowUpload", AnchorSession.getInstance().getLoginResponse().allowUpload)
                        .putExtra("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId).putExtra("activeCode", activeCode));
                break;
            case R.id.tv_commit_btn:
                submitCart();
                break;
            case R.id.tv_edit_btn:
                // The flag is flipped before it is applied, so setEditMode and a later submitCart
                // see the same state.
                editMode = !editMode;
                setEditMode(editMode);
                break;
            case R.id.tv_select_all:
                // performClick toggles the checkbox, which fires CartCheckListener just as a
                // direct tap would.
                selectAllCheckBox.performClick();
                break;
            case R.id.tv_more:
                Intent intent = new Intent(ShoppingCartActivity.this, ClassificationActivity.class);
                intent.putExtra("title", "厅店专属带货清单");
                startActivity(intent);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShoppingCartActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShoppingCartActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * pageNumber is changed before the request is built. With firstPage true it becomes 1;
     * otherwise each call moves one page further, for example 1, then 2, then 3. Header and body
     * are filled from the session's nickname and token, and the JSON is posted to
     * anchorProductListUrl with an AnchorProductListCallback carrying this queryType.
     */
    public final void anchorProductList(String queryType) {
        if (firstPage) {
            pageNumber = 1;
        } else {
            pageNumber = pageNumber + 1;
        }
        String anchor = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        OkBaseRequest okBaseRequest = new OKCheckUrlRequest();
        okBaseRequest.getHeaderInfos().code = "anchorProductList";
        okBaseRequest.getHeaderInfos().setUserLoginName(anchor);
        okBaseRequest.getHeaderInfos().token = token;
        // The account field carries the nickname transformed by ZBMainActivity.shiftPhoneNumber,
        // while the anchor field and the login-name header carry it unchanged.
        okBaseRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(anchor));
        okBaseRequest.getContent().put("clientVersion", AppUtils.getClientVersion(this));
        okBaseRequest.getContent().put("anchor", anchor);
        okBaseRequest.getContent().put("activeCode", activeCode);
        okBaseRequest.getContent().put("liveId", "");
        okBaseRequest.getContent().put("period", "");
        okBaseRequest.getContent().put("queryType", queryType);
        // Page and size go into the body as strings, not numbers.
        okBaseRequest.getContent().put("page", String.valueOf(pageNumber));
        okBaseRequest.getContent().put("size", String.valueOf(pageSize));

        a_2 anchorProductListRequest = b_2.b(ZBApplication.anchorProductListUrl);
        anchorProductListRequest.c(okBaseRequest.getJsonRequest());
        ((j_2) anchorProductListRequest).a(new AnchorProductListCallback(this, queryType));
    }

    /**
     * Sends the chosen goods ids and an action type to cartDetailOperationUrl.
     * DeleteCartItemsCallback is given the same id array and action type that were sent. The ids
     * are put into the content as an array, not joined into one string.
     */
    public void getCartDetailOperation(String actionType, String[] goodsIdArr) {
        String anchor = AnchorSession.getInstance().getNickname();
        String token = AnchorSession.getInstance().getLoginResponse().token;
        String teamId = AnchorSession.getInstance().getLoginResponse().teamId;
        String provinceTeamId = AnchorSession.getInstance().getLoginResponse().provinceTeamId;
        OkBaseRequest okBaseRequest = new OKCheckUrlRequest();
        okBaseRequest.getHeaderInfos().code = "getCartDetailOperation";
        okBaseRequest.getHeaderInfos().setUserLoginName(anchor);
        okBaseRequest.getHeaderInfos().token = token;
        okBaseRequest.getContent().put("account", ZBMainActivity.shiftPhoneNumber(anchor));
        okBaseRequest.getContent().put("anchor", anchor);
        okBaseRequest.getContent().put("actionType", actionType);
        okBaseRequest.getContent().put("goodsIdArr", goodsIdArr);
        okBaseRequest.getContent().put("clientVersion", AppUtils.getClientVersion(this));
        a_2 apiRequest = b_2.b(ZBApplication.cartDetailOperationUrl);
        apiRequest.c(okBaseRequest.getJsonRequest());
        ((j_2) apiRequest).a(new DeleteCartItemsCallback(this, goodsIdArr, actionType));
    }

}
