package image;

/** Image loading of the image package: the loaders (image.loader) hand their result to a Callback. */
public class ImageLoader {

    public interface Callback<T> {
        void onResult(T result);
    }
}
