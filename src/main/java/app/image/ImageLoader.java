package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Image helpers: network pictures through Glide (the placeholder shows until the picture arrives, and stays when it
 * cannot be had), and a blur.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** A round picture (an avatar in a list row). */
    public static void load(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
    }

    /** A blurred copy: scaled down by 2^(radius/4+2) and back up with filtering (radius 0 still softens). */
    public static Bitmap blur(Bitmap source, int radius) {
        int factor = 1 << (radius / 4 + 2);
        Bitmap small = Bitmap.createScaledBitmap(source, Math.max(1, source.getWidth() / factor),
                Math.max(1, source.getHeight() / factor), true);
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawBitmap(Bitmap.createScaledBitmap(small, source.getWidth(), source.getHeight(), true), 0, 0,
                new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
