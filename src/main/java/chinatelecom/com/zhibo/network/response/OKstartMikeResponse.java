/*
 * Holds mixStreamSessionId, which starts as an empty string rather than null.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKstartMikeResponse implements Serializable {
    public String mixStreamSessionId = "";
}
