// Stand-in for the LiteAV SDK's TXVodPlayer (a player, not served here): keeps the play state (playing, paused,
// position advancing with the clock, looping) of the URL it was given; the duration is read from the head of the
// stand-in video file it points at.
package com.tencent.rtmp;

import android.content.Context;
import android.os.SystemClock;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.ugc.TXVideoInfoReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Unlike the SDK's player, nothing is decoded or drawn; the position is derived from the uptime
 * clock since the last start, resume or seek.
 */
public class TXVodPlayer {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private TXCloudVideoView view;
    private String url;
    private boolean loop, autoPlay = true, playing;
    private volatile long durationMs = -1;
    private long positionMs, resumedAt;

    public TXVodPlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public int startPlay(final String playUrl) {
        if (playUrl == null || playUrl.isEmpty()) {
            return -1;
        }
        url = playUrl;
        if (view != null) {
            view.setSource(playUrl);
        }
        positionMs = 0;
        playing = autoPlay;
        resumedAt = SystemClock.uptimeMillis();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Request head = new Request.Builder().url(playUrl).header("Range", "bytes=0-63").build();
                try (Response r = CLIENT.newCall(head).execute()) {
                    durationMs = TXVideoInfoReader.parseDuration(r.body().byteStream());
                } catch (Exception e) {
                    durationMs = -1;
                }
            }
        }).start();
        return 0;
    }

    public void pause() {
        positionMs = position();
        playing = false;
    }

    public void resume() {
        if (url != null && !playing) {
            resumedAt = SystemClock.uptimeMillis();
            playing = true;
        }
    }

    public void seek(int seconds) {
        positionMs = seconds * 1000L;
        resumedAt = SystemClock.uptimeMillis();
    }

    /**
     * clearLastFrame is ignored: the view's source is cleared either way, while the SDK's player
     * keeps the last frame shown when it is false.
     */
    public void stopPlay(boolean clearLastFrame) {
        playing = false;
        url = null;
        if (view != null) {
            view.setSource(null);
        }
        positionMs = 0;
    }

    public boolean isPlaying() {
        return playing;
    }

    public String getPlayUrl() {
        return url;
    }

    /** Seconds; 0 until the video's head has been read. */
    public float getDuration() {
        return Math.max(0, durationMs) / 1000f;
    }

    /** Seconds played. */
    public float getCurrentPlaybackTime() {
        return position() / 1000f;
    }

    private long position() {
        long p = positionMs + (playing ? SystemClock.uptimeMillis() - resumedAt : 0);
        if (durationMs > 0 && p > durationMs) {
            p = loop ? p % durationMs : durationMs;
        }
        return p;
    }
}
