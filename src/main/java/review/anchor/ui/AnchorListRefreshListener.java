/*
 * Reloads the anchor list from the start on a pull to refresh. The false argument makes
 * loadAnchors replace the list instead of appending a page.
 */
package review.anchor.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import chinatelecom.com.review.AnchorListActivity;

public class AnchorListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

  public final AnchorListActivity activity;

  public AnchorListRefreshListener(AnchorListActivity activity) {
    this.activity = activity;
  }

  @Override public void onRefresh() {
    activity.loadAnchors(false);
  }
}
