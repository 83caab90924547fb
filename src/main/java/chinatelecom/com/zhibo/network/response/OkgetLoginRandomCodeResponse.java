package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

/**
 * ---------------解析响应json实体对象--------------- 返回登录随机数
 */
public class OkgetLoginRandomCodeResponse implements Serializable {

}
