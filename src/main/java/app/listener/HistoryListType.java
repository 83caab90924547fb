/*
 * Subclassing TypeToken captures ArrayList<HistoryBean> as a full generic type, so Gson can
 * rebuild a history list with typed elements.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.weiget.HistoryBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 历史记录列表的类型标记
 */
public class HistoryListType extends TypeToken<ArrayList<HistoryBean>> {
    public final ZBMainActivity activity;

    public HistoryListType(ZBMainActivity activity) {
        this.activity = activity;
    }
}
