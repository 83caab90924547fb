// Stand-in for the obfuscated FileCallback `e.g.a.c.c_2` of the app's OkGo-style HTTP client: writes the body to
// destFileDir/destFileName, reports downloadProgress on the main thread and returns the File.
package e.g.a.c;

import e.g.a.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * destFileName is used exactly as given, whereas OkGo's FileCallback, when given no name, takes
 * one from the response headers or the URL.
 */
public abstract class c_2 extends a_2<File> {

    private static final long PROGRESS_INTERVAL_MS = 100;

    private final String destFileDir;
    private final String destFileName;

    public c_2(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    /** progress is currentSize / totalSize (0..1); networkSpeed is bytes per second since the last report. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    @Override
    public File convertSuccess(Response response) throws Exception {
        File dir = new File(destFileDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, destFileName);
        ResponseBody body = response.body();
        long total = body.contentLength();
        long current = 0;
        long lastTime = System.currentTimeMillis();
        long lastSize = 0;
        byte[] buffer = new byte[8192];
        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                current += n;
                long now = System.currentTimeMillis();
                if (now - lastTime >= PROGRESS_INTERVAL_MS) {
                    postProgress(current, total, (current - lastSize) * 1000 / (now - lastTime));
                    lastTime = now;
                    lastSize = current;
                }
            }
        }
        long now = System.currentTimeMillis();
        postProgress(current, total < 0 ? current : total,
                now > lastTime ? (current - lastSize) * 1000 / (now - lastTime) : 0);
        return file;
    }

    private void postProgress(final long currentSize, final long totalSize, final long networkSpeed) {
        final float progress = totalSize > 0 ? (float) currentSize / totalSize : 0f;
        b_2.g().runOnMain(new Runnable() {
            @Override
            public void run() {
                downloadProgress(currentSize, totalSize, progress, networkSpeed);
            }
        });
    }
}
