/*
 * Base for typed file loaders. load starts a LoadTask that calls decode off the main thread, and
 * deliver then passes the result, possibly null, to the callback.
 */
package image.loader;

import java.io.File;

import image.ImageLoader;

public abstract class Loader<T> {

    public abstract T decode(File file);

    public ImageLoader.Callback<T> callback;

    public Loader(ImageLoader.Callback<T> callback) {
        this.callback = callback;
    }

    public void deliver(T result) {
        callback.onResult(result);
    }

    public void load(File file) {
        new LoadTask<>(this, file).execute();
    }

    @Override
    public String toString() {
        return "Result{" +
                "callback=" + callback +
                '}';
    }
}
