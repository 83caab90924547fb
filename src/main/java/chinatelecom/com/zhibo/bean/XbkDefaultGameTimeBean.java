/*
 * Default game settings for a live room: duration in interval, period and activity IDs, activity
 * name and liveId, all held as strings.
 */
package chinatelecom.com.zhibo.bean;

import java.io.Serializable;

public class XbkDefaultGameTimeBean implements Serializable {
    public String interval;//游戏时长
    public String periodId;//游戏期数
    public String activityId;//活动id
    public String activityName;//游戏标题
    public String liveId;
}
