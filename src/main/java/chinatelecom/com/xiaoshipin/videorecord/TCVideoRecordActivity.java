package chinatelecom.com.xiaoshipin.videorecord;

import androidx.fragment.app.FragmentActivity;

/**
 * 录制短视频
 */
public class TCVideoRecordActivity extends FragmentActivity {
}
