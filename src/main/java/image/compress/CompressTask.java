/*
 * Compresses an image file on a background thread and writes the result to a target file.
 * Compressor starts the task. onPreExecute reports the source to the listener, doInBackground runs
 * compressImage, and onPostExecute passes the source and the written file to onSuccess, or null
 * when nothing was written. compressImage reads the EXIF rotation and picks a power-of-two sample
 * size from the longer side. It then decodes and rotates the bitmap and re-encodes it, stepping
 * quality down until the bytes fit maxFileSize.
 */
package image.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.AsyncTask;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@NBSInstrumented
public class CompressTask extends AsyncTask<Object, Void, File> {

    public Compressor.CompressListener listener;
    public Bitmap.CompressFormat format;
    public int maxWidth;
    public long maxFileSize;
    public File source;
    public File target;

    /**
     * maxWidth and maxFileSize are unboxed into primitive fields, so passing null for either
     * throws NullPointerException here.
     */
    public CompressTask(File source, File target, Integer maxWidth, Long maxFileSize, Bitmap.CompressFormat format, Compressor.CompressListener listener) {
        this.listener = listener;
        this.source = source;
        this.target = target;
        this.maxWidth = maxWidth;
        this.maxFileSize = maxFileSize;
        this.format = format;
    }

    @Override
    public void onPostExecute(File f) {
        super.onPostExecute(f);
        if (listener != null) {
            // f is null whenever compressImage wrote nothing, so onSuccess also fires for skipped
            // or failed compressions, since the listener has no separate failure callback.
            listener.onSuccess(source, f);
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onStart(source);
        }
    }

    @Override
    public File doInBackground(Object... objects) {
        // The execute arguments are ignored, and all input comes from the fields set in the
        // constructor.
        return compressImage(this.source, target, maxWidth, maxFileSize, format);
    }

    public final File compressImage(File file, File target, Integer maxWidth, Long maxFileSize, Bitmap.CompressFormat format) {
        // At least one limit must be positive. With neither set there is nothing to enforce and no
        // file is written.
        if (maxWidth <= 0 && maxFileSize <= 0) {
            return null;
        }

        if (target == null || file == null || !file.exists() || file.length() <= 0) {
            return null;
        }

        BitmapFactory.Options opts = null;
        // Read before decoding because a rotation alone is reason enough to rewrite the file.
        int orientation = getExifRotation(file.getAbsolutePath());

        Bitmap bitmap =null;
        ByteArrayOutputStream baos = null;
        FileOutputStream fileOutputStream = null;

        // When maxWidth is not positive this check is skipped, so a file already under maxFileSize
        // is still decoded and rewritten.
        if (maxWidth > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            options.inSampleSize = 1;

            NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(),options);
            options.inJustDecodeBounds = false;
            options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight, maxWidth);
            // A sample size of 1 leaves opts null, so the decode below uses default options at
            // full size.
            opts = options.inSampleSize <= 1 ? null : options;

            // nothing to do without downscaling, rotation or an oversized file
            if ((opts != null || orientation != 0) || (maxFileSize > 0 && file.length() > maxFileSize)){
                // When the rewrite is only for scaling or rotation, the current file length
                // becomes the cap, so the quality loop keeps the output no larger than the
                // original.
                if(maxFileSize<=0)maxFileSize=file.length();
            } else {
                return null;
            }
        }

        try {
            bitmap = NBSBitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath(), opts);
            if (orientation != 0 && bitmap != null) {
                bitmap = rotateBitmap(bitmap, orientation);
            }
            if (bitmap == null || bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
                return null;
            }
            int quality = 100;
            baos = new ByteArrayOutputStream();
            bitmap.compress(format, quality, baos);
            // lower the quality step by step until the output fits the size limit
            if (maxFileSize > 0 && Bitmap.CompressFormat.PNG != format) {
                while (baos.toByteArray().length > maxFileSize  && quality > 0) {
                    baos.reset();
                    quality = quality - 5;
                    bitmap.compress(format, quality, baos);
                }
            }

            // The encoded bytes already sit in baos, so the pixel memory can be released before
            // the file write.
            if (!bitmap.isRecycled()) {
                bitmap.recycle();
            }

            fileOutputStream = new FileOutputStream(target);
            fileOutputStream.write(baos.toByteArray());
            fileOutputStream.flush();
            return target;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != baos) {
                try {
                    baos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (null != fileOutputStream) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return null;
    }


    /**
     * This limits the longer side. The decoder rounds inSampleSize down to a power of two, so the
     * result is the power of two at or above the ratio. For example, 3000x2000 with maxWidth 1024
     * gives ceil(3000 / 1024) = 3, rounded up to 4, which is 750x500.
     */
    public final int calculateInSampleSize(int width, int height, int maxWidth) {
        int size = Math.max(width, height);
        if (maxWidth > 0 && size > maxWidth) {
            double scale = size;
            int sample = 1;
            while (sample < Math.ceil(scale / maxWidth)) {
                sample *= 2;
            }
            return sample;
        }
        return 1;
    }

    public final int getExifRotation(String imagePath) {
        int rotate = 0;
        try {
            ExifInterface exif = new ExifInterface(imagePath);
            // Mirrored and transposed orientation values fall through to 0, so only plain
            // rotations are corrected.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotate = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotate = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotate = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return rotate;
    }

    public final Bitmap rotateBitmap(Bitmap bit, int rotate) {
        if (rotate != 0) {
            Matrix m = new Matrix();
            m.postRotate(rotate);
            // The new bitmap takes the rotated bounds, so width and height swap for 90 and 270.
            bit = Bitmap.createBitmap(bit, 0, 0, bit.getWidth(), bit.getHeight(), m, true);
        }
        return bit;
    }
}
