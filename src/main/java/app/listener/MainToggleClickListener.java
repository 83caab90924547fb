package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

@NBSInstrumented
public class MainToggleClickListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public MainToggleClickListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Switches from the history-login view to the login form. This listener never switches
        // back.
        ZBMainActivity.getHistoryLoginLayout(activity).setVisibility(View.GONE);
        ZBMainActivity.getLoginLayout(activity).setVisibility(View.VISIBLE);
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }
}
