/*
 * Lets the user pick pictures and joins them into one video. It then opens the upload screen with
 * that video's path and the first picture's path as extras, and closes itself.
 */
package chinatelecom.com.xiaoshipin.videochoose;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.UGCKitPicturePicker;
import com.tencent.qcloud.ugckit.UGCKitVideoPicker;

import java.util.ArrayList;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

/**
 * 从相册选择图片，合成图片转场视频后进入上传页（第一张图做封面）
 */
public class TCPicturePickerActivity extends FragmentActivity implements UGCKitVideoPicker.OnPickerListener {
    public UGCKitPicturePicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = new UGCKitPicturePicker(this, null);
        picker.setOnPickerListener(this);
        setContentView(picker);
    }

    @Override
    public void onPickedList(ArrayList<String> paths) {
        String video = picker.joinPictures(paths);
        // A null result means joining failed; the method returns without finish, so the picker
        // stays open for another try.
        if (video == null) {
            Toast.makeText(this, "图片合成失败", Toast.LENGTH_SHORT).show();
            return;
        }
        startActivity(new Intent(this, ZBUpLoadActivity.class).putExtra("key_video_editer_path", video)
                .putExtra("coverpath", paths.get(0)));
        finish();
    }
}
