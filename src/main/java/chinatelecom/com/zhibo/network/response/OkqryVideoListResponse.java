/*
 * Wraps a list of video entries; the list stays null until set.
 */
package chinatelecom.com.zhibo.network.response;

import chinatelecom.com.zhibo.weiget.VideoListBeansEntity;

import java.io.Serializable;
import java.util.List;

public class OkqryVideoListResponse implements Serializable {
    public List<VideoListBeansEntity> videoListBeans;
}
