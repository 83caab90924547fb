// Stand-in for the obfuscated download listener `e.g.b.b.b_2` of the app's download manager (an OkServer-style
// DownloadListener). Called on the main thread.
package e.g.b.b;

import e.g.b.a.a_2;

public abstract class b_2 {

    /** Progress of the download. */
    public abstract void c(a_2 downloadInfo);

    /** The download failed. */
    public abstract void a(a_2 downloadInfo, String errorMsg, Exception e);

    /** The file is complete at downloadInfo.j(). */
    public abstract void b(a_2 downloadInfo);
}
