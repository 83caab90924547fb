/*
 * Holds int identifiers for string resources as public static final fields, one per name. Most
 * fields get a literal in their declaration, which makes them compile-time constants. The rest are
 * declared blank and filled in by the static block at the end, so other classes read them from
 * this class at run time. All values share the upper half 0x7f10, and they rise with the
 * alphabetical order of the names.
 */
package com.google.android.material;

/**
 * Every member is static and final, so the class holds no per-instance state and nothing in it can
 * change after initialization.
 */
public final class R$string {
    /**
     * The abc_ fields run without gaps from 0x7f100018 to 0x7f100032, one step per field, which
     * gives 27 consecutive values.
     */
    public static final int abc_action_bar_home_description = 0x7f100018;
    public static final int abc_action_bar_up_description = 0x7f100019;
    public static final int abc_action_menu_overflow_description = 0x7f10001a;
    public static final int abc_action_mode_done = 0x7f10001b;
    public static final int abc_activity_chooser_view_see_all = 0x7f10001c;
    public static final int abc_activitychooserview_choose_application = 0x7f10001d;
    public static final int abc_capital_off = 0x7f10001e;
    public static final int abc_capital_on = 0x7f10001f;
    public static final int abc_menu_alt_shortcut_label = 0x7f100020;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f100021;
    public static final int abc_menu_delete_shortcut_label = 0x7f100022;
    public static final int abc_menu_enter_shortcut_label = 0x7f100023;
    public static final int abc_menu_function_shortcut_label = 0x7f100024;
    public static final int abc_menu_meta_shortcut_label = 0x7f100025;
    public static final int abc_menu_shift_shortcut_label = 0x7f100026;
    public static final int abc_menu_space_shortcut_label = 0x7f100027;
    public static final int abc_menu_sym_shortcut_label = 0x7f100028;
    public static final int abc_prepend_shortcut_label = 0x7f100029;
    public static final int abc_search_hint = 0x7f10002a;
    public static final int abc_searchview_description_clear = 0x7f10002b;
    public static final int abc_searchview_description_query = 0x7f10002c;
    public static final int abc_searchview_description_search = 0x7f10002d;
    public static final int abc_searchview_description_submit = 0x7f10002e;
    public static final int abc_searchview_description_voice = 0x7f10002f;
    public static final int abc_shareactionprovider_share_with = 0x7f100030;
    public static final int abc_shareactionprovider_share_with_application = 0x7f100031;
    public static final int abc_toolbar_collapse_description = 0x7f100032;
    public static final int appbar_scrolling_view_behavior = 0x7f100057;
    public static final int bottom_sheet_behavior = 0x7f100118;
    /**
     * Blank final: the compiler requires it to be assigned exactly once, and the static block does
     * so with 0x7f100127. Other classes read its value at run time instead of getting a copy
     * compiled into their own code. It also cannot serve as a switch case label or an annotation
     * value.
     */
    public static final int character_counter_content_description;
    public static final int character_counter_overflowed_content_description;
    public static final int character_counter_pattern;
    /**
     * Inline and block-assigned fields interleave in one ascending sequence:
     * character_counter_pattern gets 0x7f100129 in the block, chip_text gets 0x7f10012a here, and
     * clear_text_end_icon_content_description gets 0x7f10012c in the block.
     */
    public static final int chip_text = 0x7f10012a;
    public static final int clear_text_end_icon_content_description;
    public static final int error_icon_content_description;
    public static final int exposed_dropdown_menu_content_description;
    public static final int fab_transformation_scrim_behavior = 0x7f10013f;
    public static final int fab_transformation_sheet_behavior = 0x7f100140;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f100157;
    public static final int icon_content_description = 0x7f10016b;
    public static final int item_view_role_description;
    /**
     * The two slider fields are consecutive, at 0x7f100185 and 0x7f100186.
     */
    public static final int material_slider_range_end = 0x7f100185;
    public static final int material_slider_range_start = 0x7f100186;
    public static final int mtrl_badge_numberless_content_description;
    public static final int mtrl_chip_close_icon_content_description;
    public static final int mtrl_exceed_max_badge_number_content_description;
    public static final int mtrl_exceed_max_badge_number_suffix;
    /**
     * The mtrl_picker fields cover 0x7f1001aa through 0x7f1001c8 without gaps. The static block
     * fills in 0x7f1001ac, 0x7f1001b2, 0x7f1001b7 and 0x7f1001c5 to 0x7f1001c8, and the inline
     * declarations take every other value in that range.
     */
    public static final int mtrl_picker_a11y_next_month = 0x7f1001aa;
    public static final int mtrl_picker_a11y_prev_month = 0x7f1001ab;
    public static final int mtrl_picker_announce_current_selection;
    public static final int mtrl_picker_cancel = 0x7f1001ad;
    public static final int mtrl_picker_confirm = 0x7f1001ae;
    public static final int mtrl_picker_date_header_selected = 0x7f1001af;
    public static final int mtrl_picker_date_header_title = 0x7f1001b0;
    public static final int mtrl_picker_date_header_unselected = 0x7f1001b1;
    public static final int mtrl_picker_day_of_week_column_header;
    public static final int mtrl_picker_invalid_format = 0x7f1001b3;
    public static final int mtrl_picker_invalid_format_example = 0x7f1001b4;
    public static final int mtrl_picker_invalid_format_use = 0x7f1001b5;
    public static final int mtrl_picker_invalid_range = 0x7f1001b6;
    public static final int mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_out_of_range = 0x7f1001b8;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f1001b9;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f1001ba;
    public static final int mtrl_picker_range_header_selected = 0x7f1001bb;
    public static final int mtrl_picker_range_header_title = 0x7f1001bc;
    public static final int mtrl_picker_range_header_unselected = 0x7f1001bd;
    public static final int mtrl_picker_save = 0x7f1001be;
    public static final int mtrl_picker_text_input_date_hint = 0x7f1001bf;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f1001c0;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f1001c1;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f1001c2;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f1001c3;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f1001c4;
    public static final int mtrl_picker_toggle_to_calendar_input_mode;
    public static final int mtrl_picker_toggle_to_day_selection;
    public static final int mtrl_picker_toggle_to_text_input_mode;
    public static final int mtrl_picker_toggle_to_year_selection;
    public static final int password_toggle_content_description;
    /**
     * The four path_password fields are consecutive, from 0x7f1001d2 to 0x7f1001d5.
     * password_toggle_content_description, which comes just before them by name, gets 0x7f1001d0
     * in the static block.
     */
    public static final int path_password_eye = 0x7f1001d2;
    public static final int path_password_eye_mask_strike_through = 0x7f1001d3;
    public static final int path_password_eye_mask_visible = 0x7f1001d4;
    public static final int path_password_strike_through = 0x7f1001d5;
    public static final int search_menu_title = 0x7f1001e1;
    /**
     * This is the last field by name and holds the highest value in the class, 0x7f100206.
     */
    public static final int status_bar_notification_info_overflow = 0x7f100206;

    static {
        // Runs once, when the class is initialized. Reading one of the inline constants from
        // another class does not trigger that initialization, because the value is already
        // compiled into the reader. Reading any field assigned here does trigger it, so these
        // fields hold their values before any such read completes.
        character_counter_content_description = 0x7f100127;
        character_counter_overflowed_content_description = 0x7f100128;
        character_counter_pattern = 0x7f100129;
        clear_text_end_icon_content_description = 0x7f10012c;
        error_icon_content_description = 0x7f10013c;
        exposed_dropdown_menu_content_description = 0x7f10013e;
        item_view_role_description = 0x7f10016d;
        mtrl_badge_numberless_content_description = 0x7f1001a6;
        mtrl_chip_close_icon_content_description = 0x7f1001a7;
        mtrl_exceed_max_badge_number_content_description = 0x7f1001a8;
        mtrl_exceed_max_badge_number_suffix = 0x7f1001a9;
        mtrl_picker_announce_current_selection = 0x7f1001ac;
        mtrl_picker_day_of_week_column_header = 0x7f1001b2;
        mtrl_picker_navigate_to_year_description = 0x7f1001b7;
        mtrl_picker_toggle_to_calendar_input_mode = 0x7f1001c5;
        mtrl_picker_toggle_to_day_selection = 0x7f1001c6;
        mtrl_picker_toggle_to_text_input_mode = 0x7f1001c7;
        mtrl_picker_toggle_to_year_selection = 0x7f1001c8;
        // Once the block ends, every blank final field has its value. A new blank field added
        // above without an assignment here makes the class fail to compile.
        password_toggle_content_description = 0x7f1001d0;
    }
}
