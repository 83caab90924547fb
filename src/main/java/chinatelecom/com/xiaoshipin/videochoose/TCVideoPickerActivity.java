/*
 * Lets the user pick a video from the album and opens the upload screen with its path, then closes
 * the picker.
 */
package chinatelecom.com.xiaoshipin.videochoose;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import com.tencent.qcloud.ugckit.UGCKitVideoPicker;

import java.util.ArrayList;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

/**
 * 从相册选择视频，选好进入上传页
 */
public class TCVideoPickerActivity extends FragmentActivity implements UGCKitVideoPicker.OnPickerListener {
    public UGCKitVideoPicker picker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picker = new UGCKitVideoPicker(this, null);
        picker.setOnPickerListener(this);
        setContentView(picker);
    }

    @Override
    public void onPickedList(ArrayList<String> paths) {
        // Only the first picked path is passed on and any others are ignored. finish keeps the
        // picker out of the back stack.
        startActivity(new Intent(this, ZBUpLoadActivity.class).putExtra("key_video_editer_path", paths.get(0)));
        finish();
    }
}
