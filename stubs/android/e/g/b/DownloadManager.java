// Stand-in for the download manager of the app's OkServer-style download library (`e.g.b.*`, not served): downloads
// url into targetFolder under the last segment of its path, through the `e.g.a` client, reporting to a `e.g.b.b.b_2`.
package e.g.b;

import e.g.a.c.c_2;
import e.g.b.a.a_2;
import e.g.b.b.b_2;

import java.io.File;
import java.util.List;

import okhttp3.Call;
import okhttp3.HttpUrl;
import okhttp3.Response;

public class DownloadManager {

    private static final DownloadManager INSTANCE = new DownloadManager();

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    /** Starts downloading url to targetFolder; listener hears progress, then finish or error, keyed by taskKey. */
    public void addTask(String taskKey, String url, String targetFolder, final b_2 listener) {
        List<String> segments = HttpUrl.get(url).pathSegments();
        String fileName = segments.get(segments.size() - 1);
        final a_2 info = new a_2(taskKey, fileName, new File(targetFolder, fileName).getAbsolutePath());
        e.g.a.b_2.a(url).a(new c_2(targetFolder, fileName) {
            @Override
            public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
                listener.c(info);
            }

            @Override
            public void onSuccess(File file, Call call, Response response) {
                listener.b(info);
            }

            @Override
            public void onError(Call call, Response response, Exception failure) {
                listener.a(info, failure.getMessage(), failure);
            }
        });
    }
}
