/*
 * Holds a list of activity entries; the list stays null until assigned.
 */
package chinatelecom.com.zhibo.network.response;

import java.io.Serializable;
import java.util.List;

public class OKAnchorActivityListBean implements Serializable{

    public List<AnchorActivityListBean> anchorActivityList;

    /**
     * Each entry is a set of six strings, all null until set.
     */
    public static class AnchorActivityListBean {
        public String isCommon;
        public String activeCode;
        public String activeEnd;
        public String activeType;
        public String activeStart;
        public String activeTitle;
    }
}
