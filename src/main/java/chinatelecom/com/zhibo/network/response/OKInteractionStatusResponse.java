/*
 * Holds three strings, status, sid and streamAddr, all null until set.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKInteractionStatusResponse implements Serializable {

    public String status;
    public String sid;

    public String streamAddr;


}
