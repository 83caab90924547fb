/*
 * Runs the same search as the search button when the keyboard's search action is pressed. Empty
 * text restores the full list and hides the search, and any other text filters the list. Only the
 * search action returns true, and other actions return false so they are handled as usual.
 */
package review.anchor.ui;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import chinatelecom.com.review.AnchorListActivity;

public class SearchEditorActionListener implements TextView.OnEditorActionListener {

  public final AnchorListActivity activity;

  public SearchEditorActionListener(AnchorListActivity activity) {
    this.activity = activity;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    if (actionId == EditorInfo.IME_ACTION_SEARCH) {
      try {
        String s = AnchorListActivity.getSearchEditText(activity).getText().toString();
        if (TextUtils.isEmpty(s)) {
          AnchorListActivity.getAdapter(activity).setItems(AnchorListActivity.getAnchorList(activity));
          AnchorListActivity.hideSearch(activity);
        } else {
          AnchorListActivity.filterAnchors(activity, s);
        }
      } catch (Exception e) {
        // Any exception from reading or filtering is printed and dropped, and the action is still
        // reported as handled.
        e.printStackTrace();
      }
      return true;
    } else {
      return false;
    }
  }
}
