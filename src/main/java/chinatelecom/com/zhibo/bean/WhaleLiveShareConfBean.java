/*
 * Share settings for the streamer side: a title, a poster URL in xbkPoster, and a nested ShareBean
 * carrying share title, content, image and link.
 */
package chinatelecom.com.zhibo.bean;

import java.io.Serializable;

/**
 * 鲸币主播端分享配置bean
 */
public class WhaleLiveShareConfBean implements Serializable {
    public String title;//分享标题
    public String xbkPoster;//海报url
    public ShareBean share;

    public static class ShareBean {
        public String shareTitle;//分享标题
        public String shareContent;//分享内容
        public String shareImage;//分享图片
        public String shareUrl;//分享链接
    }
}
