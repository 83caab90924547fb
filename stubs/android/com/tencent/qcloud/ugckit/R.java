/*
 * Stand-in for the UGCKit library's R class (the library itself can't be had here). The app is linked
 * with one resource table, so each of these is the app's resource of the same name.
 */
package com.tencent.qcloud.ugckit;

public final class R {
    public static final class color {
        public static final int white = chinatelecom.com.ctclientlivepush.R.color.white;
    }
    public static final class id {
        public static final int contentPanel = chinatelecom.com.ctclientlivepush.R.id.contentPanel;
        public static final int icon = chinatelecom.com.ctclientlivepush.R.id.icon;
        public static final int lay_content = chinatelecom.com.ctclientlivepush.R.id.lay_content;
        public static final int message = chinatelecom.com.ctclientlivepush.R.id.message;
        public static final int title = chinatelecom.com.ctclientlivepush.R.id.title;
    }
}
