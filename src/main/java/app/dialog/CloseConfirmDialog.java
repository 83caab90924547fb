/*
 * Shows a two-button confirmation dialog that spans the full window width on a transparent
 * background; tapping outside does not cancel it. onCreate inflates the layout and wires both
 * buttons to the dialog itself. onClick then turns a tap into a call on the ConfirmListener set
 * through setListener. The negative button notifies and then dismisses, while the positive button
 * only notifies, so closing after a confirmation is up to the listener.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public  class CloseConfirmDialog extends Dialog implements View.OnClickListener{

    /**
     * Bound in onCreate, so they stay null until the dialog has been created.
     */
    public TextView  negativeButton,positiveButton ;
    /**
     * Optional; with no listener a tap only dismisses (negative) or does nothing (positive).
     */
    public ConfirmListener listener;

    public CloseConfirmDialog(Context context) {
        super(context);
    }

    public void setListener(ConfirmListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // No path returns early, so every click reaches the exit and tracking calls below, keeping
        // enter and exit paired.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        if (id == R.id.negativeButton) {
            if (listener != null) {
                listener.noBtnClicked();
            }
            dismiss();
        } else if (id == R.id.positiveButton) {
            if (listener != null) {
                listener.yesBtnClicked();
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.close_dialog_layout);
        setCanceledOnTouchOutside(false);


        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setBackgroundDrawableResource(R.color.transparent);
        window.setAttributes(lp);

        setCanceledOnTouchOutside(false);

        negativeButton = findViewById(R.id.negativeButton);
        positiveButton = findViewById(R.id.positiveButton);

        negativeButton.setOnClickListener(this);
        positiveButton.setOnClickListener(this);


    }

    public interface ConfirmListener {


        void noBtnClicked();

        void yesBtnClicked();
    }
}
