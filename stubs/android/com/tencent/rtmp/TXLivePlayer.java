/*
 * Stand-in for the LiteAV streaming SDK's live player (a renderer): playing a URL shows that stream in the view
 * when the RTMP server stand-in (TXLivePusher) has it published, or, for an http(s)-FLV URL, when its server
 * answers the GET with 200; else the play fails. Events go to the listener on the main thread.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class TXLivePlayer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private TXCloudVideoView view;
    private ITXLivePlayListener listener;
    private String playUrl;

    public TXLivePlayer(Context context) {
    }

    public void setPlayerView(TXCloudVideoView view) {
        this.view = view;
    }

    public void setPlayListener(ITXLivePlayListener listener) {
        this.listener = listener;
    }

    public int startPlay(final String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playUrl = url;
        if (url.startsWith("http")) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    played(url, flvStreams(url));
                }
            }).start();
        } else {
            played(url, TXLivePusher.publishedUrl(url) != null);
        }
        return 0;
    }

    private static boolean flvStreams(String url) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
            c.setConnectTimeout(5000);
            c.setReadTimeout(5000);
            try {
                return c.getResponseCode() == 200;
            } finally {
                c.disconnect();
            }
        } catch (IOException e) {
            return false;
        }
    }

    private void played(final String url, final boolean live) {
        final int event = live ? TXLiveConstants.PLAY_EVT_PLAY_BEGIN : TXLiveConstants.PLAY_ERR_NET_DISCONNECT;
        final Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, live ? "开始播放" : "该流未在推流");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (!url.equals(playUrl)) {
                    return;
                }
                if (live && view != null) {
                    view.setSource(url);
                }
                if (listener != null) {
                    listener.onPlayEvent(event, b);
                }
            }
        });
    }

    public int stopPlay(boolean clearLastFrame) {
        if (view != null && clearLastFrame) {
            view.setSource(null);
        }
        playUrl = null;
        return 0;
    }
}
