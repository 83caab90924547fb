/*
 * Shows login-history entries in a RecyclerView, each with a masked phone number and either a
 * login or a remove button, depending on loginMode. The adapter keeps its own copy of the entries,
 * and flashData and setLoginMode call notifyDataSetChanged so every row is rebound. Each bind
 * attaches new click listener objects that hold this adapter and the row position, and those
 * listeners reach the callbacks and entries through the static accessors here.
 */
package app.util;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.weiget.HistoryBean;

import java.util.ArrayList;
import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    public List<HistoryBean> items = new ArrayList<>();
    public OnHistoryActionListener removeListener, loginListener;
    public boolean loginMode = true;

    /**
     * Copies the given entries into its own list, so later changes to the caller's list reach the
     * adapter only through flashData.
     */
    public HistoryAdapter(List<HistoryBean> items, OnHistoryActionListener removeListener, OnHistoryActionListener loginListener) {
        this.items.clear();
        this.items.addAll(items);
        this.removeListener = removeListener;
        this.loginListener = loginListener;
    }

    public void flashData(List<HistoryBean> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public interface OnHistoryActionListener {
        void onActionClick(HistoryBean item, int position);
    }

    /**
     * These static accessors let the separate click listener classes read the callbacks and
     * entries at click time.
     */
    public static OnHistoryActionListener getRemoveListener(HistoryAdapter adapter) {
        return adapter.removeListener;
    }

    public static OnHistoryActionListener getLoginListener(HistoryAdapter adapter) {
        return adapter.loginListener;
    }

    public static List<HistoryBean> getItems(HistoryAdapter adapter) {
        return adapter.items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class HistoryViewHolder extends RecyclerView.ViewHolder {
        public TextView phoneView, cancelView, loginView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            phoneView = itemView.findViewById(R.id.historyitem_phone);
            loginView = itemView.findViewById(R.id.historyitem_denglu);
            cancelView = itemView.findViewById(R.id.historyitem_quxiao);
        }
    }

    @Override
    public HistoryAdapter.HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.history_item, parent, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.HistoryViewHolder holder, int position) {
        HistoryBean dataItem = items.get(position);
        // Keeps the first three and last four characters, e.g. "12345678901" becomes
        // "123****8901"; the phone needs at least four characters or substring throws.
        String secretPhone = dataItem.phone.substring(0, 3) + "****" + dataItem.phone.substring(dataItem.phone.length() - 4);

        holder.phoneView.setText(secretPhone);
        if (loginMode) {
            holder.loginView.setVisibility(View.VISIBLE);
            holder.cancelView.setVisibility(View.GONE);
        }else{
            holder.cancelView.setVisibility(View.VISIBLE);
            holder.loginView.setVisibility(View.GONE);
        }
        // Both listeners are attached in either mode even though only one view is visible, and
        // each captures the position at bind time.
        holder.cancelView.setOnClickListener(new HistoryRemoveClickListener(this, position));
        holder.loginView.setOnClickListener(new HistoryLoginClickListener(this, position));

    }

    public void setLoginMode(boolean loginMode) {
        this.loginMode = loginMode;
        notifyDataSetChanged();
    }

}
