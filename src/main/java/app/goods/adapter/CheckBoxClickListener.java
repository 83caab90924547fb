package app.goods.adapter;

import android.view.View;
import android.widget.CheckBox;

import chinatelecom.com.zhibo.bean.GoodsListData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

    // 点击监听器类，用于处理复选框点击事件
    @NBSInstrumented
    public class CheckBoxClickListener implements View.OnClickListener {
        public final SelectableGoodsAdapter2 outer;
        public final BaseViewHolder holder;
        public final CheckBox checkBox;
        public final GoodsListData goodsData;

        /**
         * Holds the checkbox so a click can set its checked state directly, without a rebind.
         */
        public CheckBoxClickListener(SelectableGoodsAdapter2 outer, BaseViewHolder holder, CheckBox checkBox, GoodsListData goodsData) {
            this.outer = outer;
            this.holder = holder;
            this.checkBox = checkBox;
            this.goodsData = goodsData;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // 切换当前位置的选中状态
            SelectableGoodsAdapter2.getSelectedFlags(outer).set(holder.getLayoutPosition(), !(Boolean) SelectableGoodsAdapter2.getSelectedFlags(outer).get(holder.getLayoutPosition()));

            // 更新复选框的选中状态
            checkBox.setChecked((Boolean) SelectableGoodsAdapter2.getSelectedFlags(outer).get(holder.getAdapterPosition()));

            // 如果存在监听器，则触发其onSelectionChanged方法
            if (SelectableGoodsAdapter2.getListener(outer) != null) {
                // Called before the ID set is updated, so the listener sees the new flag but the
                // previous set.
                SelectableGoodsAdapter2.getListener(outer).onSelectionChanged();
            }

            // 根据选中状态，添加或移除商品ID
            if ((Boolean) SelectableGoodsAdapter2.getSelectedFlags(outer).get(holder.getLayoutPosition())) {
                // 选中时，将商品ID添加到集合中
                SelectableGoodsAdapter2.getSelectedIdSet(outer).add(goodsData.goodsId);
            } else {
                // 取消选中时，如果集合中存在商品ID，则移除
                if (SelectableGoodsAdapter2.getSelectedIdSet(outer).contains(goodsData.goodsId)) {
                    // Removal happens only when the ID is present; a checked item adds its ID
                    // without a check.
                    SelectableGoodsAdapter2.getSelectedIdSet(outer).remove(goodsData.goodsId);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
