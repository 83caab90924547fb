/*
 * Finishes AnchorDataActivity when its back control is clicked. The finish runs between the NBS
 * click enter and exit calls, and the Sensors helper then records the click. This is the same
 * behaviour as DataDismissClickListener.
 */
package review.anchor.ui;

import android.view.View;

import chinatelecom.com.review.AnchorDataActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class DataBackClickListener implements View.OnClickListener {

  public final AnchorDataActivity activity;

  public DataBackClickListener(AnchorDataActivity activity) {
    this.activity = activity;
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    activity.finish();
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
