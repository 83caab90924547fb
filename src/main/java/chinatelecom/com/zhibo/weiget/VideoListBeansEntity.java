/*
 * Serializable short video from qryVideoList; imageUrl holds the cover first, then the video
 * address.
 */
package chinatelecom.com.zhibo.weiget;

import java.io.Serializable;

/**
 * 短视频（qryVideoList 返回）：imageUrl[0] 封面，imageUrl[1] 视频地址
 */
public class VideoListBeansEntity implements Serializable {
    public String id;
    public String title;
    public String nickName;
    public String[] imageUrl;
}
