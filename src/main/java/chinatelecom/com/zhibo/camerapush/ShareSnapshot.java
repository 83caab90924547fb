/*
 * Given a snapshot file, shows a success toast and then opens a share chooser. The chooser carries
 * a content Uri for the file, typed as any image.
 */
package chinatelecom.com.zhibo.camerapush;

import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class ShareSnapshot
        implements Runnable {
    public final SnapshotSaver outer;
    public final File file;

    public ShareSnapshot(SnapshotSaver outer, File file) {
        this.outer = outer;
        this.file = file;
    }

    @Override
    public void run() {
        CameraPusherActivity activity = this.outer.activity;
        activity.showtoast(activity, "截图成功", 0);

        Intent intent = new Intent();
        intent.setAction("android.intent.action.SEND");


        // FileUtils.getUri builds the Uri under the given authority string. The read-permission
        // flag below lets the receiving app open it.
        Uri uri = FileUtils.getUri(this.outer.activity, "com.tencent.liteav.demo", this.file);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.setType("image/*");
        intent.putExtra("android.intent.extra.STREAM", uri);

        this.outer.activity.startActivity(Intent.createChooser(intent, "图片分享"));
    }
}
