/*
 * Lists goods in shop_list_item rows, each with a checkbox. A Boolean list runs parallel to the
 * goods list, index for index, and setDatas rebuilds it. The checkbox, a tap on the row, and
 * getCheckedId all read or write it. roomHasGoods ignores the ticks and checks only the lock and
 * goodsRoomStatus flags.
 */
package chinatelecom.com.zhibo.bean;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ShopListAdapter extends RecyclerView.Adapter<ShopListAdapter.LiveHolder> {
    public List<goodsListBean> list = new ArrayList<>();
    /**
     * checked.get(i) is the tick state of list.get(i). The two lists must stay the same length,
     * which setDatas guarantees by rebuilding both together.
     */
    public List<Boolean> checked = new ArrayList<>();

    /**
     * Returns the goodsIds of ticked rows in list order, or an empty array when no row is ticked.
     */
    public String[] getCheckedId() {
        ArrayList<String> goodsIds = new ArrayList<>();
        for (int i = 0; i < checked.size(); i++) {
            if (checked.get(i)) {
                goodsIds.add(list.get(i).goodsId);
            }
        }
        return goodsIds.toArray(new String[0]);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns false if any locked goods (lock "1") is not pushing (goodsRoomStatus not "1");
     * otherwise it returns true once it finds any pushing goods. For example, a locked pushing
     * item plus an unlocked idle item gives true, while a single locked idle item gives false.
     */
    public boolean roomHasGoods() {
        if (list == null && list.size() == 0) {
            return false;
        }
        for (goodsListBean bean : list) {
            if (TextUtils.equals("1", bean.lock)) {
                if (!TextUtils.equals("1", bean.goodsRoomStatus)) {
                    return false;
                }
            }
        }
        // Reached only when every locked item is pushing. An empty list finds nothing here and
        // returns false.
        for (goodsListBean bean : list) {
            if (TextUtils.equals("1", bean.goodsRoomStatus)) {
                return true;
            }
        }

        return false;
    }

    public void setDatas(List<goodsListBean> list) {
        this.list.clear();
        this.checked.clear();
        if (list != null) {
            this.list.addAll(list);
            for (goodsListBean bean : this.list) {
                // Goods that are locked or already pushing start ticked.
                this.checked.add(TextUtils.equals("1", bean.lock) || TextUtils.equals("1", bean.goodsRoomStatus));
            }
        }
        notifyDataSetChanged();

    }

    @Override
    public LiveHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.shop_list_item, parent, false);
        return new LiveHolder(view);
    }

    @Override
    public void onBindViewHolder(LiveHolder liveHolder, final int position) {
        // This listener is installed before the setChecked call below. As a result, the bind-time
        // setChecked runs this row's own listener with the row's stored value and writes it back
        // unchanged. A listener left from the holder's previous position never gets to write into
        // another row.
        liveHolder.cb_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                checked.set(position, isChecked);
                // Updates only this row's view1 without redrawing the list.
                liveHolder.view1.setSelected(checked.get(position));
                SensorsDataAutoTrackHelper.trackViewOnClick(buttonView);
            }
        });
        liveHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // A tap on the row flips the stored value and redraws every row, which pushes the
                // new state into the checkbox and view1.
                checked.set(position, !checked.get(position));
                ShopListAdapter.this.notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        liveHolder.view1.setSelected(checked.get(position));
        liveHolder.cb_select.setChecked(checked.get(position));
        liveHolder.tv_title.setText(list.get(position).title);
    }

    public static class LiveHolder extends RecyclerView.ViewHolder {
        public TextView tv_title;
        public CheckBox cb_select;
        public View view1;

        public LiveHolder(@NonNull View itemView) {
            super(itemView);
            tv_title = itemView.findViewById(R.id.tv_title);
            cb_select = itemView.findViewById(R.id.cb_select);
            view1 = itemView.findViewById(R.id.view1);
        }
    }
}
