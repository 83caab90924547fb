/*
 * Request type that adds no fields of its own to the base request.
 */
package chinatelecom.com.zhibo.network.request;

import chinatelecom.com.zhibo.network.base.OkBaseRequest;

public class OKstartMikeRequest extends OkBaseRequest {

}
