/*
 * Holds six strings describing an opened live session, all null until set.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;

public class OKAnchorLiveOpenResponse implements Serializable {
    public String startTime;
    public String anchorId;
    public String period;
    public String liveId;
    public String activeCode;

    public String endTime;
}
