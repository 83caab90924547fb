/*
 * Opens the background music picker when the video record kit asks to choose music, passing along
 * the list position.
 */
package app.main.video.record;

import android.content.Intent;

import chinatelecom.com.xiaoshipin.videorecord.TCVideoRecordActivity;

import com.tencent.qcloud.ugckit.module.effect.bgm.TCMusicActivity;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

public class MusicChooseListener implements IVideoRecordKit.OnMusicChooseListener {
    public final TCVideoRecordActivity activity;
    public MusicChooseListener(TCVideoRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChooseMusic(int position) {
        Intent intent = new Intent(activity, TCMusicActivity.class);
        intent.putExtra("bgm_position", position);
        // The chosen music comes back to the record activity's result handling under request code
        // 1. The position is sent as the "bgm_position" extra.
        activity.startActivityForResult(intent, 1);
    }
}
