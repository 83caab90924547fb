/*
 * Opens TCMainActivity from the add-goods empty view's cart button. It passes the session's token,
 * its nickname as "phone", allowUpload, vUserId and the fragment's activeCode as extras. The NBS
 * enter and exit hooks wrap the launch, and the Sensors Data call records the click afterwards.
 */
package app.talnelor;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.zhibo.TCMainActivity;

import app.util.AnchorSession;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class ToMainClickListener implements View.OnClickListener {
    public final LivingAddGoodsFragment fragment;

    public ToMainClickListener(LivingAddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // AnchorSession must already hold a login response, since its fields are read directly to
        // build the extras.
        Intent intent = new Intent(fragment.getActivity(), TCMainActivity.class).putExtra("token", AnchorSession.getInstance().getLoginResponse().token)
                .putExtra("phone", AnchorSession.getInstance().getNickname()).putExtra("allowUpload", AnchorSession.getInstance().getLoginResponse().allowUpload)
                .putExtra("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId).putExtra("activeCode", fragment.activeCode);
        // The launch goes through the fragment, which starts the activity from its host activity.
        fragment.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
