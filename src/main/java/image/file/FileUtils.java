/*
 * Helpers that turn a File into a Uri and back, ask the system media scanner to index a file, and
 * read a file as raw bytes or as a Base64 string. scanFile and scanUri both send the scan
 * broadcast and also open a MediaScannerConnection. That connection scans the path once connected
 * and disconnects when the scan completes. Errors are printed and swallowed, so callers see null
 * or no effect rather than an exception.
 */
package image.file;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FileUtils {

    public static Uri getUri(Context context , File f){
        Uri uri;
        // From Android N on, a file Uri passed outside the app raises FileUriExposedException, so
        // a MediaStore content Uri is made by inserting a row for the path. Earlier versions use
        // the plain file Uri.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            ContentValues values = new ContentValues(1);
            values.put(MediaStore.Images.Media.DATA, f.getAbsolutePath());
            values.put(MediaStore.Images.Media.MIME_TYPE, "image/*");
            // Each call inserts a new MediaStore row, and insert may return null, which scanFile
            // checks.
            uri = context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        }else {
            uri = Uri.fromFile(f);
        }
        return uri;
    }

    public static void scanUri(Context context, Uri uri) {
        if (context == null || uri == null) return;
        try {
            // The Uri is broadcast as given, and a direct scan also runs when it resolves to a
            // local path.
            context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            File f = FileUtils.getFileFromUri(context, uri);
            if (f != null) {
                new MediaScanner(context,f);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void scanFile(Context context, File f) {
        if (context == null || f == null) return;
        try {
            Uri uri = getUri(context,f);
            if (uri != null) { context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri)); }
            // The connection scan runs even when no Uri could be built.
            new MediaScanner(context,f);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * connect is asynchronous, so the scan can start only once onMediaScannerConnected is called.
     */
    private static class MediaScanner implements MediaScannerConnection.MediaScannerConnectionClient{

        public MediaScannerConnection connection;
        public File file;

        public MediaScanner(Context context, File file) {
            this.file = file;
            this.connection = new MediaScannerConnection(context,this);
            this.connection.connect();
        }

        @Override
        public void onMediaScannerConnected() {
            // A null MIME type lets the scanner infer the type from the file extension.
            connection.scanFile(file.getAbsolutePath(), null);
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            connection.disconnect();
        }
    }

    public static File getFileFromUri(Context context, Uri uri) {
        if (context == null || uri == null) { return null; }
        String realPath=null;
        String scheme = uri.getScheme();
        // A Uri without a scheme is treated as a bare file path.
        if (scheme == null) { realPath = uri.getPath(); }
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) { realPath = uri.getPath(); }
        else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content Uris resolve through the DATA column of the first row. Providers that lack
            // that column, or an empty result, give null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) { realPath = cursor.getString(index); }
                }
                cursor.close();
            }
        }
        return realPath == null ? null : new File(realPath);
    }

    public static byte[] readBytes(File file) {
        byte[] buffer = null;
        FileInputStream fis = null;
        if (file != null && file.exists()) {
            try {
                // A null or missing file returns null. On a read failure the partly filled buffer
                // is still returned.
                buffer = new byte[(int) file.length()];
                fis = new FileInputStream(file);
                fis.read(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            }
        }
        return buffer;
    }

    public static String readBase64(File file) {
        FileInputStream fin = null;
        String value = null;
        try {
            fin = new FileInputStream(file);
            // Only the bytes actually read are encoded. Base64.DEFAULT wraps lines at 76
            // characters, and a missing file leaves the result null.
            byte[] buffer = new byte[fin.available()];
            int length = fin.read(buffer);
            value = Base64.encodeToString(buffer, 0, length, Base64.DEFAULT);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return value;
    }
}
