/*
 * Stand-in for the LiteAV streaming SDK's live player (a renderer): playing a URL shows that stream in the view
 * when the RTMP server stand-in (TXLivePusher) has it published, else the play fails; events go to the listener
 * on the main thread.
 */
package com.tencent.rtmp;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.rtmp.ui.TXCloudVideoView;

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

    public int startPlay(String url, int type) {
        if (url == null || url.isEmpty()) {
            return -1;
        }
        playUrl = url;
        boolean live = TXLivePusher.publishedUrl(url) != null;
        if (live && view != null) {
            view.setSource(url);
        }
        final int event = live ? TXLiveConstants.PLAY_EVT_PLAY_BEGIN : TXLiveConstants.PLAY_ERR_NET_DISCONNECT;
        final Bundle b = new Bundle();
        b.putString(TXLiveConstants.EVT_DESCRIPTION, live ? "开始播放" : "该流未在推流");
        main.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onPlayEvent(event, b);
                }
            }
        });
        return 0;
    }

    public int stopPlay(boolean clearLastFrame) {
        if (view != null && clearLastFrame) {
            view.setSource(null);
        }
        playUrl = null;
        return 0;
    }

    public boolean isPlaying() {
        return playUrl != null;
    }
}
