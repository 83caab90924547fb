/*
 * Runs a loader's decode for one file on a background thread. It hands the result back to that
 * loader on the main thread, where deliver invokes the callback.
 */
package image.loader;

import android.os.AsyncTask;

import java.io.File;

public class LoadTask<T> extends AsyncTask<Void, Void, T> {

    public File file;
    public Loader<T> loader;

    public LoadTask(Loader<T> loader, File file) {
        this.loader = loader;
        this.file = file;
    }

    @Override
    public T doInBackground(Void... voids) {
        return loader.decode(file);
    }

    @Override
    public void onPostExecute(T t) {
        super.onPostExecute(t);
        loader.deliver(t);
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
    }
}
