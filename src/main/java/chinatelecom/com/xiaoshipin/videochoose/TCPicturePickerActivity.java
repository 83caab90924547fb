package chinatelecom.com.xiaoshipin.videochoose;

import androidx.fragment.app.FragmentActivity;

/**
 * 从相册选择图片
 */
public class TCPicturePickerActivity extends FragmentActivity {
}
