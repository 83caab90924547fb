package app.listener;

import android.text.TextUtils;
import android.view.View;

import chinatelecom.com.zhibo.ZBMainActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import e.d.a.a.a.E;

/**
 * The button's own label holds the edit state: "完成" and "编辑" swap on each click.
 */
@NBSInstrumented
public class ZBMainEditToggleListener implements View.OnClickListener {

    public final ZBMainActivity activity;

    public ZBMainEditToggleListener(ZBMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Label "完成" leaves edit mode and turns login mode back on.
        if (TextUtils.equals(ZBMainActivity.getEditText(activity).getText().toString(), "完成")) {
            ZBMainActivity.getHistoryAdapter(activity).setLoginMode(true);
            ZBMainActivity.getEditText(activity).setText("编辑");
            // With no history entries left, the history block is hidden and the plain login form
            // is shown instead.
            if (ZBMainActivity.getHistoryAdapter(activity).getItemCount() == 0) {
                ZBMainActivity.getHistoryLoginLayout(activity).setVisibility(View.GONE);
                ZBMainActivity.getLoginLayout(activity).setVisibility(View.VISIBLE);
            }
        } else if (TextUtils.equals(ZBMainActivity.getEditText(activity).getText().toString(), "编辑")) {
            ZBMainActivity.getHistoryAdapter(activity).setLoginMode(false);
            ZBMainActivity.getEditText(activity).setText("完成");

        }
        NBSActionInstrumentation.onClickEventExit();
        E.d(v);
    }

}
