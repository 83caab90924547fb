package app.listener;

import chinatelecom.com.zhibo.ZBMainActivity;
import chinatelecom.com.zhibo.bean.NumberBean;

import e.f.b.c.a_2;

import java.util.ArrayList;

/**
 * 号码列表的类型标记
 */
public class NumberListCallback extends a_2<ArrayList<NumberBean>> {
    public final ZBMainActivity activity;


    public NumberListCallback(ZBMainActivity activity) {
        this.activity = activity;
    }
}
