/*
 * Toggles one goods row's selection when its check box is tapped, keeping the owning
 * AddGoodsAdapter's per-position flags, the check box and the collection of selected goods ids in
 * step. The handler flips the flag at the holder's position and shows the new value on the check
 * box. It then notifies the adapter's listener, and finally adds or removes the goods id to match
 * the flag.
 */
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
        /**
         * Adapter whose selection flags, listener and id collection are read and written through
         * its static accessors on each click.
         */
        public final AddGoodsAdapter outer;
        public final BaseViewHolder holder;
        public final CheckBox checkBox;
        public final GoodsListData goodsData;

        public CheckBoxClickListener(AddGoodsAdapter outer, BaseViewHolder holder, CheckBox checkBox, GoodsListData goodsData) {
            this.outer = outer;
            this.holder = holder;
            this.checkBox = checkBox;
            this.goodsData = goodsData;
        }

        @Override
        public void onClick(View v) {
            // The instrumentation enter and exit calls bracket the whole handler, and the click is
            // reported to analytics tracking only after the state has changed.
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // 切换当前位置的选中状态
            AddGoodsAdapter.getSelectedFlags(outer).set(holder.getLayoutPosition(), !AddGoodsAdapter.getSelectedFlags(outer).get(holder.getLayoutPosition()));

            // 更新复选框的选中状态
            checkBox.setChecked(AddGoodsAdapter.getSelectedFlags(outer).get(holder.getAdapterPosition()));

            // 如果存在监听器，则触发其onSelectionChanged方法
            if (AddGoodsAdapter.getListener(outer) != null) {
                // The listener runs before the id collection is updated, so at that moment it
                // still sees the ids as they were before this click.
                AddGoodsAdapter.getListener(outer).onSelectionChanged();
            }

            // 根据选中状态，添加或移除商品ID
            if (AddGoodsAdapter.getSelectedFlags(outer).get(holder.getLayoutPosition())) {
                // 选中时，将商品ID添加到集合中
                AddGoodsAdapter.getSelectedIdSet(outer).add(goodsData.goodsId);
            } else {
                // 取消选中时，如果集合中存在商品ID，则移除
                if (AddGoodsAdapter.getSelectedIdSet(outer).contains(goodsData.goodsId)) {
                    // The contains check makes unchecking an id that was never added a no-op.
                    AddGoodsAdapter.getSelectedIdSet(outer).remove(goodsData.goodsId);
                }
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
