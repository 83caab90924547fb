/*
 * Wraps a list of virtual background entries that is null until set; the accessors read and
 * replace that field.
 */
package chinatelecom.com.zhibo.network.response;

import chinatelecom.com.zhibo.bean.VirtualBackgroundInfosBean;

import java.io.Serializable;
import java.util.List;

public class OkqryVirtualBackgroundResponse implements Serializable {

    public List<VirtualBackgroundInfosBean> virtualBackgroundInfos;

    /**
     * Returns the stored list itself, so changes through it change this object.
     */
    public List<VirtualBackgroundInfosBean> getVirtualBackgroundInfos() {
        return virtualBackgroundInfos;
    }

    public void setVirtualBackgroundInfos(List<VirtualBackgroundInfosBean> virtualBackgroundInfos) {
        this.virtualBackgroundInfos = virtualBackgroundInfos;
    }

}
