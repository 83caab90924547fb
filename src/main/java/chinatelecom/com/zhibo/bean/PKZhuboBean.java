/*
 * Serializable record of one streamer for the PK lists: phone, avatark, nickname, landshape, the
 * islianmai flag, and a time text that defaults to "0.0.0".
 */
package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class PKZhuboBean implements Serializable {
    public String phone = "";
    public String avatark = "";
    public String nickName = "";
    public String landshape = "";
    public boolean islianmai = false;
    public String time = "0.0.0";
}
