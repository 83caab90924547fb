/*
 * One live session's identifiers, room and times; Serializable so AnchorDataActivity can receive
 * it through the "data" intent extra.
 */
package chinatelecom.com.review;

import androidx.annotation.Keep;

import java.io.Serializable;

@Keep
public class AnchorLiveListBean implements Serializable {
    public String id;
    public String liveId;
    public String belongTo;
    public String roomName;
    public String period;
    public String liveStartTime;
    public String liveEndTime;
}
