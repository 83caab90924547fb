package chinatelecom.com.zhibo.weiget;

/**
 * One saved login: the phone number and the token the server gave it. The list is kept as JSON
 * in the "loginlist" preference and read back with Gson.
 */
public class HistoryBean {
    public String phone;
    public String token;
}
