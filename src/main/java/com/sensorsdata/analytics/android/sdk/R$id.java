/*
 * Holds int identifiers named in the Android R.id style, one public constant per id, so that other
 * code can refer to each id by name instead of by number.
 */
package com.sensorsdata.analytics.android.sdk;

/**
 * Final class made only of static fields, with no methods; callers read the constants directly and
 * never create an instance.
 */
public final class R$id {
    /**
     * Values rise by one per field in declaration order, from 2131297154 to 2131297177, so no two
     * ids here share a value. Java inlines compile-time constants into their callers, so any code
     * using a changed value must be recompiled.
     */
    public static final int sensors_analytics_debug_mode_cancel = 2131297154;
    public static final int sensors_analytics_debug_mode_message = 2131297155;
    public static final int sensors_analytics_debug_mode_only = 2131297156;
    public static final int sensors_analytics_debug_mode_title = 2131297157;
    public static final int sensors_analytics_debug_mode_track = 2131297158;
    public static final int sensors_analytics_loading = 2131297159;
    public static final int sensors_analytics_pairing_code = 2131297160;
    public static final int sensors_analytics_rotate_layout = 2131297161;
    public static final int sensors_analytics_tag_view_activity = 2131297162;
    public static final int sensors_analytics_tag_view_fragment_name = 2131297163;
    public static final int sensors_analytics_tag_view_fragment_name2 = 2131297164;
    public static final int sensors_analytics_tag_view_id = 2131297165;
    public static final int sensors_analytics_tag_view_ignored = 2131297166;
    public static final int sensors_analytics_tag_view_onclick_timestamp = 2131297167;
    public static final int sensors_analytics_tag_view_properties = 2131297168;
    public static final int sensors_analytics_tag_view_tree_observer_listeners = 2131297169;
    public static final int sensors_analytics_tag_view_value = 2131297170;
    public static final int sensors_analytics_tag_view_webview = 2131297171;
    public static final int sensors_analytics_tag_view_webview_visual = 2131297172;
    public static final int sensors_analytics_verification_code_title = 2131297173;
    /**
     * The four loading_image ids hold consecutive values, 2131297174 to 2131297177.
     */
    public static final int sensorsdata_analytics_loading_image1 = 2131297174;
    public static final int sensorsdata_analytics_loading_image2 = 2131297175;
    public static final int sensorsdata_analytics_loading_image3 = 2131297176;
    public static final int sensorsdata_analytics_loading_image4 = 2131297177;
}
