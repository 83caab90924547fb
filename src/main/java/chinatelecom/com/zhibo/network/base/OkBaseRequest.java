/*
 * Base type for JSON requests: every subclass carries a headerInfos object and a Content body,
 * callers add fields with put, and getJsonRequest turns the whole object, with both parts, into
 * one JSON string.
 */
package chinatelecom.com.zhibo.network.base;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.io.Serializable;

/**
 * 此对象为基础请求对象，由此对象扩展的对象都是符合命令格式的json请求对象
 */
@NBSInstrumented
public abstract class OkBaseRequest implements Serializable {

    /**
     * 请求消息体中的头几点，为统一实体
     */
    public HeaderInfos headerInfos = new HeaderInfos();

    /**
     * 请求消息体中的动态请求部分实体
     */
    public Content content = new Content();

    public Content getContent() {
        return content;
    }

    public HeaderInfos getHeaderInfos() {
        return headerInfos;
    }


    /**
     * 获取请求的json
     */
    public String getJsonRequest() {
        // serializeNulls makes fields whose value is null appear in the JSON as null instead of
        // being left out.
        GsonBuilder builder = new GsonBuilder();
        builder.serializeNulls();
        Gson gson = builder.create();
        // gson is always a Gson here, so the instrumentation helper is the branch that serializes
        // this object.
        return gson instanceof Gson ? NBSGsonInstrumentation.toJson(gson, this) : gson.toJson(this);
    }

    /**
     * Shortcut that stores the key and value in the content map, so they end up in the JSON under
     * content's fieldData.
     */
    public void put(final String key, final Object value) {
        content.put(key, value);
    }


}
