/*
 * Modal update prompt with two states: a tip view with a message and yes/no buttons, and a
 * download view with a progress bar and a percentage. Views are looked up in onCreate, so the view
 * setters and getYesButton work only after the dialog has been created, for example by show(). The
 * back key and touches outside are ignored, so the dialog closes only through the no button or a
 * call from its owner.
 */
package app.util;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import chinatelecom.com.ctclientlivepush.R;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class UpdateDialog extends Dialog implements View.OnClickListener {

    public OnNoClickListener noListener;
    public OnYesClickListener yesListener;

    public Button btnNo, btnYes;
    public TextView titleView, messageView;
    public TextView progressText;

    public LinearLayout tipLayout;
    public LinearLayout downloadLayout;

    public View lineView;
    public ProgressBar progressBar;

    public UpdateDialog(Context context) {
        super(context, R.style.updateDialog);
    }

    @Override
    public void onBackPressed() {
        //返回键不关闭对话框
    }

    /**
     * true switches to the download view with the title 版本更新中, and false restores the tip view
     * with the title 升级提示.
     */
    public void setUpdating(boolean isUpdating) {
        if (isUpdating) {
            titleView.setText("版本更新中");
            tipLayout.setVisibility(View.GONE);
            downloadLayout.setVisibility(View.VISIBLE);
        } else {
            titleView.setText("升级提示");
            tipLayout.setVisibility(View.VISIBLE);
            downloadLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Hides only the no button and its divider line; the yes button stays visible.
     */
    public void setButtonsVisible(boolean isVisible) {
        if (isVisible) {
            lineView.setVisibility(View.VISIBLE);
            btnNo.setVisibility(View.VISIBLE);
        } else {
            lineView.setVisibility(View.GONE);
            btnNo.setVisibility(View.GONE);
        }
    }

    /**
     * Overloads Dialog.setTitle for String arguments and writes to the layout's own title view.
     * Empty titles are ignored, as in the other text setters.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    public void setYesText(String yesText) {
        if (!TextUtils.isEmpty(yesText)) {
            btnYes.setText(yesText);
        }
    }

    /**
     * The yes button only notifies its listener and leaves the dialog open, while the no button
     * notifies its listener and then dismisses the dialog.
     */
    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int id = view.getId();
        if (id == R.id.btn_yes) {
            if (yesListener != null) {
                yesListener.yesBtnClicked();
            }
        } else if (id == R.id.btn_no) {
            if (noListener != null) {
                noListener.noBtnClicked();
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.updatedialog_layout);
        setCanceledOnTouchOutside(false);

        btnNo = findViewById(R.id.btn_no);
        btnYes = findViewById(R.id.btn_yes);
        // The message and title ids come from the ugckit R class, so the layout must contain views
        // with those ids.
        messageView = findViewById(com.tencent.qcloud.ugckit.R.id.message);
        titleView = findViewById(com.tencent.qcloud.ugckit.R.id.title);
        lineView = findViewById(R.id.view_line);
        tipLayout = findViewById(R.id.lay_tip);
        downloadLayout = findViewById(R.id.lay_download);
        progressBar = findViewById(R.id.progressbar);
        progressText = findViewById(R.id.tv_pro_text);

        btnYes.setOnClickListener(this);
        btnNo.setOnClickListener(this);
    }

    public void setMessage(String message) {
        if (!TextUtils.isEmpty(message)) {
            messageView.setText(message);
        }
    }

    public Button getYesButton() {
        return btnYes;
    }

    /**
     * There is no range check here, so 42 shows "42%". The ProgressBar keeps the bar itself within
     * its own range.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
        progressText.setText(progress + "%");
    }

    public void setNoText(String noText) {
        if (!TextUtils.isEmpty(noText)) {
            btnNo.setText(noText);
        }
    }

    public void setNoListener(OnNoClickListener noListener) {
        this.noListener = noListener;
    }

    public void setYesListener(OnYesClickListener yesListener) {
        this.yesListener = yesListener;
    }

    /**
     * 取消按钮点击接口
     */
    public interface OnNoClickListener {
        /**
         * Called just before the dialog dismisses itself.
         */
        void noBtnClicked();
    }

    /**
     * Called when the yes button is clicked; the dialog stays open.
     */
    public interface OnYesClickListener {
        void yesBtnClicked();
    }
}
