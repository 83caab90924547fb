package chinatelecom.com.zhibo.bean;

/**
 * One function icon: an image resource id and its name.
 */
public class FuncIconBean {
    private int icon;
    private String funcName;

    public int getIcon() {
        return icon;
    }

    public String getFuncName() {
        return funcName;
    }
}
