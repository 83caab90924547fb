package chinatelecom.com.zhibo.bean;

/**
 * A phone number used before, offered in the drop-down of the login form. The list is kept as
 * JSON in the "recordnumber" preference and read back with Gson.
 */
public class NumberBean {
    public String phone;

    public NumberBean(String phone) {
        this.phone = phone;
    }
}
