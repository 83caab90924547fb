// Stand-in for UGCKit's DownloadUtil (not served here): a real HTTP download through the app's `e.g.a` client into
// <external files dir>/<saveDir>/<last path segment of the URL>, reporting progress in percent, the file path or a
// failure. A failed download leaves no file behind.
package com.tencent.qcloud.ugckit.utils;

import android.content.Context;

import java.io.File;

import e.g.a.c.c_2;
import okhttp3.Call;
import okhttp3.Response;

public class DownloadUtil {

    private static DownloadUtil instance;

    private final Context context;

    private DownloadUtil(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized DownloadUtil get(Context context) {
        if (instance == null) {
            instance = new DownloadUtil(context);
        }
        return instance;
    }

    public static String getNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    public void download(String url, String saveDir, final DownloadListener listener) {
        File filesDir = context.getExternalFilesDir(null);
        if (filesDir == null) {
            listener.onDownloadFailed();
            return;
        }
        final File target = new File(new File(filesDir, saveDir), getNameFromUrl(url));
        e.g.a.b_2.a(url).a(new c_2(target.getParent(), target.getName()) {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                listener.onDownloading((int) (progress * 100));
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                listener.onDownloadSuccess(file.getAbsolutePath());
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                target.delete();
                listener.onDownloadFailed();
            }
        });
    }

    public interface DownloadListener {
        void onDownloadSuccess(String filePath);

        void onDownloading(int progress);

        void onDownloadFailed();
    }
}
