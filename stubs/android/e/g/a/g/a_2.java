// Stand-in for the obfuscated request-with-body `e.g.a.g.a_2` of the app's OkGo-style HTTP client: holds the JSON body.
package e.g.a.g;

public abstract class a_2 extends d_2 {

    protected String json;

    protected a_2(String url) {
        super(url);
    }

    /** Sets the body to json, sent as application/json; charset=utf-8. */
    public void c(String json) {
        this.json = json;
    }
}
