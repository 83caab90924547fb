// Stand-in for the obfuscated callback base `e.g.a.c.a_2` of the app's OkGo-style HTTP client (an AbsCallback).
// Order: onBefore, convertSuccess (worker thread), onSuccess or onError, onAfter; all but convertSuccess on the main thread.
package e.g.a.c;

import okhttp3.Call;
import okhttp3.Response;

public abstract class a_2<T> {

    public void onBefore(e.g.a.g.d_2 request) {
    }

    /** Turns the response into the result; runs on the worker thread. A throw goes to onError with the response. */
    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    /** response is null when the request failed before an answer arrived. */
    public void onError(Call call, Response response, Exception e) {
    }

    /** t is null and e non-null after an error; t is the result and e null after a success. */
    public void onAfter(T t, Exception e) {
    }
}
