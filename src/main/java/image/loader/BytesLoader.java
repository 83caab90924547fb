/*
 * Loader that delivers the file's raw bytes, or null when the file does not exist.
 */
package image.loader;

import java.io.File;

import image.ImageLoader;
import image.file.FileUtils;

public class BytesLoader extends Loader<byte[]> {

    public BytesLoader(ImageLoader.Callback<byte[]> callback) {
        super(callback);
    }

    @Override
    public byte[] decode(File file) {
        return FileUtils.readBytes(file);
    }
}
