/*
 * Holds a code string and a message string, both null until set.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKBaseDataResponse implements Serializable {
    public String code;
    public String msg;
}
