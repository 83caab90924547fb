package chinatelecom.com.xiaoshipin.videorecord;

import androidx.fragment.app.FragmentActivity;

/**
 * 跟拍：与 key_video_editer_path 指定的视频合拍
 */
public class TCVideoFollowRecordActivity extends FragmentActivity {
}
