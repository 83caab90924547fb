/*
 * Glide transformation that returns a blurred copy of the loaded bitmap through ImageLoader.blur.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class BlurTransformation extends BitmapTransformation {
    public BlurTransformation(Context context) {
        super();
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // The key is the class name alone, so every instance shares one disk cache entry per
        // source image.
        messageDigest.update(BlurTransformation.class.getName().getBytes(CHARSET));
    }

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // The pool and the target width and height are not used; the blur is applied to the bitmap
        // at its decoded size.
        return ImageLoader.blur(toTransform,0);
    }
}
