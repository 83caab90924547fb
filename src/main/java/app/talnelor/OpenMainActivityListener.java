/*
 * Opens TCMainActivity from the add-goods fragment on a click. It passes the login token, the
 * upload permission and vUserId from the anchor session's login response, the session nickname
 * under the "phone" key, and the fragment's activeCode.
 */
package app.talnelor;

import android.content.Intent;
import android.view.View;

import chinatelecom.com.zhibo.TCMainActivity;
import chinatelecom.com.zhibo.frament.AddGoodsFragment;

import app.util.AnchorSession;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class OpenMainActivityListener implements View.OnClickListener {
    private final AddGoodsFragment fragment;

    public OpenMainActivityListener(AddGoodsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View viewInstrument) {
        // The instrumentation enter and exit calls bracket the click work, and the click tracking
        // call runs last.
        NBSActionInstrumentation.onClickEventEnter(viewInstrument, this);
        // getLoginResponse() is read three times while building the intent, so the session must
        // hold a login response when the click arrives.
        Intent intent = new Intent(fragment.getActivity(), TCMainActivity.class).putExtra("token", AnchorSession.getInstance().getLoginResponse().token)
                .putExtra("phone", AnchorSession.getInstance().getNickname()).putExtra("allowUpload", AnchorSession.getInstance().getLoginResponse().allowUpload)
                .putExtra("vUserId", AnchorSession.getInstance().getLoginResponse().vUserId).putExtra("activeCode", fragment.activeCode);
        fragment.startActivity(intent);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(viewInstrument);
    }
}
