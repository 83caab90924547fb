/*
 * Shows a bottom sheet with entries for recording, editing, picking pictures and two chorus modes.
 * Record, edit and picture taps dismiss the sheet and start an activity; the close icon only
 * dismisses. Both chorus taps go through downloadThenOpen, which opens a cached chorus video at
 * once or shows a spinner and hands a DownloadCallback to DownloadUtil. That callback's tasks
 * reach back through the static getProgressDialog, openTripleScreen and openFollowRecord methods.
 * The lifecycle overrides forward to page-tracking helpers.
 */
package app.download.dialog;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.xiaoshipin.videochoose.TCPicturePickerActivity;
import chinatelecom.com.xiaoshipin.videochoose.TCVideoPickerActivity;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoFollowRecordActivity;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoRecordActivity;
import chinatelecom.com.xiaoshipin.videorecord.TCVideoTripleScreenActivity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qcloud.ugckit.UGCKitConstants;
import com.tencent.qcloud.ugckit.utils.DownloadUtil;

import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.io.File;

/**
 * 底部弹出的短视频入口对话框：录制、编辑、图片与合唱
 */
@NBSInstrumented
public class ShortVideoDialog extends DialogFragment implements View.OnClickListener {

    /**
     * Bound in onCreateDialog; each of these, plus closeButton, routes its taps to onClick.
     */
    public RelativeLayout recordLayout, editerLayout, pictureLayout, chorusLayout;
    public ImageView closeButton;
    public RelativeLayout tripleChorusLayout;
    /**
     * Spinner for the chorus download, created in onCreateDialog before any tap can start one; the
     * download tasks update and dismiss it through getProgressDialog.
     */
    public ProgressDialog progressDialog;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The BottomDialog style, with the gravity and width written back onto the window below,
        // makes the sheet span the screen width along the bottom edge.
        Dialog dialog = new Dialog(getActivity(), R.style.BottomDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_short_video);
        dialog.setCanceledOnTouchOutside(true);

        recordLayout = dialog.findViewById(R.id.tv_record);
        editerLayout = dialog.findViewById(R.id.tv_editer);
        pictureLayout = dialog.findViewById(R.id.tv_picture);
        chorusLayout = dialog.findViewById(R.id.tv_chorus);
        closeButton = dialog.findViewById(R.id.iv_close);
        tripleChorusLayout = dialog.findViewById(R.id.tv_triple_chorus);

        recordLayout.setOnClickListener(this);
        editerLayout.setOnClickListener(this);
        pictureLayout.setOnClickListener(this);
        chorusLayout.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        tripleChorusLayout.setOnClickListener(this);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.getAttributes().gravity = Gravity.BOTTOM;
        dialogWindow.getAttributes().width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(dialogWindow.getAttributes());

        // Built once per dialog; with cancel and outside-touch cancel both off, the user cannot
        // close it, so it goes away only when code dismisses it.
        progressDialog = new ProgressDialog(getActivity());
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the whole switch, and the click is
        // reported to analytics after it.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {

            // Dismisses before starting the record screen with isPublish true; the edit and
            // picture entries below pass false.
            case R.id.tv_record: {
                dismissSafely();
                Intent record = new Intent(getActivity(), TCVideoRecordActivity.class);
                record.putExtra("isPublish", true);
                startActivity(record);
                break;
            }

            case R.id.tv_editer: {
                dismissSafely();
                Intent choose = new Intent(getActivity(), TCVideoPickerActivity.class);
                choose.putExtra("isPublish", false);
                startActivity(choose);
                break;
            }

            case R.id.tv_picture: {
                dismissSafely();
                Intent choose = new Intent(getActivity(), TCPicturePickerActivity.class);
                choose.putExtra("isPublish", false);
                startActivity(choose);
                break;
            }

            case R.id.iv_close: {
                dismissSafely();
                break;
            }

            // The chorus entries leave the sheet open, because DownloadSuccessTask opens the
            // screen only while this fragment is still added.
            case R.id.tv_triple_chorus: {
                downloadThenOpen(true);
                break;
            }

            case R.id.tv_chorus: {
                downloadThenOpen(false);
                break;
            }
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Static forwarders let the task classes reach the instance methods and the spinner through
     * the dialog reference they hold.
     */
    public static void openTripleScreen(ShortVideoDialog dialog, String filePath) {
        dialog.openTripleScreen(filePath);
    }

    public static ProgressDialog getProgressDialog(ShortVideoDialog dialog) {
        return dialog.progressDialog;
    }

    /**
     * Passes the chorus file's absolute path under key_video_editer_path, the same extra key
     * openFollowRecord uses.
     */
    public final void openTripleScreen(String filePath) {
        Intent intent = new Intent(getActivity(), TCVideoTripleScreenActivity.class);
        intent.putExtra("key_video_editer_path", filePath);
        startActivity(intent);
    }

    // 合唱视频已缓存则直接打开，否则先下载
    public final void downloadThenOpen(boolean tripleChorus) {
        // Without an attached activity there is no context for the files directory or for starting
        // an activity, so the tap does nothing.
        if (getActivity() == null) {
            return;
        }
        // getExternalFilesDir(null) returns null when shared storage is unavailable, and the tap
        // then does nothing.
        File cacheDir = getActivity().getExternalFilesDir(null);
        if (cacheDir == null) {
            return;
        }
        String dirName = "TXUGC";
        File videoDir = new File(cacheDir, dirName);
        String ugcUrl = UGCKitConstants.CHORUS_URL;
        // The lookup path is the external files directory, then dirName, then the file name
        // DownloadUtil derives from CHORUS_URL; the same dirName is passed to the download call.
        File videoFile = new File(videoDir, DownloadUtil.getNameFromUrl(ugcUrl));
        // A file already present, such as one from an earlier tap, skips the network and opens
        // straight away.
        if (videoFile.exists()) {
            progressDialog.dismiss();
            if (tripleChorus) {
                openTripleScreen(videoFile.getAbsolutePath());
            } else {
                openFollowRecord(videoFile.getAbsolutePath());
            }
        } else {
            if (progressDialog != null) {
                progressDialog.show();
            }
            // The callback keeps this dialog and the chosen mode; success later opens the screen
            // that tripleChorus selects.
            DownloadCallback callback = new DownloadCallback(this, tripleChorus);
            DownloadUtil.get(getActivity())
                    .download(
                            ugcUrl,
                            dirName,
                            callback
                    );
        }
    }

    public static void openFollowRecord(ShortVideoDialog dialog, String filePath) {
        dialog.openFollowRecord(filePath);
    }

    public final void openFollowRecord(String filePath) {
        Intent intent = new Intent(getActivity(), TCVideoFollowRecordActivity.class);
        intent.putExtra("key_video_editer_path", filePath);
        startActivity(intent);
    }

    /**
     * Dismiss is skipped once the fragment is no longer added, so a tap that arrives after the
     * sheet has gone does not act on a detached fragment.
     */
    public final void dismissSafely() {
        if (isAdded()) {
            dismiss();
        }
    }

    /**
     * Each lifecycle override calls super first and then reports the change to the page-tracking
     * helper.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
