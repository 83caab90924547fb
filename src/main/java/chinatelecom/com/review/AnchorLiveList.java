/*
 * Holds a list of AnchorLiveListBean entries; @Keep protects it from shrinking.
 */
package chinatelecom.com.review;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

@Keep
public class AnchorLiveList implements Serializable {
    public List<AnchorLiveListBean> liveList;
}
