// Stand-in for the obfuscated POST request `e.g.a.g.j_2` of the app's OkGo-style HTTP client.
package e.g.a.g;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

public class j_2 extends a_2 {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    public j_2(String url) {
        super(url);
    }

    @Override
    protected Request generateRequest() {
        return new Request.Builder().url(buildUrl()).post(RequestBody.create(JSON, json)).build();
    }
}
