/*
 * Click handler that leaves TCFastActivity for ZBMainActivity. It logs the TXLiveBase licence info
 * for the activity, starts ZBMainActivity with requpestUpdate set to false, and finishes the
 * current screen. The NBSActionInstrumentation enter and exit calls bracket the work, and
 * trackViewOnClick follows.
 */
package app.listener;

import android.content.Intent;
import android.view.View;

import app.util.Logger;
import chinatelecom.com.zhibo.TCFastActivity;
import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.rtmp.TXLiveBase;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class FastToMainClickListener implements android.view.View.OnClickListener {
    public final TCFastActivity activity;

    public FastToMainClickListener(TCFastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The licence info is only written to the log and does not affect the navigation.
        Logger.info("###" + TXLiveBase.getInstance().getLicenceInfo(activity));
        Intent selectIntent = new Intent(activity, ZBMainActivity.class);
        selectIntent.putExtra("requpestUpdate", false);
        activity.startActivity(selectIntent);
        activity.finish();
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
