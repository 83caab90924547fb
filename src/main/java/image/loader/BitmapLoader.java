/*
 * Loader that decodes the file into a full-size Bitmap with default options. A file that cannot be
 * decoded delivers null to the callback.
 */
package image.loader;

import android.graphics.Bitmap;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.File;

import image.ImageLoader;

@NBSInstrumented
public class BitmapLoader extends Loader<Bitmap> {
    public BitmapLoader(ImageLoader.Callback<Bitmap> callback) {
        super(callback);
    }

    @Override
    public Bitmap decode(File file) {
        return NBSBitmapFactoryInstrumentation.decodeFile(file.getPath());
    }
}
