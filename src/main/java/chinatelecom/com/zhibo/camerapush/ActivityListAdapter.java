/*
 * Shows a list of anchor activities in a RecyclerView where exactly one row can be selected at a
 * time. The field selectItemPostion is shared by setData, the row click handler and
 * onBindViewHolder, and it decides which row is highlighted. setData selects the first row and
 * reports it to the listener. A click stores the new position, reports the clicked item and
 * rebinds every row. A listener must be registered before setData to hear about that first
 * selection.
 */
package chinatelecom.com.zhibo.camerapush;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.zhibo.network.response.OKAnchorActivityListBean;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;

import app.util.Logger;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

public class ActivityListAdapter extends RecyclerView.Adapter<ActivityListAdapter.ViewHolder> {

    /**
     * Backing list owned by the adapter; setData copies the given entries into it instead of
     * keeping the caller's list.
     */
    public List<OKAnchorActivityListBean.AnchorActivityListBean> data = new ArrayList<>();

    /**
     * 当前选择item
     */
    public int selectItemPostion = -1;

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns null only while nothing is selected, which is the state after setData gets a null or
     * empty list; otherwise returns the row at selectItemPostion.
     */
    public OKAnchorActivityListBean.AnchorActivityListBean getSelectItem() {
        if (selectItemPostion == -1) {
            return null;
        }
        return data.get(selectItemPostion);
    }


    /**
     * Clears the old rows first, so a null or empty list leaves the adapter empty with no
     * selection. A non-empty list selects index 0 and reports it at once.
     */
    public void setData(List<OKAnchorActivityListBean.AnchorActivityListBean> itemList) {
        data.clear();
        if (itemList != null && itemList.size() > 0) {
            data.addAll(itemList);
            selectItemPostion = 0;
            if (onItemClickListener != null) {
                onItemClickListener.itemClicked(data.get(selectItemPostion));
            }
        } else {
            selectItemPostion = -1;
        }
        // A full refresh is used because both the rows and the highlighted position may have
        // changed.
        notifyDataSetChanged();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public RelativeLayout lay_content;
        public CheckBox cb_select;
        public TextView tv_act_name;

        public ViewHolder(View itemView) {
            super(itemView);
            lay_content = itemView.findViewById(R.id.lay_content);
            tv_act_name = itemView.findViewById(R.id.tv_act_name);
            cb_select = itemView.findViewById(R.id.cb_select);

        }
    }


    /**
     * Called with the selected item both from setData and from row clicks.
     */
    public interface OnItemClickListener {
        void itemClicked(OKAnchorActivityListBean.AnchorActivityListBean itemData);
    }

    public OnItemClickListener onItemClickListener;

    /**
     * set listener
     *
     * @param listener
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemLayout = View.inflate(parent.getContext(), R.layout.item_act_list, null);
        ViewHolder viewHolder = new ViewHolder(itemLayout);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        // Both branches set all three views, because recycled holders may still carry the other
        // row state.
        if (selectItemPostion == position) {
            viewHolder.lay_content.setBackground(viewHolder.cb_select.getResources().getDrawable(R.drawable.act_item_bg));
            viewHolder.tv_act_name.setTextColor(viewHolder.tv_act_name.getResources().getColor(R.color.pink5));
            viewHolder.cb_select.setChecked(true);
        } else {
            viewHolder.lay_content.setBackground(viewHolder.cb_select.getResources().getDrawable(R.drawable.act_item_bg1));
            viewHolder.tv_act_name.setTextColor(viewHolder.tv_act_name.getResources().getColor(R.color.gray_333));
            viewHolder.cb_select.setChecked(false);
        }
        viewHolder.tv_act_name.setText(data.get(position).activeTitle);

        // A new listener is made on each bind and captures the position of that bind.
        viewHolder.lay_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The enter and exit calls surround the handler body for click instrumentation,
                // and the analytics click event is sent last.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                Logger.log("viewHolder.lay_content");
                // Rebinding every row afterwards removes the highlight from the previously
                // selected row.
                selectItemPostion = position;
                if (onItemClickListener != null) {
                    onItemClickListener.itemClicked(data.get(position));
                }
                notifyDataSetChanged();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }
}
