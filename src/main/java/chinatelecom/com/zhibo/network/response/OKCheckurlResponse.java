/*
 * Holds a single string, streamState, which stays null until it is assigned.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKCheckurlResponse implements Serializable {
    public String streamState;
}
