/*
 * Sends the statistics request again when the retry view is clicked. ReviewDataCallback shows that
 * view after a failed request and hides it in onBefore on the next attempt. The call runs inside
 * the NBS click calls and is reported to Sensors.
 */
package review.anchor.ui;

import android.view.View;

import chinatelecom.com.review.AnchorDataActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class DataRetryClickListener implements View.OnClickListener {

  public final AnchorDataActivity activity;

  public DataRetryClickListener(AnchorDataActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    activity.loadStatistics();
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
