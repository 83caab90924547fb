/*
 * On tap, takes the video at the activity's current pager position and hands it to a new
 * FollowRecordDownloader, after passing it the current player's duration through setProgress.
 */
package app.player.listener;

import android.view.View;

import chinatelecom.com.xiaoshipin.play.TCVodPlayerActivity;
import chinatelecom.com.zhibo.weiget.VideoListBeansEntity;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import app.main.video.record.FollowRecordDownloader;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

@NBSInstrumented
public class VideoEditClickListener implements View.OnClickListener {
    public final TCVodPlayerActivity activity;

    public VideoEditClickListener(TCVodPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The index is the position PageChangeListener stored, and the list entry is cast to
        // VideoListBeansEntity.
        VideoListBeansEntity video = (VideoListBeansEntity) TCVodPlayerActivity.getVideoList(activity)
                .get(TCVodPlayerActivity.getCurrentPosition(activity));
        FollowRecordDownloader upstreamDownloader = new FollowRecordDownloader(activity);
        // The duration comes from the player VideoPageTransformer adopted for the visible page.
        upstreamDownloader.setProgress(TCVodPlayerActivity.getVodPlayer(activity).getDuration());
        upstreamDownloader.downloadVideo(video);
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
