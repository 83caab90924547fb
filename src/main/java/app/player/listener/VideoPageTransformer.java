/*
 * Called for each pager page as the pager lays out and scrolls, but acts only on the page sitting
 * exactly in place at offset 0. For that page it points the activity's cover and video view fields
 * at the page's views, then resumes and adopts the player the adapter holds for the current
 * position.
 */
package app.player.listener;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.xiaoshipin.play.PlayerInfo;
import chinatelecom.com.xiaoshipin.play.TCVodPlayerActivity;

import com.tencent.rtmp.TXLog;

public class VideoPageTransformer implements ViewPager.PageTransformer {
    public final TCVodPlayerActivity activity;

    public VideoPageTransformer(TCVodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void transformPage(View page, float position) {
        TXLog.d("TCVodPlayerActivity", "mVerticalViewPager, transformPage pisition = " + position + " mCurrentPosition" + TCVodPlayerActivity.getCurrentPosition(activity));
        // 只处理当前完全显示的页面
        if (position != 0) {
            return;
        }
        ViewGroup viewGroup = (ViewGroup) page;
        TCVodPlayerActivity.setCoverImageView(activity, viewGroup.findViewById(R.id.player_iv_cover));
        TCVodPlayerActivity.setCloudVideoView(activity, viewGroup.findViewById(R.id.player_cloud_view));
        // The player is found by the stored current position, not by the page view, so it relies
        // on PageChangeListener having updated that index; a null result leaves the previous
        // player in place.
        PlayerInfo playerInfo = TCVodPlayerActivity.getPagerAdapter(activity).findPlayerInfo(TCVodPlayerActivity.getCurrentPosition(activity));
        if (playerInfo != null) {
            playerInfo.vodPlayer.resume();
            TCVodPlayerActivity.setVodPlayer(activity, playerInfo.vodPlayer);
        }
    }
}
