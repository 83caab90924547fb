// Stand-in for UGCKit's publish kit (not served here): publishes the given video and cover with TXUGCPublish, with
// the VOD signature of UGCKit's demo account (TCUserMgr), showing the progress; 取消 cancels.
package com.tencent.qcloud.ugckit.module.upload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TCVideoPublishKit extends LinearLayout implements TXUGCPublishTypeDef.ITXVideoPublishListener {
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

    private void publish() {
        statusView.setText("正在获取签名...");
        TCUserMgr.getInstance().getVodSig(new TCUserMgr.Callback() {
            @Override
            public void onFailure(int code, String msg) {
                statusView.setText("发布失败：" + msg);
            }

            @Override
            public void onSuccess(String signature) {
                TXUGCPublish publish = new TXUGCPublish(getContext(), "");
                publish.setListener(TCVideoPublishKit.this);
                TXUGCPublishTypeDef.TXPublishParam param = new TXUGCPublishTypeDef.TXPublishParam();
                param.signature = signature;
                param.videoPath = videoPath;
                param.coverPath = coverPath;
                int code = publish.publishVideo(param);
                if (code != 0) {
                    statusView.setText("发布失败：" + code);
                }
            }
        });
    }

    @Override
    public void onPublishProgress(long uploadBytes, long totalBytes) {
        statusView.setText("正在上传" + uploadBytes * 100 / totalBytes + "%");
    }

    @Override
    public void onPublishComplete(TXUGCPublishTypeDef.TXPublishResult result) {
        if (result.retCode != 0) {
            statusView.setText("发布失败：" + result.descMsg);
        } else if (listener != null) {
            listener.onPublishCompleted();
        }
    }
}
