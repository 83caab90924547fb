/*
 * Serializable video tag from qryTagList, with a flag for whether it is selected.
 */
package chinatelecom.com.zhibo.weiget;

import java.io.Serializable;

/**
 * 视频标签（qryTagList 返回）
 */
public class TagListBeansEntity implements Serializable {
    public String id;
    public String name;
    //是否选中
    public boolean isslected;
}
