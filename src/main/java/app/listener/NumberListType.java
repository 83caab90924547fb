/*
 * Gson type token that captures ArrayList<NumberBean>, so the element type survives erasure when
 * parsing.
 */
package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.NumberBean;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

/**
 * 号码列表的类型标记
 */
public class NumberListType extends TypeToken<ArrayList<NumberBean>> {
    public final ZBMainActivity activity;


    /**
     * The activity is only stored and plays no part in the captured type.
     */
    public NumberListType(ZBMainActivity activity) {
        this.activity = activity;
    }
}
