/*
 * Serializable holder for a list of PKZhuboBean streamer records.
 */
package chinatelecom.com.zhibo.bean;

import java.io.Serializable;
import java.util.List;

public class RecordBean implements Serializable {
    public List<PKZhuboBean> beanList;
}
