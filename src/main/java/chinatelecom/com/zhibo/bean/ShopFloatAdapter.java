/*
 * Lists goods in shop_list_item1 rows, each with a button that starts or ends a popup
 * recommendation, and keeps at most one row selected. Selection lives in two indexes: selectItem
 * is what the buttons show now, and selectItemTmp is the last state the caller confirmed. A tap
 * moves selectItem and reports startRecommend or cancelRecommend. The caller then calls
 * recommendSuccess to commit the change or recommendFailed to roll it back.
 */
package chinatelecom.com.zhibo.bean;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopFloatAdapter extends RecyclerView.Adapter<ShopFloatAdapter.ShopFloatHolder> {
    public List<goodsListBean> list;
    /**
     * Index of the row whose button reads 结束推荐, or -1 when no row is selected.
     */
    public int selectItem = -1;
    /**
     * Last confirmed selection; recommendFailed copies it back into selectItem.
     */
    public int selectItemTmp = -1;
    public BtnOnclickLister btnOnclickLister;

    public ShopFloatAdapter(List<goodsListBean> list, BtnOnclickLister btnOnclickLister) {
        // Stores the caller's list object itself, so a later setDatas clears and refills that same
        // list. A null list gives zero rows.
        this.list = list;
        if (this.list != null) {
            // The first row whose recommend is "1" becomes both the shown and the confirmed
            // selection; any later "1" rows are ignored.
            for (int i = 0; i < this.list.size(); i++) {
                if (TextUtils.equals("1", this.list.get(i).recommend)) {
                    selectItem = i;
                    selectItemTmp = selectItem;
                    break;
                }
            }
        }
        this.btnOnclickLister = btnOnclickLister;
    }

    @Override
    public int getItemCount() {
        return list == null ? 0 : list.size();
    }

    public void recommendSuccess() {
        selectItemTmp = selectItem;
    }

    public void recommendFailed() {
        // For example, if row 2 is confirmed and the user taps row 5, selectItem becomes 5; a
        // failure sets it back to 2 and redraws.
        selectItem = selectItemTmp;
        ShopFloatAdapter.this.notifyDataSetChanged();
    }


    public void setDatas(List<goodsListBean> list) {
        // Replaces a null list left by the constructor. A null argument still ends with an empty
        // list and zero rows.
        if (this.list == null) {
            this.list = new ArrayList<>();
        }
        this.list.clear();
        if (list != null)
            this.list.addAll(list);
        // The first row with recommend "1" becomes both the selected and the confirmed row, -1 when none.
        selectItem = -1;
        for (int i = 0; i < this.list.size(); i++) {
            if (TextUtils.equals("1", this.list.get(i).recommend)) {
                selectItem = i;
                break;
            }
        }
        selectItemTmp = selectItem;
        notifyDataSetChanged();

    }

    @Override
    public ShopFloatHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_list_item1, parent, false);
        return new ShopFloatHolder(view);
    }

    @Override
    public void onBindViewHolder(ShopFloatHolder holder, final int position) {
        holder.btn_recommend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Tapping a different row selects it and starts its recommendation. Tapping the
                // selected row clears the selection to -1 and cancels it. Either way the full
                // redraw moves the highlight, and the previously selected row gets no cancel call.
                if (selectItem != position) {
                    selectItem = position;
                    if (btnOnclickLister != null)
                        btnOnclickLister.startRecommend(list.get(position));
                } else {
                    selectItem = -1;
                    if (btnOnclickLister != null)
                        btnOnclickLister.cancelRecommend(list.get(position));
                }

                ShopFloatAdapter.this.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The selected row shows 结束推荐 in pink2; every other row shows 弹窗推荐 in white.
        if (selectItem == position) {
            holder.btn_recommend.setText("结束推荐");
            holder.btn_recommend.setTextColor(holder.tv_title.getResources().getColor(R.color.pink2));
        } else {
            holder.btn_recommend.setText("弹窗推荐");
            holder.btn_recommend.setTextColor(holder.tv_title.getResources()
                    .getColor(com.tencent.qcloud.ugckit.R.color.white));
        }
        holder.btn_recommend.setSelected(selectItem == position);
        holder.tv_title.setText(list.get(position).title);
    }

    /**
     * Tap callbacks, each given the tapped row's goods; neither is called when the adapter holds a
     * null listener.
     */
    public interface BtnOnclickLister {
        void startRecommend(goodsListBean goodsListBean);

        void cancelRecommend(goodsListBean goodsListBean);
    }

    public static class ShopFloatHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public TextView btn_recommend;
        public View view1;

        public ShopFloatHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            btn_recommend = itemView.findViewById(R.id.btn_recommend);
            view1 = itemView.findViewById(R.id.view1);
        }
    }
}
