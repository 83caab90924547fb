package app.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads a picture from its URL into an image view (Glide); the placeholder shows until it arrives, and stays when
 * it cannot be had.
 */
public class ImageLoader {

    public static void loadImage(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(view);
    }

    /** A round picture (an avatar in a list row). */
    public static void load(Context context, ImageView view, String url, int placeholder) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).circleCrop().into(view);
    }
}
