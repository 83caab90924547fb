/*
 * Holds three consecutive layout identifiers as compile-time constants, which Java inlines into
 * each caller.
 */
package com.sensorsdata.analytics.android.sdk;

public final class R$layout {
    public static final int sensors_analytics_debug_mode_dialog_content = 2131493086;
    public static final int sensors_analytics_dialog_loading = 2131493087;
    public static final int sensors_analytics_verification_code = 2131493088;
}
