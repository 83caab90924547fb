package chinatelecom.com.zhibo.network.base;

/**
 * 请求消息体中的头节点: the operation name, the login token and the user the request is made
 * for. Gson writes it as the "headerInfos" object of every request.
 */
public class HeaderInfos {

    /**
     * 接口编码, the operation the server runs, e.g. "anchorLogin".
     */
    public String code;

    public String token;

    private String userLoginName;

    public void setUserLoginName(String userLoginName) {
        this.userLoginName = userLoginName;
    }
}
