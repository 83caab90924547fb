/*
 * Generic envelope for a parsed reply, with a header and a response section whose data field takes
 * the caller's type; the error codes and texts set as defaults are what an instance reports until
 * real values replace them.
 */
package chinatelecom.com.zhibo.network.base;

import java.io.Serializable;

public class OkBaseResponse<T> implements Serializable {

    public HeaderInfosEntity headerInfos = new HeaderInfosEntity();

    public ResponseDataEntity<T> responseData = new ResponseDataEntity<>();

    public class HeaderInfosEntity {
        public String reason="服务器数据异常-9999";
        public String code="9999" ;
    }

    public class ResponseDataEntity<T> {
        public String resultDesc="服务器数据异常-9998";
        public String resultCode= "9998";
        public String attach="";
        public T data;
    }

}
