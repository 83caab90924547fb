package com.tencent.liteav.demo.beauty;

/** One item of an effect grid: its icon (a drawable resource) and its name. */
public class BeautyData {
    public int icon;
    public String text;

    public BeautyData(int icon, String text) {
        this.icon = icon;
        this.text = text;
    }
}
