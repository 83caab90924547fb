/*
 * Once the search box's hide animation has ended, sets the box to GONE and closes the soft
 * keyboard attached to its window. Doing this only at the end keeps the box drawn while it
 * animates out.
 */
package review.anchor.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import chinatelecom.com.review.AnchorListActivity;

public class HideInputAnimatorListener extends AnimatorListenerAdapter {
  public final AnchorListActivity activity;

  public HideInputAnimatorListener(AnchorListActivity activity) {
    this.activity = activity;
  }
  @Override public void onAnimationEnd(Animator animation) {
    super.onAnimationEnd(animation);
    AnchorListActivity.getSearchEditText(activity).setVisibility(View.GONE);
    // 隐藏键盘
    InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
    // The window token comes from the search box, so this closes the keyboard that the box opened.
    inputMethodManager.hideSoftInputFromWindow(AnchorListActivity.getSearchEditText(activity).getWindowToken(), 0);
  }
}
