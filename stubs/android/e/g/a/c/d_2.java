// Stand-in for the obfuscated StringCallback `e.g.a.c.d_2` of the app's OkGo-style HTTP client: the result is the body text.
package e.g.a.c;

import okhttp3.Response;

public abstract class d_2 extends a_2<String> {

    @Override
    public String convertSuccess(Response response) throws Exception {
        return response.body().string();
    }
}
