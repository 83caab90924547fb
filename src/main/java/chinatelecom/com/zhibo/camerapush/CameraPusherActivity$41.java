package chinatelecom.com.zhibo.camerapush;

import android.graphics.Bitmap;

import com.tencent.rtmp.TXLivePusher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The pusher's snapshot: saved as a JPEG under files/snapshot, then shared ($41$1); no frame or no file: $41$2. */
public class CameraPusherActivity$41 implements TXLivePusher.ITXSnapshotListener {
    public final CameraPusherActivity this$0;

    public CameraPusherActivity$41(CameraPusherActivity activity) {
        this.this$0 = activity;
    }

    @Override
    public void onSnapshot(Bitmap bmp) {
        if (bmp == null) {
            this$0.runOnUiThread(new CameraPusherActivity$41$2(this));
            return;
        }
        File dir = new File(this$0.getExternalFilesDir(null), "snapshot");
        File file = new File(dir, "snapshot_" + System.currentTimeMillis() + ".jpg");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            this$0.runOnUiThread(new CameraPusherActivity$41$2(this));
            return;
        }
        this$0.runOnUiThread(new CameraPusherActivity$41$1(this, file));
    }
}
