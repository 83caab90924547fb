/*
 * Holds one page's player, its play URL, page index and inflated view.
 */
package chinatelecom.com.xiaoshipin.play;

import android.view.View;

import com.tencent.rtmp.TXVodPlayer;

/**
 * 一页视频的播放器
 */
public class PlayerInfo {
    public TXVodPlayer vodPlayer;
    public String playURL;
    public int pos;
    public View playerView;
}
