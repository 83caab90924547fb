/*
 * Declares no fields; it is an empty Serializable type.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OkvuploadResponse implements Serializable{

}
