/*
 * Opens the detail screen for one anchor live entry when its list row is clicked. The entry goes
 * into the intent together with the phone and token held by the adapter. The work runs between the
 * NBS enter and exit calls, and the Sensors helper then records the click.
 */
package review.anchor.ui;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.review.AnchorDataActivity;
import chinatelecom.com.review.AnchorLiveListBean;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class AnchorItemClickListener implements View.OnClickListener {

  public final AnchorListAdapter adapter;
  public final AnchorLiveListBean bean;

  public AnchorItemClickListener(AnchorListAdapter adapter, AnchorLiveListBean bean) {
    this.adapter = adapter;
    this.bean = bean;
  }

  @Override public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    Intent intent = new Intent(AnchorListAdapter.getContext(adapter), AnchorDataActivity.class);
    // The bean can only be passed this way if it is Serializable or Parcelable, and the keys
    // "data", "phone" and "token" must match what the receiving activity reads.
    intent.putExtra("data", bean);
    intent.putExtra("phone", AnchorListAdapter.getPhone(adapter));
    intent.putExtra("token", AnchorListAdapter.getToken(adapter));
    AnchorListAdapter.getContext(adapter).startActivity(intent);
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }
}
