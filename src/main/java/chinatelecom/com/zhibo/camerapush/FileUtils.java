package chinatelecom.com.zhibo.camerapush;

import android.content.Context;
import android.net.Uri;

import androidx.core.content.FileProvider;

import java.io.File;

/** content:// Uris for the screen's own files, served by the manifest's FileProvider under authority. */
public class FileUtils {
    public static Uri getUri(Context context, String authority, File file) {
        return FileProvider.getUriForFile(context, authority, file);
    }
}
