/*
 * Records a duet against the video named by key_video_editer_path, as the follow-record screen
 * does, but in three screens instead of the parent's layout. Only the back button listener and the
 * screen count differ from the parent.
 */
package chinatelecom.com.xiaoshipin.videorecord;

import android.os.Bundle;

import app.main.video.record.TripleScreenBackClickListener;
import chinatelecom.com.ctclientlivepush.R;

/**
 * 三屏合唱：与 key_video_editer_path 指定的视频合唱
 */
public class TCVideoTripleScreenActivity extends TCVideoFollowRecordActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after the parent's onCreate, so this listener replaces whatever the parent set on
        // the same back view.
        findViewById(R.id.back).setOnClickListener(new TripleScreenBackClickListener(this));
    }

    @Override
    public int screens() {
        // The screen count the parent reads for its layout: three here.
        return 3;
    }
}
