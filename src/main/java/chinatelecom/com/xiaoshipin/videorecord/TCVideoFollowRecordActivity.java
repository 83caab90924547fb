/*
 * Records a clip mixed with the video named by the key_video_editer_path extra. The recorder
 * follows the lifecycle: started in onStart, stopped in onStop, released in onDestroy. A cancelled
 * recording closes the screen, and a completed one is passed to TCVideoRecordActivity.openUpload.
 */
package chinatelecom.com.xiaoshipin.videorecord;

import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.UGCKitResult;
import com.tencent.qcloud.ugckit.UGCKitVideoMixRecord;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import app.main.video.record.FollowRecordBackClickListener;
import chinatelecom.com.ctclientlivepush.R;

/**
 * 跟拍：与 key_video_editer_path 指定的视频合拍
 */
public class TCVideoFollowRecordActivity extends FragmentActivity implements IVideoRecordKit.OnRecordListener {
    public UGCKitVideoMixRecord videoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_mix_record);
        videoRecord = findViewById(R.id.video_record_layout);
        findViewById(R.id.back).setOnClickListener(new FollowRecordBackClickListener(this));
        videoRecord.setOnRecordListener(this);
        // A false result shows a toast and finishes; calling finish inside onCreate skips onStart,
        // so start is never reached for a rejected file.
        if (!videoRecord.setMixRecordInfo(getIntent().getStringExtra("key_video_editer_path"), screens())) {
            Toast.makeText(this, "视频文件无效", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    /**
     * The value returned here is passed as the second argument of setMixRecordInfo.
     */
    public int screens() {
        return 2;
    }

    @Override
    protected void onStart() {
        super.onStart();
        videoRecord.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoRecord.stop();
    }

    @Override
    protected void onDestroy() {
        // The recorder is released before the activity is torn down.
        videoRecord.release();
        super.onDestroy();
    }

    @Override
    public void onRecordCanceled() {
        finish();
    }

    @Override
    public void onRecordCompleted(UGCKitResult result) {
        // The recording result goes to TCVideoRecordActivity.openUpload together with this
        // activity.
        TCVideoRecordActivity.openUpload(this, result);
    }
}
