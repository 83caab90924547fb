/*
 * Fields of an app version-check request: mobile, device, deviceUid, currentVersion, company and
 * reqTime, all held as strings.
 */
package chinatelecom.com.zhibo.bean;

public class UpdateRequestBean {
        public String mobile;
        public String device;
        public String deviceUid;
        public String currentVersion;
        public String company;
        public String reqTime;
}
