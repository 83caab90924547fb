// Stand-in for the obfuscated download manager `e.g.b.a_2` of the app's HTTP library (an OkServer-style
// OkDownload / DownloadTask), built on the OkHttp client of `e.g.a.b_2`: request(tag, url).folder(dir)
// .register(listener).start() downloads url into dir under the url's file name; the listeners hear progress,
// the error or the finished file on the main thread.
package e.g.b;

import e.g.a.b_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class a_2 {
    private final String tag;
    private final String url;
    private String folder;
    private final List<e.g.b.b.b_2> listeners = new ArrayList<>();

    private a_2(String tag, String url) {
        this.tag = tag;
        this.url = url;
    }

    public static a_2 request(String tag, String url) {
        return new a_2(tag, url);
    }

    public a_2 folder(String folder) {
        this.folder = folder;
        return this;
    }

    public a_2 register(e.g.b.b.b_2 listener) {
        listeners.add(listener);
        return this;
    }

    public a_2 start() {
        // The saved name is taken from the URL's last path segment alone; the download library
        // this imitates first tries the response's Content-Disposition header.
        String name = url.replaceAll("[?#].*$", "");
        final File file = new File(folder, name.substring(name.lastIndexOf('/') + 1));
        final e.g.b.a.a_2 info = new e.g.b.a.a_2(tag, file.getName(), file.getPath());
        b_2.g().getOkHttpClient().newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed(info, file, e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    if (!r.isSuccessful()) {
                        throw new IOException("HTTP " + r.code());
                    }
                    file.getParentFile().mkdirs();
                    try (InputStream in = r.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                        }
                    }
                    b_2.g().runOnMain(new Runnable() {
                        @Override
                        public void run() {
                            for (e.g.b.b.b_2 l : listeners) {
                                // Progress (c) is reported only once, after the whole file is on
                                // disk; the library this imitates reports it repeatedly while
                                // bytes arrive.
                                l.c(info);
                                l.b(info);
                            }
                        }
                    });
                } catch (IOException e) {
                    failed(info, file, e);
                }
            }
        });
        return this;
    }

    private void failed(final e.g.b.a.a_2 info, File file, final IOException error) {
        file.delete();
        b_2.g().runOnMain(new Runnable() {
            @Override
            public void run() {
                for (e.g.b.b.b_2 l : listeners) {
                    l.a(info, error.getMessage(), error);
                }
            }
        });
    }
}
