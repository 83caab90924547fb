/*
 * Closes the anchor list screen when its back control is clicked. If the screen was not opened
 * from a live session, it first starts ZBMainActivity with "requpestUpdate" set to false. In every
 * case it then finishes the activity, wrapped in the NBS click calls and reported to the Sensors
 * helper.
 */
package review.anchor.ui;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.review.AnchorListActivity;
import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class BackToMainClickListener implements View.OnClickListener {

  public final AnchorListActivity activity;

  public BackToMainClickListener(AnchorListActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    if (!AnchorListActivity.isFromLive(activity)) {
      Intent intent = new Intent(activity, ZBMainActivity.class);
      // The key is spelled as it stands here and must match what ZBMainActivity reads.
      intent.putExtra("requpestUpdate", false);
      activity.startActivity(intent);
    }
    activity.finish();
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
