// Stand-in for the obfuscated base request `e.g.a.g.d_2` of the app's OkGo-style HTTP client: URL, query parameters,
// and `a(callback)`, which runs the call on OkHttp and reports to the callback on the main thread.
package e.g.a.g;

import e.g.a.b_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public abstract class d_2 {

    private final String url;
    private final Map<String, List<String>> params = new LinkedHashMap<>();

    protected d_2(String url) {
        this.url = url;
    }

    /** The request URL as given. */
    public String l() {
        return url;
    }

    /** Adds a query parameter; replaces earlier values of key unless isReplace[0] is false. */
    public void a(String key, String value, boolean... isReplace) {
        List<String> values = params.get(key);
        if (values == null || (isReplace.length == 0 || isReplace[0])) {
            values = new ArrayList<>();
            params.put(key, values);
        }
        values.add(value);
    }

    /** The URL with the query parameters appended. */
    protected HttpUrl buildUrl() {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, List<String>> entry : params.entrySet()) {
            for (String value : entry.getValue()) {
                builder.addQueryParameter(entry.getKey(), value);
            }
        }
        return builder.build();
    }

    protected abstract Request generateRequest();

    /**
     * Runs the request: onBefore, then convertSuccess on OkHttp's worker thread, then onSuccess or onError, then
     * onAfter, all but convertSuccess on the main thread. onError gets a null response on an I/O failure.
     */
    public <T> void a(final e.g.a.c.a_2<T> callback) {
        final d_2 request = this;
        b_2.g().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onBefore(request);
                b_2.g().getOkHttpClient().newCall(generateRequest()).enqueue(new Callback() {
                    @Override
                    public void onFailure(Call call, IOException failure) {
                        deliverError(callback, call, null, failure);
                    }

                    @Override
                    public void onResponse(Call call, Response response) {
                        try {
                            if (response.code() >= 400) {
                                deliverError(callback, call, response,
                                        new IOException("HTTP " + response.code() + " " + response.message()));
                                return;
                            }
                            T result;
                            try {
                                result = callback.convertSuccess(response);
                            } catch (Exception failure) {
                                deliverError(callback, call, response, failure);
                                return;
                            }
                            deliverSuccess(callback, result, call, response);
                        } finally {
                            response.close();
                        }
                    }
                });
            }
        });
    }

    private static <T> void deliverSuccess(final e.g.a.c.a_2<T> callback, final T result, final Call call,
                                           final Response response) {
        b_2.g().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(result, call, response);
                callback.onAfter(result, null);
            }
        });
    }

    private static <T> void deliverError(final e.g.a.c.a_2<T> callback, final Call call, final Response response,
                                         final Exception failure) {
        b_2.g().runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, response, failure);
                callback.onAfter(null, failure);
            }
        });
    }
}
