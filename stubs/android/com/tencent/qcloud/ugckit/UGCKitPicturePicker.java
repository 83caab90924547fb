// Stand-in for UGCKit's UGCKitPicturePicker and picture-transition kit (media store and codec, not served here):
// lists the pictures of the device's DCIM and Pictures folders, and joins the picked ones into a stand-in video
// (three seconds a picture) under <external files>/TXUGC.
package com.tencent.qcloud.ugckit;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

public class UGCKitPicturePicker extends UGCKitVideoPicker {

    public UGCKitPicturePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String[] folders() {
        return new String[] {Environment.DIRECTORY_DCIM, Environment.DIRECTORY_PICTURES};
    }

    @Override
    protected String pattern() {
        return "(?i).*\\.(jpg|jpeg|png|webp)";
    }

    /** The video made of these pictures; its path, or null when it can't be written. */
    public String joinPictures(List<String> pictures) {
        File dir = new File(getContext().getExternalFilesDir(null), "TXUGC");
        dir.mkdirs();
        File video = new File(dir, "TXUGC_pictures_" + System.currentTimeMillis() + ".mp4");
        try (OutputStream out = new FileOutputStream(video)) {
            out.write(("TXVIDEO " + pictures.size() * 3000 + " pictures=" + pictures.size() + "\n")
                    .getBytes(StandardCharsets.UTF_8));
            byte[] buf = new byte[8192];
            for (String p : pictures) {
                try (InputStream in = new FileInputStream(p)) {
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                    }
                }
            }
            return video.getAbsolutePath();
        } catch (Exception e) {
            video.delete();
            return null;
        }
    }
}
