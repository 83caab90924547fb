/*
 * Lets the user review the goods held in the shared GoodsCache and delete selected ones, working
 * on a private copy until Finish writes it back. onCreate copies the cache list into goodsList,
 * which GoodsSelectAdapter displays; an IHCallback attached through ItemTouchHelper handles
 * long-press drags. Delete removes the selected items from the copy only. Back leaves the cache
 * untouched, and Finish replaces the cache contents with the copy.
 */
package chinatelecom.com.zhibo;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.bean.GoodsListData;
import chinatelecom.com.zhibo.camerapush.IHCallback;
import chinatelecom.com.zhibo.weiget.BaseActivity;

import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import app.goods.adapter.GoodsSelectAdapter;
import app.util.GoodsCache;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 本地购物车管理
 */
@NBSInstrumented
public class ManageGoodsActivity extends BaseActivity implements View.OnClickListener {
    public RecyclerView goodsRecyclerView;
    public TextView  finishButton;
    public TextView  deleteButton;
    public ImageView backButton;
    public LinearLayout emptyLayout;
    public GoodsSelectAdapter goodsAdapter;
    /**
     * Working copy of the cache list; Delete edits it and only Finish writes it back.
     */
    public List<GoodsListData> goodsList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ManageGoodsActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_goods);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        goodsRecyclerView = findViewById(R.id.manage_goods_list);
        finishButton = findViewById(R.id.tv_finish);
        deleteButton = findViewById(R.id.tv_del);
        backButton = findViewById(R.id.iv_back);
        emptyLayout = findViewById(R.id.lay_goods_empty_ui);

        backButton.setOnClickListener(this);
        finishButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);

        goodsList = new ArrayList<>();
        // Copying means deletions do not reach the cache unless Finish is pressed.
        goodsList.addAll(GoodsCache.getInstance().getGoodsList());

        goodsAdapter = new GoodsSelectAdapter(R.layout.item_manage_goods, goodsList);
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        goodsRecyclerView.setAdapter(goodsAdapter);

        //item拖拽长按事件监听
        IHCallback callback = new IHCallback(goodsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(goodsRecyclerView);
        // At this point the cache and goodsList have the same size; with no goods the empty layout
        // shows and both Delete and Finish are disabled.
        if(GoodsCache.getInstance().getGoodsList().size() == 0){
            emptyLayout.setVisibility(View.VISIBLE);
            deleteButton.setEnabled(false);
            finishButton.setEnabled(false);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch(view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_del:
                List<String> selectedIds = goodsAdapter.getSelectedIds();
                // This early return skips the end of the method, so it must call the same two exit
                // hooks itself.
                if(selectedIds.size() == 0){
                    showToast("请选择商品");
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                // Removing through the iterator avoids a ConcurrentModificationException; with
                // goods A, B, C and B selected, the list becomes A, C.
                Iterator<GoodsListData> it = goodsList.iterator();
                while (it.hasNext()){
                    GoodsListData goodsListData = it.next();
                    if(selectedIds.contains(goodsListData.goodsId)){
                        it.remove();
                    }
                }
                // The adapter is handed the shortened list so the removed rows disappear.
                goodsAdapter.refreshList(goodsList);
                break;
            case R.id.tv_finish:
                // Clears and refills the list GoodsCache returns, so the cache ends up with
                // exactly the working copy's goods in its order.
                GoodsCache.getInstance().getGoodsList().clear();
                GoodsCache.getInstance().getGoodsList().addAll(goodsList);
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation.onKeyDownAction(keyCode,ManageGoodsActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ManageGoodsActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ManageGoodsActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ManageGoodsActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ManageGoodsActivity.class.getName());
        super.onStop();
    }
}
