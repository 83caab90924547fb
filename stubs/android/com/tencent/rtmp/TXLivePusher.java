/*
 * Stand-in for the LiteAV streaming SDK's TXLivePusher (camera capture, effects and RTMP push, a device SDK). It
 * keeps the camera and effect state it is given, and stands for the RTMP server too: a push to an rtmp:// URL
 * takes that stream name while it runs (a second publisher of the same name is refused), and the push events
 * are reported to the listener on the main thread. A snapshot is a bitmap drawn from the camera state.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

public class TXLivePusher {
    /** The RTMP server's streams now being published: stream name to publisher. */
    private static final Map<String, TXLivePusher> STREAMS = new LinkedHashMap<>();

    public interface ITXSnapshotListener {
        void onSnapshot(Bitmap bmp);
    }

    private final Handler main = new Handler(Looper.getMainLooper());
    private TXLivePushConfig config = new TXLivePushConfig();
    private ITXLivePushListener listener;
    private TXCloudVideoView preview;
    private String pushUrl;
    private boolean mirror, torch;
    private String bgmPath, greenScreenFile, motionTmpl;
    private int reverb, voiceChanger, beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel;
    private Bitmap filter;

    public TXLivePusher(Context context) {
    }

    /** The stream name of a push or play URL: its last path segment without query or extension. */
    public static String streamName(String url) {
        String s = url == null ? "" : url.replaceAll("[?#].*$", "");
        s = s.substring(s.lastIndexOf('/') + 1);
        return s.contains(".") ? s.substring(0, s.indexOf('.')) : s;
    }

    /** The URL a stream of this name is being pushed to now, or null. */
    public static synchronized String publishedUrl(String url) {
        TXLivePusher p = STREAMS.get(streamName(url));
        return p == null ? null : p.pushUrl;
    }

    public void setConfig(TXLivePushConfig config) {
        this.config = config;
    }

    public TXLivePushConfig getConfig() {
        return config;
    }

    public void setPushListener(ITXLivePushListener listener) {
        this.listener = listener;
    }

    public void startCameraPreview(TXCloudVideoView view) {
        preview = view;
        showCamera();
        report(TXLiveConstants.PUSH_EVT_OPEN_CAMERA_SUCC, "打开摄像头成功");
    }

    public void stopCameraPreview(boolean clearLastFrame) {
        if (preview != null && clearLastFrame) {
            preview.setSource(null);
        }
        preview = null;
    }

    public int startPusher(String url) {
        if (url == null || !url.startsWith("rtmp://") || streamName(url).isEmpty()) {
            report(TXLiveConstants.PUSH_ERR_INVALID_ADDRESS, "推流地址不合法");
            return -5;
        }
        synchronized (TXLivePusher.class) {
            TXLivePusher other = STREAMS.get(streamName(url));
            if (other != null && other != this) {
                report(TXLiveConstants.PUSH_ERR_NET_DISCONNECT, "该流正在被其他推流端使用");
                return 0;
            }
            STREAMS.put(streamName(url), this);
        }
        pushUrl = url;
        report(TXLiveConstants.PUSH_EVT_CONNECT_SUCC, "已经连接推流服务器");
        report(TXLiveConstants.PUSH_EVT_PUSH_BEGIN, "开始推流");
        return 0;
    }

    public void stopPusher() {
        synchronized (TXLivePusher.class) {
            if (pushUrl != null && STREAMS.get(streamName(pushUrl)) == this) {
                STREAMS.remove(streamName(pushUrl));
            }
        }
        pushUrl = null;
    }

    public void switchCamera() {
        config.frontCamera = !config.frontCamera;
        torch = false;
        showCamera();
    }

    public boolean isFrontCamera() {
        return config.frontCamera;
    }

    public boolean setMirror(boolean enable) {
        mirror = enable;
        return true;
    }

    public boolean isMirror() {
        return mirror;
    }

    /** The front camera has no torch. */
    public boolean turnOnFlashLight(boolean enable) {
        if (config.frontCamera || preview == null) {
            return false;
        }
        torch = enable;
        return true;
    }

    public boolean isTorchOn() {
        return torch;
    }

    public boolean setBeautyFilter(int style, int beautyLevel, int whitenessLevel, int ruddinessLevel) {
        beautyStyle = style;
        this.beautyLevel = beautyLevel;
        this.whitenessLevel = whitenessLevel;
        this.ruddinessLevel = ruddinessLevel;
        return true;
    }

    public int[] getBeautyFilter() {
        return new int[] {beautyStyle, beautyLevel, whitenessLevel, ruddinessLevel};
    }

    public void setFilter(Bitmap bmp) {
        filter = bmp;
    }

    public Bitmap getFilter() {
        return filter;
    }

    /** A readable file (an mp4 or picture) becomes the green-screen background; null or "" removes it. */
    public boolean setGreenScreenFile(String path) {
        if (path != null && !path.isEmpty() && !new File(path).canRead()) {
            return false;
        }
        greenScreenFile = path == null || path.isEmpty() ? null : path;
        return true;
    }

    public String getGreenScreenFile() {
        return greenScreenFile;
    }

    /** A motion template folder (null removes the motion). */
    public void setMotionTmpl(String path) {
        motionTmpl = path != null && new File(path).isDirectory() ? path : null;
    }

    public String getMotionTmpl() {
        return motionTmpl;
    }

    public boolean playBGM(String path) {
        if (path == null || !new File(path).canRead()) {
            return false;
        }
        bgmPath = path;
        return true;
    }

    public boolean stopBGM() {
        bgmPath = null;
        return true;
    }

    public String getBGMPath() {
        return bgmPath;
    }

    public void setReverb(int type) {
        reverb = type;
    }

    public int getReverb() {
        return reverb;
    }

    public void setVoiceChangerType(int type) {
        voiceChanger = type;
    }

    public int getVoiceChangerType() {
        return voiceChanger;
    }

    /** A frame of the preview as it is now (camera side, mirror, filter); null without a preview. */
    public void snapshot(final ITXSnapshotListener l) {
        final Bitmap frame;
        if (preview == null) {
            frame = null;
        } else {
            frame = Bitmap.createBitmap(360, 640, Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(frame);
            c.drawColor(config.frontCamera ? Color.rgb(70, 90, 120) : Color.rgb(40, 110, 70));
            Paint p = new Paint();
            p.setColor(Color.WHITE);
            p.setTextSize(28);
            c.drawText((config.frontCamera ? "front" : "back") + (mirror ? " mirror" : "")
                    + (filter != null ? " filter" : ""), 20, 60, p);
        }
        main.post(new Runnable() {
            @Override
            public void run() {
                l.onSnapshot(frame);
            }
        });
    }

    private void showCamera() {
        if (preview != null) {
            preview.setSource("camera:" + (config.frontCamera ? "front" : "back"));
        }
    }

    private void report(final int event, String msg) {
        final Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, msg);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPushEvent(event, b);
                }
            }
        });
    }
}
