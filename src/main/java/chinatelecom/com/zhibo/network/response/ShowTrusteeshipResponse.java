/*
 * Holds one string, isShowTrusteeship, which stays null until assigned.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class ShowTrusteeshipResponse implements Serializable {
public String isShowTrusteeship;
}
