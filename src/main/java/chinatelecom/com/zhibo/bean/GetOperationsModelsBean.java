/*
 * Holds the reply of the operations-models query: a list of banner entries with title, subtitle,
 * image and link as the reply gives them.
 */
package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Operation banners of the shop centre (getOperationsModels).
 */
@Keep
public class GetOperationsModelsBean implements Serializable {
    /**
     * Banners in reply order; null if the reply has no data field.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String title;
        public String subtitle;
        public String image;
        public String link;
    }
}
