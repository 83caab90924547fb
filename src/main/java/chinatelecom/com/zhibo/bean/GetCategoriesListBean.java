/*
 * Holds the reply of the goods category query: a list of top-level categories, each with a code, a
 * title and its own list of second-level categories that also carry an image.
 */
package chinatelecom.com.zhibo.bean;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.List;

/**
 * Goods categories (getCategories): top level with its level-2 sub-categories.
 */
@Keep
public class GetCategoriesListBean implements Serializable {
    /**
     * Top-level categories in the order the reply gives them; null if the reply has no data field.
     */
    public List<DataBean> data;

    public static class DataBean implements Serializable {
        public String code;
        public String title;
        /**
         * Sub-categories of this entry; null when the reply omits them.
         */
        public List<Level2Bean> level2;

        public static class Level2Bean implements Serializable {
            public String code;
            public String title;
            public String image;
        }
    }
}
