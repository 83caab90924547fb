// Stand-in for the app's obfuscated HTTP client entry point `e.g.a.b_2` (an OkGo-style client, not served), built on
// OkHttp: `a(url)` starts a GET, `b(url)` a POST, `g().a(tag)` cancels by tag. Callbacks are delivered on the main thread.
package e.g.a;

import android.os.Handler;
import android.os.Looper;

import e.g.a.g.f_2;
import e.g.a.g.j_2;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class b_2 {

    private static final b_2 INSTANCE = new b_2();

    private final OkHttpClient okHttpClient = new OkHttpClient();
    private Handler mainHandler;

    public static b_2 g() {
        return INSTANCE;
    }

    /** GET request for url. */
    public static f_2 a(String url) {
        return new f_2(url);
    }

    /** POST request for url. */
    public static j_2 b(String url) {
        return new j_2(url);
    }

    /** Cancels the queued and running calls whose request carries tag. */
    public void a(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : okHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : okHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /** The one OkHttpClient every request goes through. */
    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    /** Runs task now when called on the main thread, else posts it to the main thread. */
    public void runOnMain(Runnable task) {
        Looper mainLooper = Looper.getMainLooper();
        if (Looper.myLooper() == mainLooper) {
            task.run();
            return;
        }
        synchronized (this) {
            if (mainHandler == null) {
                mainHandler = new Handler(mainLooper);
            }
        }
        mainHandler.post(task);
    }
}
