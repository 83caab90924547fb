/*
 * Records a short video with the recording view and, when the recording ends without error, opens
 * the upload screen with the video and its cover. The recording view is started and stopped with
 * the activity's visible lifetime and released on destroy. A chosen background track comes back
 * through onActivityResult and is passed to the same view.
 */
package chinatelecom.com.xiaoshipin.videorecord;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.UGCKitResult;
import com.tencent.qcloud.ugckit.UGCKitVideoRecord;
import com.tencent.qcloud.ugckit.module.record.interfaces.IVideoRecordKit;

import app.main.video.record.MusicChooseListener;
import app.main.video.record.RecordBackClickListener;
import chinatelecom.com.ctclientlivepush.R;
import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

/**
 * 录制短视频，录完进入上传页
 */
public class TCVideoRecordActivity extends FragmentActivity implements IVideoRecordKit.OnRecordListener {
    public UGCKitVideoRecord videoRecord;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        // The recording view must be found here before onStart, onStop and onDestroy use it, since
        // each of them calls it without a null check.
        videoRecord = findViewById(R.id.video_record_layout);
        findViewById(R.id.back).setOnClickListener(new RecordBackClickListener(this));
        videoRecord.setOnMusicChooseListener(new MusicChooseListener(this));
        // The activity itself receives the cancel and completion callbacks, which leads either to
        // finish or to openUpload.
        videoRecord.setOnRecordListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Paired with stop in onStop, so recording only runs while the activity is visible.
        videoRecord.start();
    }

    @Override
    protected void onStop() {
        super.onStop();
        videoRecord.stop();
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy.
        videoRecord.release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择背景音乐的结果
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            videoRecord.setRecordMusicInfo(data.getStringExtra("bgm_path"), data.getStringExtra("bgm_name"),
                    data.getIntExtra("bgm_position", -1));
        }
    }

    @Override
    public void onRecordCanceled() {
        finish();
    }

    @Override
    public void onRecordCompleted(UGCKitResult result) {
        // Hands this activity to the static openUpload, which checks the result code first.
        openUpload(this, result);
    }

    /**
     * 录制完成：带视频路径和封面进入上传页
     */
    public static void openUpload(FragmentActivity activity, UGCKitResult result) {
        // Any non-zero errorCode toasts descMsg and returns, so the recorder stays open and
        // nothing is uploaded.
        if (result.errorCode != 0) {
            Toast.makeText(activity, "录制失败:" + result.descMsg, Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, ZBUpLoadActivity.class);
        intent.putExtra("key_video_editer_path", result.outputPath);
        intent.putExtra("coverpath", result.coverPath);
        activity.startActivity(intent);
        // Finished after starting the upload screen, so Back from there does not return to this
        // recorder.
        activity.finish();
    }
}
