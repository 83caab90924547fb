/*
 * Opens and runs the search on AnchorListActivity from one button. When the search box is hidden,
 * a click opens it. When the box is open, a click filters the list by the typed text, or, if the
 * box is empty, gives the adapter the full loaded list again and closes the search.
 */
package review.anchor.ui;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.review.AnchorListActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class SearchClickListener implements View.OnClickListener {

  public final AnchorListActivity activity;

  public SearchClickListener(AnchorListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    if (AnchorListActivity.isSearchShown(activity)) {
      String s = AnchorListActivity.getSearchEditText(activity).getText().toString();
      if (TextUtils.isEmpty(s)) {
        // The full list is put back in the adapter before the box hides, so the rows shown match
        // the loaded data again.
        AnchorListActivity.getAdapter(activity).setItems(AnchorListActivity.getAnchorList(activity));
        AnchorListActivity.hideSearch(activity);
      } else {
        AnchorListActivity.filterAnchors(activity, s);
      }
    } else {
      AnchorListActivity.showSearch(activity);
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
