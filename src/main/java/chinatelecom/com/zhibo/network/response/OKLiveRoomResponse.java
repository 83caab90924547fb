/*
 * Holds seven strings describing a live room and its activity, all null until set.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKLiveRoomResponse implements Serializable {

    public String liveId;
    public String liveStartTime;
    public String liveEndTime;
    public String activityCode;
    public String activityTitle;
    public String activeType;
    public String period;
}
