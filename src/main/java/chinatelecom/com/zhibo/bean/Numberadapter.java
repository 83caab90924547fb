/*
 * Shows phone entries in a RecyclerView, one number_item row per NumberBean. The adapter keeps its
 * own copy of the entries, which the constructor fills and flashData replaces. Each row sends two
 * different taps to two callbacks: a tap on the clear view goes to clickListener, and a tap on the
 * phone text goes to onitemclickListener. Both callbacks receive the entry and its position.
 */
package chinatelecom.com.zhibo.bean;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class Numberadapter extends RecyclerView.Adapter<NumberHolder> {
    /**
     * The adapter's own copy of the entries. The constructor and flashData copy elements into it,
     * so later changes to the caller's list do not appear until flashData is called again.
     */
    public List<NumberBean> list = new ArrayList<>();
    public OnItemClickListener clickListener;
    public OnItemClickListener onitemclickListener;

    public Numberadapter(List<NumberBean> list, OnItemClickListener clickListener, OnItemClickListener onItemClickListener) {
        this.list.clear();
        this.list.addAll(list);
        this.clickListener = clickListener;
        this.onitemclickListener = onItemClickListener;
    }

    /**
     * Clears the copy, refills it, then notifies, so an empty mlist leaves zero rows. Every row is
     * rebound, not just the rows that changed.
     */
    public void flashData(List<NumberBean> mlist) {
        this.list.clear();
        this.list.addAll(mlist);
        this.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Returns the internal list rather than a copy. Edits made through it change what getItemCount
     * and binding see, but nothing is redrawn until a notify call.
     */
    public List<NumberBean> getdata() {
        return list;
    }

    @Override
    public NumberHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.number_item, parent, false);
        return new NumberHolder(view);
    }

    @Override
    public void onBindViewHolder(NumberHolder holder, final int position) {
        holder.numberitem_phone.setText(list.get(position).phone);
        // Both listeners capture the position the row was bound with and look up
        // list.get(position) only when the tap happens.
        holder.numberitem_clear.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                clickListener.onClick(list.get(position), position);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        holder.numberitem_phone.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                onitemclickListener.onClick(list.get(position), position);
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public interface OnItemClickListener {
        void onClick(NumberBean item, int pos);
    }

}
