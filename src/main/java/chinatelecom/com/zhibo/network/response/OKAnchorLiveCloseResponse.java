/*
 * Holds a closing message and a close flag that defaults to false.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKAnchorLiveCloseResponse implements Serializable {
    public String closeMsg;
    public boolean close;
}
