/*
 * Holds one string, userSig, which starts as empty rather than null.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OkUpsignResponse implements Serializable {
    public String userSig="";
}
