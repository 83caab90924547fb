package review.anchor.ui;

import androidx.recyclerview.widget.RecyclerView;

import chinatelecom.com.review.AnchorListActivity;

/**
 * Records the visible range while scrolling and requests the next page once the last row is on
 * screen.
 */
public class AnchorListScrollListener extends RecyclerView.OnScrollListener {
  public final AnchorListActivity activity;

  public AnchorListScrollListener(AnchorListActivity activity) {
    this.activity = activity;
  }

  /**
   * Callback method to be invoked when RecyclerView's scroll state changes.
   *
   * @param recyclerView The RecyclerView whose scroll state has changed.
   * @param newState The updated scroll state.
   */
  @Override public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
    super.onScrollStateChanged(recyclerView, newState);
    AnchorListActivity.setLastVisibleItem(activity,
        AnchorListActivity.getLayoutManager(activity).findLastVisibleItemPosition());
    AnchorListActivity.setFirstVisibleItem(activity,
        AnchorListActivity.getLayoutManager(activity).findFirstVisibleItemPosition());

    // The load only starts when scrolling stops, more pages exist, and the last row is visible.
    // Example: 20 rows, last visible position 19, and 19 + 1 == 20.
    if (AnchorListActivity.getHasMore(activity) && newState == RecyclerView.SCROLL_STATE_IDLE
        && AnchorListActivity.getLayoutManager(activity).getItemCount() > 0
        && AnchorListActivity.getLastVisibleItem(activity) + 1
        == AnchorListActivity.getLayoutManager(activity).getItemCount()) {
      activity.loadAnchors(true);
    }
  }

  /**
   * Callback method to be invoked when the RecyclerView has been scrolled.
   *
   * @param recyclerView The RecyclerView which scrolled.
   * @param dx The amount of horizontal scroll.
   * @param dy The amount of vertical scroll.
   */
  @Override public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
    super.onScrolled(recyclerView, dx, dy);
    // Keeps the stored positions current during a fling so the idle check above reads fresh
    // values.
    AnchorListActivity.setLastVisibleItem(activity,
        AnchorListActivity.getLayoutManager(activity).findLastVisibleItemPosition());
    AnchorListActivity.setFirstVisibleItem(activity,
        AnchorListActivity.getLayoutManager(activity).findFirstVisibleItemPosition());
  }
}
