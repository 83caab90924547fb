// Stand-in for the obfuscated GET request `e.g.a.g.f_2` of the app's OkGo-style HTTP client.
package e.g.a.g;

import okhttp3.Request;

public class f_2 extends d_2 {

    public f_2(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        return new Request.Builder().url(buildUrl()).get().build();
    }
}
