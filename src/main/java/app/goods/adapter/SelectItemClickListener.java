/*
 * Toggles a goods row's selection when the whole row is tapped, for an AddGoodsAdapter. It flips
 * the flag at the row's layout position and notifies the adapter's listener. It then adds or
 * removes the goods id in the adapter's selected-id collection so the ids follow the flags; unlike
 * the check box listener it sets no check box view.
 */
package app.goods.adapter;

import android.view.View;

import chinatelecom.com.zhibo.bean.GoodsListData;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

// 点击时切换商品项的选中状态
    @NBSInstrumented
    public class SelectItemClickListener implements View.OnClickListener {

        public final AddGoodsAdapter outer;
        public final BaseViewHolder holder;
        public final GoodsListData data;

        public SelectItemClickListener(AddGoodsAdapter outer, BaseViewHolder holder, GoodsListData data) {
            this.outer = outer;
            this.holder = holder;
            this.data = data;
        }

        @Override
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            // The position is read once, so the flip and the later check use the same index.
            final int i = holder.getLayoutPosition(); // 获取当前ViewHolder的布局位置索引

            // 切换当前项的选中状态
            AddGoodsAdapter.getSelectedFlags(outer).set(i, !AddGoodsAdapter.getSelectedFlags(outer).get(i));

            // 如果存在选择监听器，则触发其回调方法以通知选择变更
            if (AddGoodsAdapter.getListener(outer) != null) {
                // Called before the id collection changes, so the listener sees the ids from
                // before this tap.
                AddGoodsAdapter.getListener(outer).onSelectionChanged();
            }

            // 如果当前项被选中，则添加到已选集合中
            if (AddGoodsAdapter.getSelectedFlags(outer).get(i)) {
                // The id is added only when the flag is now true.
                AddGoodsAdapter.getSelectedIdSet(outer).add(data.goodsId);
            } else if (AddGoodsAdapter.getSelectedIdSet(outer).contains(data.goodsId)) {
                // 如果当前项未被选中，并且之前已经存在于已选集合中，则移除
                AddGoodsAdapter.getSelectedIdSet(outer).remove(data.goodsId);
            }
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    }
