// Stand-in for UGCKit's UGCKitVideoRecord (the record kit: camera, microphone and encoder, not served here). Its
// record button starts a take and, tapped again, ends it: the take is written to
// <external files>/TXUGC/TXUGC_<time>.mp4 as a stand-in video ("TXVIDEO <ms> <what>" and a body sized by the
// length), with a cover picture beside it, and given to the record listener. The music button asks for a BGM.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class UGCKitVideoRecord extends LinearLayout {
    public final TextView musicButton, recordButton;
    private IVideoRecordKit.OnRecordListener recordListener;
    private IVideoRecordKit.OnMusicChooseListener musicListener;
    private boolean previewing, recording;
    private long startedAt;
    protected long maxDurationMs = 60_000;
    protected String what = "camera";
    private String bgmName;

    public UGCKitVideoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        musicButton = button("音乐");
        recordButton = button("拍摄");
        musicButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (musicListener != null && !recording) {
                    musicListener.onChooseMusic(-1);
                }
            }
        });
        recordButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!previewing) {
                    return;
                }
                if (recording) {
                    finishTake();
                } else {
                    recording = true;
                    startedAt = SystemClock.uptimeMillis();
                    recordButton.setText("完成");
                }
            }
        });
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setPadding(24, 24, 24, 24);
        addView(b);
        return b;
    }

    public void setOnRecordListener(IVideoRecordKit.OnRecordListener listener) {
        recordListener = listener;
    }

    public void setOnMusicChooseListener(IVideoRecordKit.OnMusicChooseListener listener) {
        musicListener = listener;
    }

    /**
     * Only the name is kept, shown on the music button and written into the take's header line;
     * path and position are ignored, so no music plays or is mixed, unlike UGCKit's record kit,
     * which records with the chosen music.
     */
    public void setRecordMusicInfo(String path, String name, int position) {
        bgmName = name;
        musicButton.setText(name);
    }

    /** Camera preview on. */
    public void start() {
        // This only arms the record button; no camera is opened, unlike UGCKit, where start opens
        // the camera preview.
        previewing = true;
    }

    /** Camera preview off; a take under way is dropped. */
    public void stop() {
        previewing = false;
        recording = false;
        recordButton.setText("拍摄");
    }

    public void release() {
        stop();
    }

    private void finishTake() {
        recording = false;
        recordButton.setText("拍摄");
        // Nothing ends a take on its own at maxDurationMs, unlike UGCKit, which completes the take
        // when the maximum is reached; here the length is only capped when the take is ended by
        // hand, so a 75 s take is reported as 60000 ms.
        long ms = Math.min(maxDurationMs, SystemClock.uptimeMillis() - startedAt);
        UGCKitResult result = new UGCKitResult();
        try {
            File dir = new File(getContext().getExternalFilesDir(null), "TXUGC");
            dir.mkdirs();
            String name = "TXUGC_" + System.currentTimeMillis();
            File video = new File(dir, name + ".mp4");
            try (OutputStream out = new FileOutputStream(video)) {
                out.write(("TXVIDEO " + ms + " " + what + (bgmName == null ? "" : " bgm=" + bgmName) + "\n")
                        .getBytes(StandardCharsets.UTF_8));
                out.write(new byte[(int) (ms * 4)]);
            }
            File cover = new File(dir, name + ".jpg");
            Bitmap frame = Bitmap.createBitmap(72, 128, Bitmap.Config.ARGB_8888);
            frame.eraseColor(Color.rgb(60, 90, 140));
            try (OutputStream out = new FileOutputStream(cover)) {
                frame.compress(Bitmap.CompressFormat.JPEG, 80, out);
            }
            result.outputPath = video.getAbsolutePath();
            result.coverPath = cover.getAbsolutePath();
        } catch (Exception e) {
            result.errorCode = -1;
            result.descMsg = String.valueOf(e.getMessage());
        }
        if (recordListener != null) {
            recordListener.onRecordCompleted(result);
        }
    }
}
