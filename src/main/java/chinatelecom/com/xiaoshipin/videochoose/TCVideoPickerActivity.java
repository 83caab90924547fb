package chinatelecom.com.xiaoshipin.videochoose;

import androidx.fragment.app.FragmentActivity;

/**
 * 从相册选择视频
 */
public class TCVideoPickerActivity extends FragmentActivity {
}
