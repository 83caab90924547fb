package review.anchor.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.review.AnchorLiveListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * List of broadcasts with an optional footer row at the end. The two view type values must differ,
 * because onCreateViewHolder picks the layout by comparing them.
 */
public class AnchorListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public boolean footerHidden = true;
  public List<AnchorLiveListBean> items = new ArrayList<>();

  public Context context;
  public String phone;
  public String token;

  public int footerViewType = 0;
  public int itemViewType = 1;

  public AnchorListAdapter(Context context, String phone, String token) {
    this.context = context;
    this.phone = phone;
    this.token = token;
  }

  /**
   * Static accessors used by AnchorItemClickListener to reach the adapter's context and
   * credentials.
   */
  public static Context getContext(AnchorListAdapter adapter) {
    return adapter.context;
  }

  public static String getPhone(AnchorListAdapter adapter) {
    return adapter.phone;
  }

  public static String getToken(AnchorListAdapter adapter) {
    return adapter.token;
  }

  /**
   * Return the view type of the item at <code>position</code>.
   *
   * @param position position to query
   * @return the footer type for the trailing footer row, otherwise the item type
   */
  @Override public int getItemViewType(int position) {
    // The footer can only be the last position, so every earlier position is an item row.
    if (!footerHidden && position == getItemCount() - 1) {
      return footerViewType;
    }
    return itemViewType;
  }

  /**
   * Creates a new {@link RecyclerView.ViewHolder} of the given type.
   *
   * @param parent The ViewGroup into which the new View will be added.
   * @param viewType The view type of the new View.
   * @return A new RecyclerView.ViewHolder that holds a View of the given view type.
   * @see #getItemViewType(int)
   * @see #onBindViewHolder(RecyclerView.ViewHolder, int)
   */
  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    if (viewType == footerViewType) {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_footer_view, parent, false);
      return new FooterViewHolder(view);
    } else {
      View view = LayoutInflater.from(parent.getContext())
          .inflate(R.layout.item_anchor_live_list, parent, false);
      return new AnchorItemViewHolder(view);
    }
  }

  /**
   * Displays the data at the specified position.
   *
   * @param holder The RecyclerView.ViewHolder which should be updated to represent the contents of the
   * item at the given position in the data set.
   * @param position The position of the item within the adapter's data set.
   */
  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Footer holders bind nothing. This check also keeps items.get from running at the footer
    // position, which would be past the end of items.
    if (holder instanceof AnchorItemViewHolder) {
      AnchorLiveListBean bean = items.get(position);
      AnchorItemViewHolder viewHolder = (AnchorItemViewHolder) holder;
      viewHolder.liveIdText.setText(bean.liveId);
      viewHolder.periodText.setText(bean.period);
      viewHolder.roomNameText.setText(bean.roomName);
      viewHolder.belongToText.setText(bean.belongTo);
      viewHolder.startTimeText.setText(bean.liveStartTime + "\n" + bean.liveEndTime);
      // A new listener is set on every bind, so a recycled view always opens the bean it currently
      // shows.
      viewHolder.itemView.setOnClickListener(new AnchorItemClickListener(this, bean));
    }
  }

  /**
   * Returns the total number of items in the data set held by the adapter.
   *
   * @return The total number of items in this adapter.
   */
  @Override public int getItemCount() {
    return !footerHidden ? items.size() + 1 : items.size();
  }

  public void setFooterHidden(boolean hidden) {
    footerHidden = hidden;
    // The row count depends on this flag, so the whole list is refreshed.
    notifyDataSetChanged();
  }

  public void setItems(List<AnchorLiveListBean> list) {
    // Items are copied into the adapter's own list. Later changes to the passed list only show
    // after setItems is called again.
    items.clear();
    items.addAll(list);
    notifyDataSetChanged();
  }

  public static class AnchorItemViewHolder extends RecyclerView.ViewHolder {

    public TextView liveIdText;
    public TextView periodText;
    public TextView roomNameText;
    public TextView belongToText;
    public TextView startTimeText;

    public AnchorItemViewHolder(View itemView) {
      super(itemView);
      liveIdText = itemView.findViewById(R.id.liveId);
      periodText = itemView.findViewById(R.id.period);
      roomNameText = itemView.findViewById(R.id.roomName);
      belongToText = itemView.findViewById(R.id.belongTo);
      startTimeText = itemView.findViewById(R.id.liveStartTime);
    }
  }

  /**
   * The footer needs no bound data, so this holder only wraps the view.
   */
  public static class FooterViewHolder extends RecyclerView.ViewHolder {

    public FooterViewHolder(View itemView) {
      super(itemView);
    }
  }
}
