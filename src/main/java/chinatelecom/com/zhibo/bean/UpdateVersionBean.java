/*
 * Version-check reply: version number, content, download URL, forceUpdate and isUpdate flags,
 * reason, result code and response time, all held as strings.
 */
package chinatelecom.com.zhibo.bean;

public class UpdateVersionBean {

    public String versionNum;

    public String content;

    public String downloadURL;

    public String forceUpdate;

    public String reason;

    public String resCode;

    public String respTime;

    public String isUpdate;

}
