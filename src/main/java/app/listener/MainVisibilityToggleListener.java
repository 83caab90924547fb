package app.listener;

import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

@NBSInstrumented
public class MainVisibilityToggleListener implements View.OnClickListener {
    public final ZBMainActivity activity;

    public MainVisibilityToggleListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // INVISIBLE counts as not visible, so the list becomes VISIBLE. A visible list goes GONE,
        // which also frees its layout space.
        if (ZBMainActivity.getRecordRecycler(activity).getVisibility() != View.VISIBLE) {
            ZBMainActivity.getRecordRecycler(activity).setVisibility(View.VISIBLE);
        } else {
            ZBMainActivity.getRecordRecycler(activity).setVisibility(View.GONE);
        }
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }
}
