/*
 * Holds a list of anchor entries, which starts as an empty list, so it is never null unless it is
 * replaced.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OKqryAllowMikeListResponse implements Serializable {

    public List<AnchorInfosEntity> anchorInfos = new ArrayList<>();

    /**
     * Inner, non-static class, so every instance belongs to an instance of the outer class.
     */
    public class AnchorInfosEntity {
        public String nickName;
        public String avatark;
        public String style;
        public String anchorRoomId;
        public String miking;
    }
}
