/*
 * Holds the dynamic part of a request body: an attach string that starts as "test" and a map of
 * field names to values, filled one entry at a time through put.
 */
package chinatelecom.com.zhibo.network.base;

import java.util.HashMap;
import java.util.Map;

/**
 * 请求实体对象中的json消息传递实体
 */

public class Content {

    public String attach="test";

    /**
     * 请求消息体字段信息 为key value形式
     * <p/>
     * key 字段名称
     * <p/>
     * Object 字段值
     */
    public Map<String, Object> fieldData = new HashMap();

    public String getAttach() {
        return attach;
    }

    public void setAttach(String attach) {
        this.attach = attach;
    }

    public Map<String, Object> getFieldData() {
        return fieldData;
    }

    public void setFieldData(Map<String, Object> fieldData) {
        this.fieldData = fieldData;
    }

    /**
     * Writes into whatever map fieldData holds at that moment, so after setFieldData the entries
     * go into the supplied map; putting an existing key replaces its earlier value.
     */
    public void put(String key, Object value) {
        this.fieldData.put(key, value);
    }

}
