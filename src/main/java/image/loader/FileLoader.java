/*
 * Loader that decodes nothing and hands back the file itself, still through a background task.
 */
package image.loader;

import java.io.File;

import image.ImageLoader;

public class FileLoader extends Loader {

    public FileLoader(ImageLoader.Callback callback) {
        super(callback);
    }

    @Override
    public Object decode(File file) {
        return asFile(file);
    }

    public File asFile(File file){
        return file;
    }
}
