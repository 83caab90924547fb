/*
 * Loader that builds a Drawable from the file path. createFromPath yields null when the image
 * cannot be decoded.
 */
package image.loader;

import android.graphics.drawable.Drawable;

import java.io.File;

import image.ImageLoader;

public class DrawableLoader extends Loader<Drawable> {
    public DrawableLoader(ImageLoader.Callback<Drawable> callback) {
        super(callback);
    }

    @Override
    public Drawable decode(File file) {
        return Drawable.createFromPath(file.getPath());
    }
}
