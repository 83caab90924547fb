/*
 * Wraps a list of tag entries; the list is null until set.
 */
package chinatelecom.com.zhibo.network.response;

import chinatelecom.com.zhibo.weiget.TagListBeansEntity;

import java.io.Serializable;
import java.util.List;

public class OkqryTagListResponse implements Serializable {

    public List<TagListBeansEntity> tagListBeans;
}
