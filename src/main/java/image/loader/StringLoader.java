/*
 * Loader that delivers the file content as a Base64 string, or null when the file cannot be
 * opened.
 */
package image.loader;

import java.io.File;

import image.ImageLoader;
import image.file.FileUtils;

public class StringLoader extends Loader<String> {
    public StringLoader(ImageLoader.Callback<String> callback) {
        super(callback);
    }

    @Override
    public String decode(File file) {
        return FileUtils.readBase64(file);
    }
}
