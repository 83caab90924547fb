/*
 * Entry point that starts one CompressTask per call. It must be called on the main thread, as
 * AsyncTask.execute requires, and that is where the listener callbacks arrive.
 */
package image.compress;

import android.graphics.Bitmap;

import java.io.File;

public class Compressor {

    public static void compress(final File source, final File target, final Integer maxWidth, final Long maxFileSize, final Bitmap.CompressFormat format, final CompressListener listener){
        new CompressTask(source,target,maxWidth,maxFileSize,format,listener).execute();
    }

    public interface CompressListener {
        void onStart(File source);

        void onSuccess(File source, File target);
    }
}
