// Stand-in for UGCKit's publish kit (not served here): 发布 asks UGCKit's user manager (TCUserMgr) for the VOD
// signature of its own account, which its sign-in service can't give here, and shows the failure; 取消 cancels.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TCVideoPublishKit extends LinearLayout {
    public interface OnPublishListener {
        void onPublishCanceled();

        void onPublishCompleted();
    }

    public final TextView statusView;
    public final Button publishButton, cancelButton;
    private String videoPath, coverPath;
    private OnPublishListener listener;

    public TCVideoPublishKit(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        statusView = new TextView(context);
        publishButton = new Button(context);
        publishButton.setText("发布");
        cancelButton = new Button(context);
        cancelButton.setText("取消");
        addView(statusView);
        addView(publishButton);
        addView(cancelButton);
        cancelButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPublishCanceled();
                }
            }
        });
        publishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                publish();
            }
        });
    }

    public void setPublishPath(String videoPath, String coverPath) {
        this.videoPath = videoPath;
        this.coverPath = coverPath;
    }

    public void setOnPublishListener(OnPublishListener listener) {
        this.listener = listener;
    }

    /**
     * The paths given to setPublishPath are never uploaded and onPublishCompleted is never called,
     * unlike UGCKit's publish kit, which uploads the video and cover and then reports completion.
     */
    private void publish() {
        statusView.setText("正在获取签名...");
        TCUserMgr.getInstance().getVodSig(new TCUserMgr.Callback() {
            @Override
            public void onFailure(int code, String msg) {
                statusView.setText("发布失败：" + msg);
            }
        });
    }
}
