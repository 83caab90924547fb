// Stand-in for the image picker library the code calls under obfuscated names (e.h.a, not served here): a picture
// from the album (a()) or the camera (b()), cropped to the builder's aspect, scaled to its longest side, compressed
// to its byte limit and saved in its folder under a name from its date pattern, then given to the result callback.
package e.h.a;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class b_2 {
    /** Told when the user backs out of the album or camera. */
    public interface c_2 {
        void a();
    }

    /** Told when the picture can't be read or saved. */
    public interface b_3 {
        void a(String message);
    }

    private final a_2 settings;
    private File cameraFile;

    private b_2(a_2 settings) {
        this.settings = settings;
    }

    /** Picks from the album. */
    public void a() {
        Intent pick = new Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        settings.activity.startActivityForResult(pick, settings.albumCode);
    }

    /** Takes a photo, asking for the camera permission first. */
    public void b() {
        if (settings.activity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            settings.activity.requestPermissions(new String[] {Manifest.permission.CAMERA}, settings.cameraCode);
            return;
        }
        File dir = new File(settings.activity.getExternalFilesDir(null), "cover_temp");
        dir.mkdirs();
        cameraFile = new File(dir, "capture.jpg");
        Uri out = FileProvider.getUriForFile(settings.activity, settings.activity.getPackageName() + ".fileprovider", cameraFile);
        settings.activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, out).addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), settings.cameraCode);
    }

    /** The activity's onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
        if (requestCode != settings.albumCode && requestCode != settings.cameraCode) {
            return;
        }
        if (resultCode != Activity.RESULT_OK) {
            if (settings.cancel != null) {
                settings.cancel.a();
            }
            return;
        }
        Uri uri = requestCode == settings.cameraCode ? Uri.fromFile(cameraFile) : data == null ? null : data.getData();
        try (InputStream in = settings.activity.getContentResolver().openInputStream(uri)) {
            settings.result.onResult(save(BitmapFactory.decodeStream(in)));
        } catch (Exception e) {
            if (settings.error != null) {
                settings.error.a(String.valueOf(e.getMessage()));
            }
        }
    }

    /** The activity's onRequestPermissionsResult. */
    public void a(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == settings.cameraCode && grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            b();
        }
    }

    private File save(Bitmap bitmap) throws Exception {
        if (bitmap == null) {
            throw new IllegalArgumentException("not a picture");
        }
        if (settings.crop && settings.aspectX > 0 && settings.aspectY > 0) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int cw = Math.min(w, h * settings.aspectX / settings.aspectY);
            int ch = Math.min(h, cw * settings.aspectY / settings.aspectX);
            bitmap = Bitmap.createBitmap(bitmap, (w - cw) / 2, (h - ch) / 2, cw, ch);
        }
        int w = settings.outX > 0 ? settings.outX : bitmap.getWidth();
        int h = settings.outY > 0 ? settings.outY : bitmap.getHeight();
        float scale = Math.min(1f, settings.maxPixel / (float) Math.max(w, h));
        if (w != bitmap.getWidth() || h != bitmap.getHeight() || scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, (int) (w * scale)), Math.max(1, (int) (h * scale)), true);
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        for (int quality = 90; ; quality -= 10) {
            bytes.reset();
            bitmap.compress(settings.format, quality, bytes);
            if (bytes.size() <= settings.maxBytes || quality <= 10) {
                break;
            }
        }
        settings.dir.mkdirs();
        File file = new File(settings.dir, new SimpleDateFormat(settings.namePattern).format(new Date())
                + (settings.format == Bitmap.CompressFormat.PNG ? ".png" : ".jpg"));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bytes.writeTo(out);
        }
        return file;
    }

    /** The builder. */
    public static class a_2 {
        final Activity activity;
        int albumCode, cameraCode, cropCode;
        c_2 cancel;
        b_3 error;
        boolean album = true, camera = true, compress = true, freeCrop, crop;
        int maxPixel = Integer.MAX_VALUE, aspectX, aspectY, outX, outY;
        long maxBytes = Long.MAX_VALUE;
        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        String namePattern = "yyyyMMddHHmmssSSS";
        File dir;
        e.h.a.a_2<File> result;

        public a_2(Activity activity) {
            this.activity = activity;
            dir = activity.getExternalFilesDir(null);
        }

        /** Request codes: album, camera, crop. */
        public a_2 a(int album, int camera, int crop) {
            albumCode = album;
            cameraCode = camera;
            cropCode = crop;
            return this;
        }

        public a_2 a(c_2 cancel) {
            this.cancel = cancel;
            return this;
        }

        public a_2 a(b_3 error) {
            this.error = error;
            return this;
        }

        /** Which sources are offered, and whether to compress. */
        public a_2 a(boolean album, boolean camera, boolean compress) {
            this.album = album;
            this.camera = camera;
            this.compress = compress;
            return this;
        }

        /** Whether the crop aspect is free. */
        public a_2 a(boolean freeCrop) {
            this.freeCrop = freeCrop;
            return this;
        }

        /** Whether to crop. */
        public a_2 b(boolean crop) {
            this.crop = crop;
            return this;
        }

        /** The longest side in pixels. */
        public a_2 a(int maxPixel) {
            this.maxPixel = maxPixel;
            return this;
        }

        /** The largest file in bytes. */
        public a_2 a(long maxBytes) {
            this.maxBytes = maxBytes;
            return this;
        }

        public a_2 a(Bitmap.CompressFormat format) {
            this.format = format;
            return this;
        }

        /** The crop aspect. */
        public a_2 a(int x, int y) {
            aspectX = x;
            aspectY = y;
            return this;
        }

        /** The output size (0 keeps the picture's). */
        public a_2 b(int x, int y) {
            outX = x;
            outY = y;
            return this;
        }

        /** The file name's date pattern. */
        public a_2 a(String pattern) {
            namePattern = pattern;
            return this;
        }

        /** The folder the pictures are saved in. */
        public a_2 a(File dir) {
            this.dir = dir;
            return this;
        }

        public b_2 a(e.h.a.a_2<File> result) {
            this.result = result;
            return new b_2(this);
        }
    }
}
