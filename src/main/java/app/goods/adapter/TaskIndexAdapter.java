/*
 * RecyclerView adapter over a list of strings. The item count is the list size, and each row is
 * inflated from item_index_task into a holder that looks up its container, name text and checkbox
 * once when it is created.
 */
package app.goods.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;

import java.util.List;

public class TaskIndexAdapter extends RecyclerView.Adapter<TaskIndexAdapter.TaskViewHolder> {

    public List<String> items;

    public TaskIndexAdapter(List<String> items) {
        this.items = items;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return items == null ? 0 : items.size();
    }

    @Override
    public TaskViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // The view is inflated without a parent; RecyclerView attaches it itself.
        View view = View.inflate(viewGroup.getContext(), R.layout.item_index_task, null);
        return new TaskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(TaskViewHolder holder, int position) {
    }

    public class TaskViewHolder extends RecyclerView.ViewHolder {


        public RelativeLayout layoutContent;
        public TextView nameText;
        public CheckBox checkBox;

        public TaskViewHolder(View view) {
            super(view);

            // Views are found once per holder, so later binds can use the fields without more
            // lookups. lay_content comes from a different module's R class.
            layoutContent = (RelativeLayout) view.findViewById(com.tencent.qcloud.ugckit.R.id.lay_content);
            nameText = (TextView) view.findViewById(R.id.tv_act_name);
            checkBox = (CheckBox) view.findViewById(R.id.cb_select);

        }
    }
}
