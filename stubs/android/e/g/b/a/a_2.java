// Stand-in for the obfuscated download record `e.g.b.a.a_2` of the app's download manager (an OkServer-style
// DownloadInfo): task key, file name and target path of one download.
package e.g.b.a;

public class a_2 {

    private final String taskKey;
    private final String fileName;
    private final String targetPath;

    public a_2(String taskKey, String fileName, String targetPath) {
        this.taskKey = taskKey;
        this.fileName = fileName;
        this.targetPath = targetPath;
    }

    /** The task key the download was added with. */
    public String l() {
        return taskKey;
    }

    public String getFileName() {
        return fileName;
    }

    /** Full path of the downloaded file. */
    public String j() {
        return targetPath;
    }
}
