/*
 * Holds two strings, image and key, both null until they are assigned.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OkgetValidationCodeResponse implements Serializable {
    public String image; // 验证码图片

    public String key; // 图片验证码键值
}
