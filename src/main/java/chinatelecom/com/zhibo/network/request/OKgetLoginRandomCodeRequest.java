package chinatelecom.com.zhibo.network.request;

import chinatelecom.com.zhibo.network.base.OkBaseRequest;

/**
 * 请求登录随机数的json请求对象
 */
public class OKgetLoginRandomCodeRequest extends OkBaseRequest {
}
