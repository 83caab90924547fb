/*
 * Every outcome is posted with runOnUiThread, so the toast and share chooser run on the UI thread
 * whichever thread delivers the snapshot.
 */
package chinatelecom.com.zhibo.camerapush;

import android.graphics.Bitmap;

import com.tencent.rtmp.TXLivePusher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/** The pusher's snapshot: saved as a JPEG under files/snapshot, then shared (ShareSnapshot); no frame or no file: SnapshotFailed. */
public class SnapshotSaver implements TXLivePusher.ITXSnapshotListener {
    public final CameraPusherActivity activity;

    public SnapshotSaver(CameraPusherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSnapshot(Bitmap bmp) {
        if (bmp == null) {
            activity.runOnUiThread(new SnapshotFailed(this));
            return;
        }
        File dir = new File(activity.getExternalFilesDir(null), "snapshot");
        // The millisecond timestamp keeps successive snapshots from replacing each other.
        File file = new File(dir, "snapshot_" + System.currentTimeMillis() + ".jpg");
        // If the directory still cannot be made, FileOutputStream throws and the failure path
        // below runs.
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 on a 0–100 scale; the boolean result of compress is not checked.
            bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            activity.runOnUiThread(new SnapshotFailed(this));
            return;
        }
        activity.runOnUiThread(new ShareSnapshot(this, file));
    }
}
