/*
 * Picks a Loader subclass from the type argument that a callback's class declares for
 * ImageLoader.Callback, found by reflection. It maps File, byte[], Bitmap, Drawable and String to
 * their matching loaders.
 */
package image.loader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import image.ImageLoader;

public class LoaderFactory {
    @SuppressWarnings("unchecked")
    public static <T> Loader createLoader(ImageLoader.Callback<T> callback) {
        Type actualTypeArgument = resolveResultType(callback);
        if (File.class.equals(actualTypeArgument)) {
            return new FileLoader((ImageLoader.Callback<File>) callback);
        }
        else if (byte[].class.equals(actualTypeArgument)) {
            return new BytesLoader((ImageLoader.Callback<byte[]>) callback);
        }
        else if (Bitmap.class.equals(actualTypeArgument)) {
            return new BitmapLoader((ImageLoader.Callback<Bitmap>) callback);
        }
        else if (Drawable.class.equals(actualTypeArgument)) {
            return new DrawableLoader((ImageLoader.Callback<Drawable>) callback);
        }
        else if (String.class.equals(actualTypeArgument)){
            return new StringLoader((ImageLoader.Callback<String>) callback);
        }
        // Any other type, or a callback whose type argument could not be resolved, gets no loader.
        return null;
    }

    public static boolean isFileLoader(Loader loader){
        return loader instanceof FileLoader;
    }

    // type argument the callback's class passes to ImageLoader.Callback
    public static <T> Type resolveResultType(ImageLoader.Callback<T> callback) {
        // Only interfaces declared directly on the callback's own class are inspected. A lambda,
        // or a class inheriting Callback from a superclass, has no parameterized Callback here and
        // yields null.
        Type[] types = callback.getClass().getGenericInterfaces();
        for (Type type : types) {
            if (type instanceof ParameterizedType) {
                if (ImageLoader.Callback.class.equals(((ParameterizedType) type).getRawType())) {
                    // For an anonymous new ImageLoader.Callback<Bitmap>() this returns
                    // Bitmap.class.
                    return ((ParameterizedType) type).getActualTypeArguments()[0];
                }
            }
        }
        return null;
    }

}
