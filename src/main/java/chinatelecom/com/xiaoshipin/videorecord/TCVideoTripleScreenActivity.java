package chinatelecom.com.xiaoshipin.videorecord;

import androidx.fragment.app.FragmentActivity;

/**
 * 三屏合唱：与 key_video_editer_path 指定的视频合唱
 */
public class TCVideoTripleScreenActivity extends FragmentActivity {
}
