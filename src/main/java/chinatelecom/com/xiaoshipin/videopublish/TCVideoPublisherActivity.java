/*
 * Builds the UGCKit publish view from the video and cover paths passed as intent extras. A
 * PublishCallbackListener is given this activity, and handlePublishCompleted returns to the main
 * screen.
 */
package chinatelecom.com.xiaoshipin.videopublish;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.module.upload.TCVideoPublishKit;

import app.publish.ui.PublishCallbackListener;
import chinatelecom.com.zhibo.TCMainActivity;

/**
 * UGCKit 发布页：发布 key_video_editer_path 的视频和 coverpath 的封面，完成后回到首页
 */
public class TCVideoPublisherActivity extends FragmentActivity {
    public TCVideoPublishKit publishKit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        publishKit = new TCVideoPublishKit(this, null);
        // Both extras are read without checks; a missing extra arrives as null.
        publishKit.setPublishPath(getIntent().getStringExtra("key_video_editer_path"),
                getIntent().getStringExtra("coverpath"));
        publishKit.setOnPublishListener(new PublishCallbackListener(this));
        setContentView(publishKit);
    }

    /**
     * Static so the listener can call it with the activity. Finishing after startActivity keeps
     * Back from returning to this page.
     */
    public static void handlePublishCompleted(TCVideoPublisherActivity activity) {
        activity.startActivity(new Intent(activity, TCMainActivity.class));
        activity.finish();
    }
}
