/*
 * Serializable goods row used by both shop adapters; lock, goodsRoomStatus and recommend count as
 * set only when they equal "1".
 */
package chinatelecom.com.zhibo.bean;

import java.io.Serializable;

public class goodsListBean implements Serializable {
    public String goodsRoomStatus;//1表示推送中
    public String source;
    public String linkType;
    public String link;
    public String image;
    public String title;
    public String goodsId;
    public String lock;//1：锁定
    public String recommend;//1：推荐中
}
