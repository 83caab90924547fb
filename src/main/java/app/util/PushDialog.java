/*
 * Shows a full-width dialog with live-push details (id, ticket, label, time) and two buttons that
 * report finishing or restoring the live session to a LiveDialogListener. Its views are looked up
 * in onCreate, which Android runs on the first show or create call, so setInfo works only after
 * that. Clicks go through onClick, which dispatches on the view id and also feeds the
 * instrumentation and analytics helpers.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class PushDialog extends Dialog implements View.OnClickListener {
    public TextView finishButton, restoreButton, idView, ticketView, labelView, timeView;
    public LiveDialogListener listener;

    /**
     * Only non-empty values replace the text, so passing null or "" leaves whatever the view
     * already shows.
     */
    public void setInfo(String id, String ticket, String label, String time) {
        if (!TextUtils.isEmpty(id)) {
            idView.setText(id);
        }
        if (!TextUtils.isEmpty(ticket)) {
            ticketView.setText(ticket);
        }
        if (!TextUtils.isEmpty(label)) {
            labelView.setText(label);
        }
        if (!TextUtils.isEmpty(time)) {
            timeView.setText(time);
        }
    }

    public PushDialog(Context context) {
        super(context);
    }


    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Ids other than the two buttons fall through, and when no listener is set the buttons do
        // nothing.
        switch (v.getId()) {
            case R.id.tv_finish_live:
                if (this.listener != null) {
                    this.listener.onFinishLive();
                }
                break;
            case R.id.tv_restore_live:
                if (this.listener != null) {
                    this.listener.onRestoreLive();
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //去除Dialog默认Padding
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Zero decor padding together with MATCH_PARENT width lets the content span the full
        // screen width, and the transparent background leaves only the layout's own drawing
        // visible.
        decorView.setPadding(0, 0, 0, 0);
        //宽度铺满
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        //wrap_content
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);

        this.setContentView(R.layout.push_dialog_layout);
        // Touching outside does not close the dialog; it still responds to the buttons and to
        // being cancelled, which Dialog allows by default.
        this.setCanceledOnTouchOutside(false);

        idView = findViewById(R.id.tv_id);
        ticketView = findViewById(R.id.tv_qici);
        labelView = findViewById(R.id.tv_biaoqian);
        timeView = findViewById(R.id.tv_time);
        finishButton = findViewById(R.id.tv_finish_live);
        restoreButton = findViewById(R.id.tv_restore_live);

        finishButton.setOnClickListener(this);
        restoreButton.setOnClickListener(this);

    }

    /**
     * The listener is read at click time, so it can be set before or after the dialog is shown.
     */
    public void setListener(final LiveDialogListener listener) {
        this.listener = listener;
    }


    public interface LiveDialogListener {
        void onRestoreLive();

        void onFinishLive();
    }
}
