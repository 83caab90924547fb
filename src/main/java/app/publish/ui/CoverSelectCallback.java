/*
 * Receives the chosen cover image file, records its absolute path on the upload activity for later
 * publishing, and previews the image in the cover view.
 */
package app.publish.ui;

import android.net.Uri;

import chinatelecom.com.xiaoshipin.videopublish.ZBUpLoadActivity;

import java.io.File;

public class CoverSelectCallback implements e.h.a.a_2<File> {
    public final ZBUpLoadActivity activity;

    public CoverSelectCallback(ZBUpLoadActivity zBUpLoadActivity) {
        activity = zBUpLoadActivity;
    }

    @Override
    public void onResult(File file) {
        // The stored path is the coverPath that PublishRunnable and UpsignCallback read back.
        ZBUpLoadActivity.setCoverPath(activity, file.getAbsolutePath());
        activity.coverImage.setImageURI(Uri.fromFile(file));
    }

}
