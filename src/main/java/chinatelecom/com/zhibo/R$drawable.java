/*
 * Holds the integer ids of every drawable resource in the chinatelecom.com.zhibo package, one
 * public static final int per drawable name, so code can refer to an image, shape or selector by
 * number instead of by name. There are no methods and no mutable state: callers read a field and
 * pass the number to Android resource lookups, which resolve it against the resource table
 * packaged with the same app. Every value shares the high sixteen bits 0x7f08. The low sixteen
 * bits rise by one per name in sorted name order, from 0x0007 to 0x0368 with no gaps. A number is
 * only meaningful together with the resource table of the same build, so it should not be stored
 * and compared across builds.
 */
package chinatelecom.com.zhibo;

/**
 * The class is final and declares only constants, so it serves purely as a namespace; its implicit
 * constructor would build an object with no state. Each field is a constant variable under the
 * Java language rules, so any class compiled against this one copies the literal number into its
 * own bytecode. Editing a value here without recompiling every user therefore leaves those users
 * on the old number. Because they are constants, the fields are also legal case labels in a switch
 * over a drawable id.
 */
public final class R$drawable {
  /**
   * This is the lowest value in the class, 0x7f080007, which is 2131230727 in decimal; that
   * decimal form is what appears when an int id is printed by plain string concatenation. The
   * entries from here through abc_vector_test form one contiguous run of 86 values, 0x07 through
   * 0x5c in the low bits, because their shared abc_ prefix sorts ahead of every other name.
   */
  public static final int abc_ab_share_pack_mtrl_alpha=0x7f080007;

  public static final int abc_action_bar_item_background_material=0x7f080008;

  public static final int abc_btn_borderless_material=0x7f080009;

  /**
   * A name that is a prefix of another sorts first, so this entry sits directly before
   * abc_btn_check_material_anim and the two differ by exactly one (0x7f08000a and 0x7f08000b). The
   * same rule places abc_btn_radio_material at low bits 0x10, just ahead of its _anim form at
   * 0x11.
   */
  public static final int abc_btn_check_material=0x7f08000a;

  public static final int abc_btn_check_material_anim=0x7f08000b;

  /**
   * The trailing _000 and _015 are part of the name and play no role in the numbering. This entry
   * is 0x7f08000c and the _015 entry is 0x7f08000d; they are adjacent only because their names are
   * adjacent in sort order. The _00001 and _00012 switch names at 0x14 and 0x15 follow the same
   * pattern.
   */
  public static final int abc_btn_check_to_on_mtrl_000=0x7f08000c;

  public static final int abc_btn_check_to_on_mtrl_015=0x7f08000d;

  public static final int abc_btn_colored_material=0x7f08000e;

  public static final int abc_btn_default_mtrl_shape=0x7f08000f;

  public static final int abc_btn_radio_material=0x7f080010;

  public static final int abc_btn_radio_material_anim=0x7f080011;

  public static final int abc_btn_radio_to_on_mtrl_000=0x7f080012;

  public static final int abc_btn_radio_to_on_mtrl_015=0x7f080013;

  public static final int abc_btn_switch_to_on_mtrl_00001=0x7f080014;

  public static final int abc_btn_switch_to_on_mtrl_00012=0x7f080015;

  public static final int abc_cab_background_internal_bg=0x7f080016;

  public static final int abc_cab_background_top_material=0x7f080017;

  public static final int abc_cab_background_top_mtrl_alpha=0x7f080018;

  public static final int abc_control_background_material=0x7f080019;

  public static final int abc_dialog_material_background=0x7f08001a;

  public static final int abc_edit_text_material=0x7f08001b;

  public static final int abc_ic_ab_back_material=0x7f08001c;

  public static final int abc_ic_arrow_drop_right_black_24dp=0x7f08001d;

  public static final int abc_ic_clear_material=0x7f08001e;

  public static final int abc_ic_commit_search_api_mtrl_alpha=0x7f08001f;

  public static final int abc_ic_go_search_api_material=0x7f080020;

  public static final int abc_ic_menu_copy_mtrl_am_alpha=0x7f080021;

  public static final int abc_ic_menu_cut_mtrl_alpha=0x7f080022;

  public static final int abc_ic_menu_overflow_material=0x7f080023;

  public static final int abc_ic_menu_paste_mtrl_am_alpha=0x7f080024;

  public static final int abc_ic_menu_selectall_mtrl_alpha=0x7f080025;

  public static final int abc_ic_menu_share_mtrl_alpha=0x7f080026;

  public static final int abc_ic_search_api_material=0x7f080027;

  /**
   * The three star sizes take consecutive low bits 0x28, 0x29 and 0x2a, and the half-star set
   * follows at 0x2b to 0x2d because "black_" sorts before "half_". The dp number in a name has no
   * arithmetic relation to the id. Code that picks a size must map each size to its own field.
   */
  public static final int abc_ic_star_black_16dp=0x7f080028;

  public static final int abc_ic_star_black_36dp=0x7f080029;

  public static final int abc_ic_star_black_48dp=0x7f08002a;

  public static final int abc_ic_star_half_black_16dp=0x7f08002b;

  public static final int abc_ic_star_half_black_36dp=0x7f08002c;

  public static final int abc_ic_star_half_black_48dp=0x7f08002d;

  public static final int abc_ic_voice_search_api_material=0x7f08002e;

  public static final int abc_item_background_holo_dark=0x7f08002f;

  public static final int abc_item_background_holo_light=0x7f080030;

  public static final int abc_list_divider_material=0x7f080031;

  public static final int abc_list_divider_mtrl_alpha=0x7f080032;

  public static final int abc_list_focused_holo=0x7f080033;

  public static final int abc_list_longpressed_holo=0x7f080034;

  public static final int abc_list_pressed_holo_dark=0x7f080035;

  public static final int abc_list_pressed_holo_light=0x7f080036;

  public static final int abc_list_selector_background_transition_holo_dark=0x7f080037;

  public static final int abc_list_selector_background_transition_holo_light=0x7f080038;

  public static final int abc_list_selector_disabled_holo_dark=0x7f080039;

  public static final int abc_list_selector_disabled_holo_light=0x7f08003a;

  public static final int abc_list_selector_holo_dark=0x7f08003b;

  public static final int abc_list_selector_holo_light=0x7f08003c;

  public static final int abc_menu_hardkey_panel_mtrl_mult=0x7f08003d;

  public static final int abc_popup_background_mtrl_mult=0x7f08003e;

  public static final int abc_ratingbar_indicator_material=0x7f08003f;

  public static final int abc_ratingbar_material=0x7f080040;

  public static final int abc_ratingbar_small_material=0x7f080041;

  public static final int abc_scrubber_control_off_mtrl_alpha=0x7f080042;

  public static final int abc_scrubber_control_to_pressed_mtrl_000=0x7f080043;

  public static final int abc_scrubber_control_to_pressed_mtrl_005=0x7f080044;

  public static final int abc_scrubber_primary_mtrl_alpha=0x7f080045;

  public static final int abc_scrubber_track_mtrl_alpha=0x7f080046;

  public static final int abc_seekbar_thumb_material=0x7f080047;

  public static final int abc_seekbar_tick_mark_material=0x7f080048;

  public static final int abc_seekbar_track_material=0x7f080049;

  public static final int abc_spinner_mtrl_am_alpha=0x7f08004a;

  public static final int abc_spinner_textfield_background_material=0x7f08004b;

  public static final int abc_switch_thumb_material=0x7f08004c;

  public static final int abc_switch_track_mtrl_alpha=0x7f08004d;

  public static final int abc_tab_indicator_material=0x7f08004e;

  public static final int abc_tab_indicator_mtrl_alpha=0x7f08004f;

  public static final int abc_text_cursor_material=0x7f080050;

  /**
   * The dark and light handles alternate: left_dark is 0x51, left_light 0x52, middle_dark 0x53,
   * and so on up to right_light at 0x56. The one-step gap between a dark id and its light partner
   * holds only while no other name sorts between them. Switching themes should therefore read the
   * other field rather than add one.
   */
  public static final int abc_text_select_handle_left_mtrl_dark=0x7f080051;

  public static final int abc_text_select_handle_left_mtrl_light=0x7f080052;

  public static final int abc_text_select_handle_middle_mtrl_dark=0x7f080053;

  public static final int abc_text_select_handle_middle_mtrl_light=0x7f080054;

  public static final int abc_text_select_handle_right_mtrl_dark=0x7f080055;

  public static final int abc_text_select_handle_right_mtrl_light=0x7f080056;

  public static final int abc_textfield_activated_mtrl_alpha=0x7f080057;

  public static final int abc_textfield_default_mtrl_alpha=0x7f080058;

  public static final int abc_textfield_search_activated_mtrl_alpha=0x7f080059;

  public static final int abc_textfield_search_default_mtrl_alpha=0x7f08005a;

  public static final int abc_textfield_search_material=0x7f08005b;

  public static final int abc_vector_test=0x7f08005c;

  /**
   * act_item_bg is 0x5d, act_item_bg1 is 0x5e and act_item_bg_select is 0x5f. The digit form comes
   * before the underscore form because the character '1' (0x31) is lower than '_' (0x5F). That
   * same character comparison decides the order of every suffixed pair in the class.
   */
  public static final int act_item_bg=0x7f08005d;

  public static final int act_item_bg1=0x7f08005e;

  public static final int act_item_bg_select=0x7f08005f;

  public static final int add_cart_btn_bg=0x7f080060;

  public static final int add_cart_btn_bg_dis=0x7f080061;

  public static final int addgoods_btn_bg=0x7f080062;

  public static final int avd_hide_password=0x7f080063;

  public static final int avd_show_password=0x7f080064;

  /**
   * The same bare suffix appears under several prefixes, and each spelling is its own resource
   * with its own id. For this suffix: bailan is 0x7f080065, beauty_bailan 0x7f080066,
   * beauty_filter_bailan 0x7f08006c, filter_bailan 0x7f080114, ugckit_bailan 0x7f0801f7 and
   * ugckit_filter_bailan 0x7f080223. Code that builds a choice from a suffix must pick the field
   * with the intended prefix, because nothing links the numbers.
   */
  public static final int bailan=0x7f080065;

  /**
   * The beauty_ prefix covers 101 consecutive values, 0x66 through 0xca. Inside that run, the
   * bare-suffix names, the beauty_filter_ names and the beauty_ic_ names are interleaved by sort
   * order rather than kept as separate blocks.
   */
  public static final int beauty_bailan=0x7f080066;

  public static final int beauty_baixi=0x7f080067;

  public static final int beauty_biaozhun=0x7f080068;

  public static final int beauty_chaotuo=0x7f080069;

  public static final int beauty_chunzhen=0x7f08006a;

  public static final int beauty_fennen=0x7f08006b;

  /**
   * The beauty_filter_ names form a contiguous block of 19 ids, from 0x6c for bailan to 0x7e for
   * ziran. This block holds baixi, white and ziran, which have no bare beauty_ counterpart at all.
   * Iterating over the block by id works only while no other beauty_fi... name is added between
   * its ends.
   */
  public static final int beauty_filter_bailan=0x7f08006c;

  public static final int beauty_filter_baixi=0x7f08006d;

  public static final int beauty_filter_biaozhun=0x7f08006e;

  public static final int beauty_filter_chaotuo=0x7f08006f;

  public static final int beauty_filter_chunzhen=0x7f080070;

  public static final int beauty_filter_fennen=0x7f080071;

  public static final int beauty_filter_huaijiu=0x7f080072;

  public static final int beauty_filter_landiao=0x7f080073;

  public static final int beauty_filter_langman=0x7f080074;

  public static final int beauty_filter_qingliang=0x7f080075;

  public static final int beauty_filter_qingxin=0x7f080076;

  public static final int beauty_filter_rixi=0x7f080077;

  public static final int beauty_filter_weimei=0x7f080078;

  public static final int beauty_filter_white=0x7f080079;

  public static final int beauty_filter_xiangfen=0x7f08007a;

  public static final int beauty_filter_yinghong=0x7f08007b;

  public static final int beauty_filter_yuanqi=0x7f08007c;

  public static final int beauty_filter_yunshang=0x7f08007d;

  public static final int beauty_filter_ziran=0x7f08007e;

  /**
   * beauty_fwhite (0x7f) follows beauty_filter_ziran (0x7e) because "fi" sorts before "fw". As a
   * result, the bare beauty_ suffix names do not sit together: beauty_bailan through beauty_fennen
   * come before the filter block, and beauty_huaijiu comes after the beauty_ic_ block.
   */
  public static final int beauty_fwhite=0x7f08007f;

  public static final int beauty_huaijiu=0x7f080080;

  /**
   * The beauty_ic_ names take 55 consecutive values, 0x81 to 0xb7. Sorting groups the effect,
   * gesture and makeups sub-names together inside that span, for example beauty_ic_effect_boom
   * through beauty_ic_effect_star_ear at 0x87 to 0x91.
   */
  public static final int beauty_ic_bigeye=0x7f080081;

  public static final int beauty_ic_bottom_bg=0x7f080082;

  public static final int beauty_ic_bottom_bg2=0x7f080083;

  public static final int beauty_ic_chin=0x7f080084;

  public static final int beauty_ic_common_none=0x7f080085;

  public static final int beauty_ic_cutout_background_ai=0x7f080086;

  public static final int beauty_ic_effect_boom=0x7f080087;

  public static final int beauty_ic_effect_call=0x7f080088;

  public static final int beauty_ic_effect_constellation=0x7f080089;

  public static final int beauty_ic_effect_face_change=0x7f08008a;

  public static final int beauty_ic_effect_flower_fairy=0x7f08008b;

  public static final int beauty_ic_effect_headband=0x7f08008c;

  public static final int beauty_ic_effect_neon_rat=0x7f08008d;

  public static final int beauty_ic_effect_princess=0x7f08008e;

  public static final int beauty_ic_effect_purple_cat=0x7f08008f;

  public static final int beauty_ic_effect_ribbon=0x7f080090;

  public static final int beauty_ic_effect_star_ear=0x7f080091;

  public static final int beauty_ic_eye_angle=0x7f080092;

  public static final int beauty_ic_eye_bright=0x7f080093;

  public static final int beauty_ic_eye_distance=0x7f080094;

  public static final int beauty_ic_eyebig=0x7f080095;

  public static final int beauty_ic_face_shape=0x7f080096;

  public static final int beauty_ic_face_short=0x7f080097;

  public static final int beauty_ic_faceslim=0x7f080098;

  public static final int beauty_ic_facev=0x7f080099;

  public static final int beauty_ic_forehead=0x7f08009a;

  public static final int beauty_ic_gesture_bottle_cap_challenge=0x7f08009b;

  public static final int beauty_ic_gesture_meteor_shower=0x7f08009c;

  public static final int beauty_ic_gesture_pikachu=0x7f08009d;

  public static final int beauty_ic_gesture_snow_control=0x7f08009e;

  public static final int beauty_ic_gesture_tv_star=0x7f08009f;

  public static final int beauty_ic_goodluck=0x7f0800a0;

  public static final int beauty_ic_makeups_cherry=0x7f0800a1;

  public static final int beauty_ic_makeups_costume=0x7f0800a2;

  public static final int beauty_ic_makeups_lip=0x7f0800a3;

  public static final int beauty_ic_makeups_mixing=0x7f0800a4;

  public static final int beauty_ic_makeups_pink=0x7f0800a5;

  public static final int beauty_ic_makeups_retro=0x7f0800a6;

  public static final int beauty_ic_makeups_seas=0x7f0800a7;

  public static final int beauty_ic_makeups_ugly=0x7f0800a8;

  public static final int beauty_ic_makeups_widow=0x7f0800a9;

  public static final int beauty_ic_mouse_shape=0x7f0800aa;

  public static final int beauty_ic_mouse_width=0x7f0800ab;

  public static final int beauty_ic_natural=0x7f0800ac;

  public static final int beauty_ic_nose_position=0x7f0800ad;

  public static final int beauty_ic_nose_wing=0x7f0800ae;

  public static final int beauty_ic_noseslim=0x7f0800af;

  public static final int beauty_ic_pitu=0x7f0800b0;

  public static final int beauty_ic_pouch_remove=0x7f0800b1;

  public static final int beauty_ic_ruddy=0x7f0800b2;

  public static final int beauty_ic_smile_lines=0x7f0800b3;

  public static final int beauty_ic_smooth=0x7f0800b4;

  public static final int beauty_ic_tooth_white=0x7f0800b5;

  public static final int beauty_ic_white=0x7f0800b6;

  public static final int beauty_ic_wrinkles=0x7f0800b7;

  public static final int beauty_landiao=0x7f0800b8;

  public static final int beauty_langman=0x7f0800b9;

  /**
   * This entry shows that unrelated names fall into the middle of the bare beauty_ filter
   * suffixes. beauty_landiao (0xb8) and beauty_langman (0xb9) are followed by this loading entry
   * (0xba) and then beauty_orginal (0xbb); beauty_play_seekbar_icon at 0xbc then precedes
   * beauty_qingliang. A loop that assumes the filter ids are contiguous would pick up these other
   * drawables.
   */
  public static final int beauty_loading_circle_progress=0x7f0800ba;

  public static final int beauty_orginal=0x7f0800bb;

  public static final int beauty_play_seekbar_icon=0x7f0800bc;

  public static final int beauty_qingliang=0x7f0800bd;

  public static final int beauty_qingxin=0x7f0800be;

  public static final int beauty_rebuild_seekbar_progress_drawable=0x7f0800bf;

  public static final int beauty_rebuild_seekbar_progress_thumb=0x7f0800c0;

  public static final int beauty_rixi=0x7f0800c1;

  public static final int beauty_seekbar_progress_drawable=0x7f0800c2;

  public static final int beauty_text_color=0x7f0800c3;

  public static final int beauty_video_xiaofu=0x7f0800c4;

  public static final int beauty_weimei=0x7f0800c5;

  public static final int beauty_xiangfen=0x7f0800c6;

  public static final int beauty_yinghong=0x7f0800c7;

  public static final int beauty_yuanqi=0x7f0800c8;

  public static final int beauty_yunshang=0x7f0800c9;

  public static final int beauty_ziran=0x7f0800ca;

  /**
   * bg5g (0xcb) precedes bg_popupwindow (0xcc) because the character '5' (0x35) sorts below '_'
   * (0x5F). The name must be used as it stands wherever it is referenced.
   */
  public static final int bg5g=0x7f0800cb;

  public static final int bg_popupwindow=0x7f0800cc;

  public static final int biankuang_darkgray=0x7f0800cd;

  public static final int biankuang_gray=0x7f0800ce;

  public static final int biankuang_gray_15dp=0x7f0800cf;

  public static final int biankuang_pkdialog=0x7f0800d0;

  public static final int biankuang_pkfragmentback=0x7f0800d1;

  public static final int biankuang_white=0x7f0800d2;

  public static final int biaozhun=0x7f0800d3;

  public static final int brvah_sample_footer_loading=0x7f0800d4;

  public static final int brvah_sample_footer_loading_progress=0x7f0800d5;

  /**
   * The static checkbox states and their transitions interleave by name. checked is 0xd6,
   * checked_to_unchecked_mtrl_animation 0xd7, unchecked 0xd8, and
   * unchecked_to_checked_mtrl_animation 0xd9. The radio entries at 0xdf to 0xe2 follow the same
   * off, off_to_on, on, on_to_off pattern.
   */
  public static final int btn_checkbox_checked_mtrl=0x7f0800d6;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation=0x7f0800d7;

  public static final int btn_checkbox_unchecked_mtrl=0x7f0800d8;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation=0x7f0800d9;

  public static final int btn_follow_shot=0x7f0800da;

  public static final int btn_item_bg=0x7f0800db;

  public static final int btn_item_bg1=0x7f0800dc;

  public static final int btn_item_bg_selector=0x7f0800dd;

  public static final int btn_login=0x7f0800de;

  public static final int btn_radio_off_mtrl=0x7f0800df;

  public static final int btn_radio_off_to_on_mtrl_animation=0x7f0800e0;

  public static final int btn_radio_on_mtrl=0x7f0800e1;

  public static final int btn_radio_on_to_off_mtrl_animation=0x7f0800e2;

  public static final int btn_xuanpin=0x7f0800e3;

  public static final int button_bg_graytowhite=0x7f0800e4;

  public static final int button_bg_pinktopink=0x7f0800e5;

  public static final int button_biankuang_black=0x7f0800e6;

  public static final int button_biankuang_blue=0x7f0800e7;

  public static final int button_biankuang_finish=0x7f0800e8;

  public static final int button_biankuang_gray=0x7f0800e9;

  public static final int button_biankuang_pink=0x7f0800ea;

  public static final int button_biankuang_pink1=0x7f0800eb;

  public static final int button_biankuang_pink_little=0x7f0800ec;

  public static final int button_biankuang_white=0x7f0800ed;

  public static final int button_feed_back=0x7f0800ee;

  /**
   * Four cart button names show both ordering rules at once. cart_btn_bg is 0xef, cart_btn_bg1
   * 0xf0, cart_btn_bg1_5dp 0xf1 and cart_btn_bg_5dp 0xf2. The "1" names precede the "_5dp" name
   * because '1' is below '_', and cart_btn_bg1 precedes its own _5dp form because a prefix sorts
   * first.
   */
  public static final int cart_btn_bg=0x7f0800ef;

  public static final int cart_btn_bg1=0x7f0800f0;

  public static final int cart_btn_bg1_5dp=0x7f0800f1;

  public static final int cart_btn_bg_5dp=0x7f0800f2;

  public static final int center_shop_empty_bg=0x7f0800f3;

  public static final int chaotuo=0x7f0800f4;

  public static final int chat_indicator=0x7f0800f5;

  public static final int checked_bg=0x7f0800f6;

  public static final int chunzhen=0x7f0800f7;

  public static final int copy_url_btn_bg=0x7f0800f8;

  public static final int customer_progress_horizontal=0x7f0800f9;

  public static final int default_progress=0x7f0800fa;

  public static final int design_bottom_navigation_item_background=0x7f0800fb;

  public static final int design_fab_background=0x7f0800fc;

  public static final int design_ic_visibility=0x7f0800fd;

  public static final int design_ic_visibility_off=0x7f0800fe;

  public static final int design_password_eye=0x7f0800ff;

  public static final int design_snackbar_background=0x7f080100;

  public static final int dialog_bg=0x7f080101;

  public static final int dialog_loginout_queding=0x7f080102;

  public static final int dialog_loginout_queding_back=0x7f080103;

  public static final int dialog_loginout_queding_back_gray=0x7f080104;

  public static final int dialog_loginout_quxiao=0x7f080105;

  public static final int dialog_loginout_quxiao_back=0x7f080106;

  public static final int drawable_ugc_close=0x7f080107;

  public static final int drawable_ugc_editer=0x7f080108;

  public static final int drawable_ugc_followrecord=0x7f080109;

  public static final int drawable_ugc_pic=0x7f08010a;

  public static final int drawable_ugc_record=0x7f08010b;

  public static final int dsp_tag_textcolor=0x7f08010c;

  /**
   * dsp_tag_textcolor (0x10c) and dsp_tag_textviewbg (0x10d) come before dsptag_selector (0x10e)
   * because '_' is lower than 't'. The underscore and non-underscore spellings are separate
   * resources and must be referenced exactly as spelled.
   */
  public static final int dsp_tag_textviewbg=0x7f08010d;

  public static final int dsptag_selector=0x7f08010e;

  public static final int duanxin_selector=0x7f08010f;

  public static final int fast_push_btn_bg=0x7f080110;

  public static final int fast_push_btn_bg1=0x7f080111;

  public static final int fast_push_btn_bg2=0x7f080112;

  public static final int fennen=0x7f080113;

  /**
   * The filter_ names occupy 0x114 to 0x129, but the span also holds filter_dialog_bg (0x118),
   * filter_item_bg (0x11b), filter_item_bg1 (0x11c), filter_item_selector (0x11d) and
   * filter_reset_btn_bg_7dp (0x122). Selecting a filter image by id range would include those five
   * backgrounds. An explicit list of fields avoids that.
   */
  public static final int filter_bailan=0x7f080114;

  public static final int filter_biaozhun=0x7f080115;

  public static final int filter_chaotuo=0x7f080116;

  public static final int filter_chunzhen=0x7f080117;

  public static final int filter_dialog_bg=0x7f080118;

  public static final int filter_fennen=0x7f080119;

  public static final int filter_huaijiu=0x7f08011a;

  public static final int filter_item_bg=0x7f08011b;

  public static final int filter_item_bg1=0x7f08011c;

  public static final int filter_item_selector=0x7f08011d;

  public static final int filter_landiao=0x7f08011e;

  public static final int filter_langman=0x7f08011f;

  public static final int filter_qingliang=0x7f080120;

  public static final int filter_qingxin=0x7f080121;

  public static final int filter_reset_btn_bg_7dp=0x7f080122;

  public static final int filter_rixi=0x7f080123;

  public static final int filter_weimei=0x7f080124;

  public static final int filter_white=0x7f080125;

  public static final int filter_xiangfen=0x7f080126;

  public static final int filter_yinghong=0x7f080127;

  public static final int filter_yuanqi=0x7f080128;

  public static final int filter_yunshang=0x7f080129;

  /**
   * fiter_btn_bg_7dp (0x12a) sorts right after filter_yunshang (0x129) because "fil" precedes
   * "fit". It is a separate name from every filter_ entry, so a lookup by name must use this
   * spelling.
   */
  public static final int fiter_btn_bg_7dp=0x7f08012a;

  public static final int fwhite=0x7f08012b;

  public static final int gaozhibutton_selector=0x7f08012c;

  public static final int gaozhibutton_textcolor_selector=0x7f08012d;

  public static final int goods_index_bg=0x7f08012e;

  public static final int gray_thumb=0x7f08012f;

  public static final int green_thumb=0x7f080130;

  public static final int gxfc=0x7f080131;

  public static final int hhsw=0x7f080132;

  public static final int hndj=0x7f080133;

  public static final int huaijiu=0x7f080134;

  /**
   * The ic_ names, from ic_baseline_keyboard_arrow_down at 0x135 to ic_wrinkles at 0x160, mix
   * beauty icons, face-shape icons, status icons and launcher layers in one sorted run. Membership
   * in the run says nothing about how an icon is used.
   */
  public static final int ic_baseline_keyboard_arrow_down=0x7f080135;

  /**
   * ic_beauty_* and ugckit_ic_beauty_* share suffixes, but the distance between paired ids is not
   * constant. bigeye is 0x136 versus 0x23d (a gap of 0x107), while noseslim is 0x140 versus 0x248
   * (a gap of 0x108). The gap grows because ugckit_ic_beauty_normal at 0x247 has no ic_beauty_
   * partner. Converting one set to the other needs an explicit mapping.
   */
  public static final int ic_beauty_bigeye=0x7f080136;

  public static final int ic_beauty_bottom_bg=0x7f080137;

  public static final int ic_beauty_bottom_bg2=0x7f080138;

  public static final int ic_beauty_chin=0x7f080139;

  public static final int ic_beauty_faceshort=0x7f08013a;

  public static final int ic_beauty_faceslim=0x7f08013b;

  public static final int ic_beauty_facev=0x7f08013c;

  public static final int ic_beauty_goodluck=0x7f08013d;

  public static final int ic_beauty_koubei=0x7f08013e;

  public static final int ic_beauty_natural=0x7f08013f;

  public static final int ic_beauty_noseslim=0x7f080140;

  public static final int ic_beauty_pitu=0x7f080141;

  public static final int ic_beauty_ruddy=0x7f080142;

  public static final int ic_beauty_smooth=0x7f080143;

  public static final int ic_beauty_white=0x7f080144;

  /**
   * ic_beuaty_eyebig (0x145) sorts after ic_beauty_white (0x144) because "beu" follows "bea", so
   * it sits outside the ic_beauty_ run. Code listing the ic_beauty_ icons by prefix or by id span
   * would miss it.
   */
  public static final int ic_beuaty_eyebig=0x7f080145;

  public static final int ic_check_white_48dp=0x7f080146;

  public static final int ic_choose_next_selector=0x7f080147;

  public static final int ic_clear_white_48dp=0x7f080148;

  public static final int ic_effect_non=0x7f080149;

  public static final int ic_error_outline_white_48dp=0x7f08014a;

  public static final int ic_eye_angle=0x7f08014b;

  public static final int ic_eye_bright=0x7f08014c;

  public static final int ic_eye_distance=0x7f08014d;

  public static final int ic_faceshape=0x7f08014e;

  public static final int ic_forehead=0x7f08014f;

  public static final int ic_info_outline_white_48dp=0x7f080150;

  public static final int ic_keyboard_arrow_left_white_36dp=0x7f080151;

  /**
   * The two launcher layers take adjacent ids 0x152 (background) and 0x153 (foreground). They are
   * adjacent only because "background" and "foreground" have no name sorting between them here.
   */
  public static final int ic_launcher_background=0x7f080152;

  public static final int ic_launcher_foreground=0x7f080153;

  public static final int ic_mouse_width=0x7f080154;

  public static final int ic_mouseshape=0x7f080155;

  public static final int ic_mtrl_checked_circle=0x7f080156;

  public static final int ic_mtrl_chip_checked_black=0x7f080157;

  public static final int ic_mtrl_chip_checked_circle=0x7f080158;

  public static final int ic_mtrl_chip_close_circle=0x7f080159;

  public static final int ic_nose_position=0x7f08015a;

  public static final int ic_nose_wing=0x7f08015b;

  public static final int ic_pounch_remove=0x7f08015c;

  public static final int ic_share_black_24dp=0x7f08015d;

  public static final int ic_smilelines=0x7f08015e;

  public static final int ic_tooth_white=0x7f08015f;

  public static final int ic_wrinkles=0x7f080160;

  public static final int icon_flash=0x7f080161;

  public static final int icon_new1=0x7f080162;

  public static final int icon_new2=0x7f080163;

  public static final int icon_selected=0x7f080164;

  public static final int landiao=0x7f080165;

  public static final int langman=0x7f080166;

  /**
   * The lianmai_ names (0x167 to 0x16c) all precede lianmaiback_yuanjiao_gray (0x16d) because '_'
   * (0x5F) is lower than 'b' (0x62). The same comparison puts login_selector (0x175) ahead of
   * loginback_background (0x177).
   */
  public static final int lianmai_back_yuanjiao=0x7f080167;

  public static final int lianmai_back_yuanjiao_blue=0x7f080168;

  public static final int lianmai_back_yuanjiao_blue_3=0x7f080169;

  public static final int lianmai_imagebiankuang_pink=0x7f08016a;

  public static final int lianmai_selector=0x7f08016b;

  public static final int lianmai_selector_2=0x7f08016c;

  public static final int lianmaiback_yuanjiao_gray=0x7f08016d;

  public static final int lianmaiback_yuanjiao_littlepink=0x7f08016e;

  public static final int live_act_bg=0x7f08016f;

  public static final int live_dig_l=0x7f080170;

  public static final int live_dig_r=0x7f080171;

  public static final int live_streaming_good_bg=0x7f080172;

  public static final int loading_bg=0x7f080173;

  public static final int loading_circle_progress=0x7f080174;

  public static final int login_selector=0x7f080175;

  public static final int login_selector_back=0x7f080176;

  public static final int loginback_background=0x7f080177;

  public static final int loginback_background_gray=0x7f080178;

  public static final int loginback_yuanjiao=0x7f080179;

  public static final int loginback_yuanjiao_gray=0x7f08017a;

  /**
   * The material_ic_ names at 0x17b to 0x181 sit apart from the mtrl_ names at 0x183 to 0x18b and
   * from ic_mtrl_ at 0x156 to 0x159. The values follow each full name, not a shared stem.
   */
  public static final int material_ic_calendar_black_24dp=0x7f08017b;

  public static final int material_ic_clear_black_24dp=0x7f08017c;

  public static final int material_ic_edit_black_24dp=0x7f08017d;

  public static final int material_ic_keyboard_arrow_left_black_24dp=0x7f08017e;

  public static final int material_ic_keyboard_arrow_right_black_24dp=0x7f08017f;

  public static final int material_ic_menu_arrow_down_black_24dp=0x7f080180;

  public static final int material_ic_menu_arrow_up_black_24dp=0x7f080181;

  public static final int more_btn_bg=0x7f080182;

  public static final int mtrl_dialog_background=0x7f080183;

  public static final int mtrl_dropdown_arrow=0x7f080184;

  public static final int mtrl_ic_arrow_drop_down=0x7f080185;

  public static final int mtrl_ic_arrow_drop_up=0x7f080186;

  public static final int mtrl_ic_cancel=0x7f080187;

  public static final int mtrl_ic_error=0x7f080188;

  public static final int mtrl_popupmenu_background=0x7f080189;

  public static final int mtrl_popupmenu_background_dark=0x7f08018a;

  public static final int mtrl_tabs_default_indicator=0x7f08018b;

  public static final int navigation_empty_icon=0x7f08018c;

  public static final int normal_bg=0x7f08018d;

  public static final int notification_action_background=0x7f08018e;

  public static final int notification_bg=0x7f08018f;

  public static final int notification_bg_low=0x7f080190;

  public static final int notification_bg_low_normal=0x7f080191;

  public static final int notification_bg_low_pressed=0x7f080192;

  public static final int notification_bg_normal=0x7f080193;

  public static final int notification_bg_normal_pressed=0x7f080194;

  public static final int notification_icon_background=0x7f080195;

  public static final int notification_template_icon_bg=0x7f080196;

  public static final int notification_template_icon_low_bg=0x7f080197;

  public static final int notification_tile_bg=0x7f080198;

  public static final int notify_panel_notification_icon_bg=0x7f080199;

  public static final int orginal=0x7f08019a;

  public static final int photo_choose_bg=0x7f08019b;

  /**
   * The pic names are ordered character by character, not by number. pic1 is 0x19c, pic10 through
   * pic19 take 0x19d to 0x1a6, and pic2 is 0x1a7, pic20 is 0x1a8 and pic3 is 0x1a9, up to pic9 at
   * 0x1af. Computing pic n as pic1 plus n minus one is wrong from n equal to 2 onward, so an index
   * must be mapped through an explicit list of these fields.
   */
  public static final int pic1=0x7f08019c;

  public static final int pic10=0x7f08019d;

  public static final int pic11=0x7f08019e;

  public static final int pic12=0x7f08019f;

  public static final int pic13=0x7f0801a0;

  public static final int pic14=0x7f0801a1;

  public static final int pic15=0x7f0801a2;

  public static final int pic16=0x7f0801a3;

  public static final int pic17=0x7f0801a4;

  public static final int pic18=0x7f0801a5;

  public static final int pic19=0x7f0801a6;

  public static final int pic2=0x7f0801a7;

  public static final int pic20=0x7f0801a8;

  public static final int pic3=0x7f0801a9;

  public static final int pic4=0x7f0801aa;

  public static final int pic5=0x7f0801ab;

  public static final int pic6=0x7f0801ac;

  public static final int pic7=0x7f0801ad;

  public static final int pic8=0x7f0801ae;

  public static final int pic9=0x7f0801af;

  public static final int placeholder=0x7f0801b0;

  public static final int play_seekbar_icon=0x7f0801b1;

  public static final int pop_bg=0x7f0801b2;

  public static final int push_more_bg=0x7f0801b3;

  public static final int pusher_info_background=0x7f0801b4;

  public static final int pusher_user_bg=0x7f0801b5;

  public static final int pusher_user_bg1=0x7f0801b6;

  public static final int qingdan_price_bg=0x7f0801b7;

  public static final int qingliang=0x7f0801b8;

  public static final int qingxin=0x7f0801b9;

  public static final int rect_bg_gray=0x7f0801ba;

  public static final int rect_bg_green=0x7f0801bb;

  public static final int rixi=0x7f0801bc;

  public static final int room_goods_empty_bg=0x7f0801bd;

  public static final int round_bg=0x7f0801be;

  public static final int round_button=0x7f0801bf;

  public static final int round_button_2=0x7f0801c0;

  public static final int round_button_3=0x7f0801c1;

  public static final int round_view_bg=0x7f0801c2;

  public static final int sc_filter_yj_bg=0x7f0801c3;

  public static final int search_shop_bg=0x7f0801c4;

  public static final int search_text_bg=0x7f0801c5;

  public static final int seekbar_progress_drawable=0x7f0801c6;

  public static final int select_g_text=0x7f0801c7;

  public static final int selector_add_cart_btn_bg=0x7f0801c8;

  public static final int selector_aspect34=0x7f0801c9;

  public static final int shape_edittext_cursor=0x7f0801ca;

  public static final int shape_g_layout=0x7f0801cb;

  public static final int shape_g_text=0x7f0801cc;

  public static final int shape_g_text1=0x7f0801cd;

  public static final int shape_green_btn=0x7f0801ce;

  public static final int shape_list_divider=0x7f0801cf;

  public static final int shape_point=0x7f0801d0;

  public static final int shape_time_bg_normal=0x7f0801d1;

  public static final int shape_time_bg_selected=0x7f0801d2;

  public static final int shape_video_bottom_mask=0x7f0801d3;

  public static final int shape_video_top_mask=0x7f0801d4;

  public static final int share_live_bg=0x7f0801d5;

  public static final int shop_cart_cb_bg=0x7f0801d6;

  public static final int shop_item_bg=0x7f0801d7;

  public static final int shop_item_bg1=0x7f0801d8;

  public static final int shop_item_bg2=0x7f0801d9;

  public static final int shoplist_item_bg=0x7f0801da;

  public static final int sp_cb_bg=0x7f0801db;

  public static final int sp_recommend_bg=0x7f0801dc;

  public static final int sp_recommend_normal=0x7f0801dd;

  public static final int sp_recommend_select=0x7f0801de;

  public static final int start_push_bg=0x7f0801df;

  public static final int tab_home_select=0x7f0801e0;

  public static final int tab_item_bg=0x7f0801e1;

  public static final int test_custom_background=0x7f0801e2;

  public static final int text_color1=0x7f0801e3;

  public static final int text_fast_bg=0x7f0801e4;

  public static final int texts_item_bg=0x7f0801e5;

  public static final int thumb=0x7f0801e6;

  public static final int toast_frame=0x7f0801e7;

  public static final int tooltip_frame_dark=0x7f0801e8;

  public static final int tooltip_frame_light=0x7f0801e9;

  public static final int tuoguan_bg=0x7f0801ea;

  /**
   * The ugckit_ prefix covers 347 consecutive values, 0x1eb through 0x345, the largest single
   * block in the class. Its own bare filter suffixes, buttons, icons, motions and video thumbnails
   * are interleaved by sort order in the same way as under beauty_.
   */
  public static final int ugckit_actionsheet_bottom_normal=0x7f0801eb;

  public static final int ugckit_actionsheet_bottom_pressed=0x7f0801ec;

  public static final int ugckit_actionsheet_bottom_selector=0x7f0801ed;

  public static final int ugckit_actionsheet_middle_normal=0x7f0801ee;

  public static final int ugckit_actionsheet_middle_pressed=0x7f0801ef;

  public static final int ugckit_actionsheet_middle_selector=0x7f0801f0;

  public static final int ugckit_actionsheet_single_normal=0x7f0801f1;

  public static final int ugckit_actionsheet_single_pressed=0x7f0801f2;

  public static final int ugckit_actionsheet_single_selector=0x7f0801f3;

  public static final int ugckit_actionsheet_top_normal=0x7f0801f4;

  public static final int ugckit_actionsheet_top_pressed=0x7f0801f5;

  public static final int ugckit_actionsheet_top_selector=0x7f0801f6;

  /**
   * ugckit_bailan (0x1f7) and ugckit_bgm_wave_voice (0x1f8) sit before ugckit_biaozhun (0x1f9),
   * and the ugckit_btn_ group follows at 0x1fa. The bare ugckit_ filter suffixes are therefore
   * scattered across the whole ugckit_ block, from ugckit_bailan here to ugckit_yunshang at 0x345.
   */
  public static final int ugckit_bailan=0x7f0801f7;

  public static final int ugckit_bgm_wave_voice=0x7f0801f8;

  public static final int ugckit_biaozhun=0x7f0801f9;

  public static final int ugckit_btn_back_no_shaddow=0x7f0801fa;

  public static final int ugckit_btn_back_shaddowed=0x7f0801fb;

  public static final int ugckit_btn_gradient=0x7f0801fc;

  public static final int ugckit_btn_gradient_normal=0x7f0801fd;

  public static final int ugckit_btn_gradient_press=0x7f0801fe;

  public static final int ugckit_btn_left_right=0x7f0801ff;

  public static final int ugckit_btn_left_right_normal=0x7f080200;

  public static final int ugckit_btn_left_right_press=0x7f080201;

  /**
   * Each such button has three names that sort as the bare form, then _normal, then _press. Here
   * they are 0x202, 0x203 and 0x204. The bare name and the two state names are distinct ids, so
   * the one passed to a view decides which resource is shown.
   */
  public static final int ugckit_btn_rotate=0x7f080202;

  public static final int ugckit_btn_rotate_normal=0x7f080203;

  public static final int ugckit_btn_rotate_press=0x7f080204;

  public static final int ugckit_btn_timer=0x7f080205;

  public static final int ugckit_btn_timer_normal=0x7f080206;

  public static final int ugckit_btn_timer_press=0x7f080207;

  public static final int ugckit_btn_ugc_next_normal=0x7f080208;

  public static final int ugckit_btn_ugc_next_pressed=0x7f080209;

  public static final int ugckit_btn_up_down=0x7f08020a;

  public static final int ugckit_btn_up_down_normal=0x7f08020b;

  public static final int ugckit_btn_up_down_press=0x7f08020c;

  public static final int ugckit_btn_zoom_in=0x7f08020d;

  public static final int ugckit_btn_zoom_in_normal=0x7f08020e;

  public static final int ugckit_btn_zoom_in_press=0x7f08020f;

  public static final int ugckit_btn_zoom_out=0x7f080210;

  public static final int ugckit_btn_zoom_out_normal=0x7f080211;

  public static final int ugckit_btn_zoom_out_press=0x7f080212;

  public static final int ugckit_chaotuo=0x7f080213;

  public static final int ugckit_chunzhen=0x7f080214;

  public static final int ugckit_color_swipe=0x7f080215;

  public static final int ugckit_default_progress=0x7f080216;

  public static final int ugckit_delete_last_part=0x7f080217;

  public static final int ugckit_delete_last_part_disable=0x7f080218;

  public static final int ugckit_delete_last_part_hover=0x7f080219;

  public static final int ugckit_drawable_complete_rect_bg=0x7f08021a;

  public static final int ugckit_drawable_gray_rect_bg=0x7f08021b;

  public static final int ugckit_drawable_publisher_video=0x7f08021c;

  public static final int ugckit_drawable_ugc_close=0x7f08021d;

  public static final int ugckit_drawable_ugc_red_next=0x7f08021e;

  public static final int ugckit_editor_undo_selector=0x7f08021f;

  public static final int ugckit_effect_select=0x7f080220;

  public static final int ugckit_face=0x7f080221;

  public static final int ugckit_fennen=0x7f080222;

  /**
   * ugckit_filter_ spans 17 ids, 0x223 to 0x233. ugckit_filter_selected (0x22e) sits between rixi
   * (0x22d) and weimei (0x22f), so code that walks this span as a list of filters includes the
   * selection marker as one of them.
   */
  public static final int ugckit_filter_bailan=0x7f080223;

  public static final int ugckit_filter_biaozhun=0x7f080224;

  public static final int ugckit_filter_chaotuo=0x7f080225;

  public static final int ugckit_filter_chunzhen=0x7f080226;

  public static final int ugckit_filter_fennen=0x7f080227;

  public static final int ugckit_filter_huaijiu=0x7f080228;

  public static final int ugckit_filter_landiao=0x7f080229;

  public static final int ugckit_filter_langman=0x7f08022a;

  public static final int ugckit_filter_qingliang=0x7f08022b;

  public static final int ugckit_filter_qingxin=0x7f08022c;

  public static final int ugckit_filter_rixi=0x7f08022d;

  public static final int ugckit_filter_selected=0x7f08022e;

  public static final int ugckit_filter_weimei=0x7f08022f;

  public static final int ugckit_filter_xiangfen=0x7f080230;

  public static final int ugckit_filter_yinghong=0x7f080231;

  public static final int ugckit_filter_yuanqi=0x7f080232;

  public static final int ugckit_filter_yunshang=0x7f080233;

  public static final int ugckit_fwhite=0x7f080234;

  public static final int ugckit_huaijiu=0x7f080235;

  /**
   * The aspect icons sort by their digit characters. ugckit_ic_aspect_11 is 0x236, _169 is 0x237,
   * _34 is 0x238, _43 is 0x239 and _916 is 0x23a, so "169" precedes "34" even though 169 is
   * larger. selector_aspect34 at 0x1c9 is a separate resource outside this group.
   */
  public static final int ugckit_ic_aspect_11=0x7f080236;

  public static final int ugckit_ic_aspect_169=0x7f080237;

  public static final int ugckit_ic_aspect_34=0x7f080238;

  public static final int ugckit_ic_aspect_43=0x7f080239;

  public static final int ugckit_ic_aspect_916=0x7f08023a;

  public static final int ugckit_ic_beautiful_normal=0x7f08023b;

  public static final int ugckit_ic_beautiful_press=0x7f08023c;

  /**
   * This group matches ic_beauty_ suffix for suffix, except that ugckit_ic_beauty_normal (0x247)
   * has no ic_beauty_ counterpart. ugckit_ic_beuaty_eyebig at 0x24d follows ugckit_ic_beauty_white
   * at 0x24c for the same "beu" after "bea" reason.
   */
  public static final int ugckit_ic_beauty_bigeye=0x7f08023d;

  public static final int ugckit_ic_beauty_bottom_bg=0x7f08023e;

  public static final int ugckit_ic_beauty_bottom_bg2=0x7f08023f;

  public static final int ugckit_ic_beauty_chin=0x7f080240;

  public static final int ugckit_ic_beauty_faceshort=0x7f080241;

  public static final int ugckit_ic_beauty_faceslim=0x7f080242;

  public static final int ugckit_ic_beauty_facev=0x7f080243;

  public static final int ugckit_ic_beauty_goodluck=0x7f080244;

  public static final int ugckit_ic_beauty_koubei=0x7f080245;

  public static final int ugckit_ic_beauty_natural=0x7f080246;

  public static final int ugckit_ic_beauty_normal=0x7f080247;

  public static final int ugckit_ic_beauty_noseslim=0x7f080248;

  public static final int ugckit_ic_beauty_pitu=0x7f080249;

  public static final int ugckit_ic_beauty_ruddy=0x7f08024a;

  public static final int ugckit_ic_beauty_smooth=0x7f08024b;

  public static final int ugckit_ic_beauty_white=0x7f08024c;

  public static final int ugckit_ic_beuaty_eyebig=0x7f08024d;

  public static final int ugckit_ic_choose_bottom_bg=0x7f08024e;

  public static final int ugckit_ic_choose_close_normal=0x7f08024f;

  public static final int ugckit_ic_choose_close_press=0x7f080250;

  public static final int ugckit_ic_choose_disable=0x7f080251;

  public static final int ugckit_ic_choose_next_selector=0x7f080252;

  public static final int ugckit_ic_choose_normal=0x7f080253;

  public static final int ugckit_ic_choose_press=0x7f080254;

  public static final int ugckit_ic_close_normal=0x7f080255;

  public static final int ugckit_ic_close_pressed=0x7f080256;

  public static final int ugckit_ic_close_selector=0x7f080257;

  public static final int ugckit_ic_complete_normal=0x7f080258;

  public static final int ugckit_ic_delete_red=0x7f080259;

  public static final int ugckit_ic_edit_add_normal=0x7f08025a;

  public static final int ugckit_ic_edit_add_press=0x7f08025b;

  public static final int ugckit_ic_edit_add_selector=0x7f08025c;

  public static final int ugckit_ic_edit_effect_confirm_normal=0x7f08025d;

  public static final int ugckit_ic_edit_effect_confirm_press=0x7f08025e;

  public static final int ugckit_ic_edit_effect_confirm_selector=0x7f08025f;

  public static final int ugckit_ic_editer_bottom_bg=0x7f080260;

  public static final int ugckit_ic_effect5=0x7f080261;

  public static final int ugckit_ic_effect_non=0x7f080262;

  public static final int ugckit_ic_eye_angle=0x7f080263;

  public static final int ugckit_ic_eye_bright=0x7f080264;

  public static final int ugckit_ic_eye_distance=0x7f080265;

  public static final int ugckit_ic_faceshape=0x7f080266;

  public static final int ugckit_ic_filter_selector=0x7f080267;

  public static final int ugckit_ic_forehead=0x7f080268;

  public static final int ugckit_ic_motion_normal=0x7f080269;

  public static final int ugckit_ic_motion_pressed=0x7f08026a;

  public static final int ugckit_ic_motion_selector=0x7f08026b;

  public static final int ugckit_ic_mouse_width=0x7f08026c;

  public static final int ugckit_ic_mouseshape=0x7f08026d;

  public static final int ugckit_ic_music_change_normal=0x7f08026e;

  public static final int ugckit_ic_music_change_press=0x7f08026f;

  public static final int ugckit_ic_music_change_selector=0x7f080270;

  public static final int ugckit_ic_music_default=0x7f080271;

  public static final int ugckit_ic_music_del_normal=0x7f080272;

  public static final int ugckit_ic_music_del_press=0x7f080273;

  public static final int ugckit_ic_music_del_selector=0x7f080274;

  public static final int ugckit_ic_music_left=0x7f080275;

  public static final int ugckit_ic_music_normal=0x7f080276;

  public static final int ugckit_ic_music_pressed=0x7f080277;

  public static final int ugckit_ic_music_right=0x7f080278;

  public static final int ugckit_ic_music_selector=0x7f080279;

  public static final int ugckit_ic_nose_position=0x7f08027a;

  public static final int ugckit_ic_nose_wing=0x7f08027b;

  public static final int ugckit_ic_paster_normal=0x7f08027c;

  public static final int ugckit_ic_paster_pressed=0x7f08027d;

  public static final int ugckit_ic_paster_selector=0x7f08027e;

  public static final int ugckit_ic_pause_normal=0x7f08027f;

  public static final int ugckit_ic_pause_press=0x7f080280;

  public static final int ugckit_ic_pause_selector=0x7f080281;

  public static final int ugckit_ic_picker_close=0x7f080282;

  public static final int ugckit_ic_play_normal=0x7f080283;

  public static final int ugckit_ic_play_press=0x7f080284;

  public static final int ugckit_ic_play_selector=0x7f080285;

  public static final int ugckit_ic_player_slider=0x7f080286;

  public static final int ugckit_ic_pounch_remove=0x7f080287;

  public static final int ugckit_ic_progress_left=0x7f080288;

  public static final int ugckit_ic_progress_line=0x7f080289;

  public static final int ugckit_ic_progress_right=0x7f08028a;

  public static final int ugckit_ic_repeate_range=0x7f08028b;

  /**
   * The six reverb icons take 0x28c through 0x291 in alphabetical order of their last word: hall,
   * ktv, low, magnetic, room, sonorous. Any reverb index used elsewhere must be mapped to these
   * fields by name, since alphabetical position need not match that index.
   */
  public static final int ugckit_ic_reverb_hall=0x7f08028c;

  public static final int ugckit_ic_reverb_ktv=0x7f08028d;

  public static final int ugckit_ic_reverb_low=0x7f08028e;

  public static final int ugckit_ic_reverb_magnetic=0x7f08028f;

  public static final int ugckit_ic_reverb_room=0x7f080290;

  public static final int ugckit_ic_reverb_sonorous=0x7f080291;

  public static final int ugckit_ic_smilelines=0x7f080292;

  public static final int ugckit_ic_time_effect_normal=0x7f080293;

  public static final int ugckit_ic_time_effect_pressed=0x7f080294;

  public static final int ugckit_ic_time_selector=0x7f080295;

  public static final int ugckit_ic_tooth_white=0x7f080296;

  public static final int ugckit_ic_ugc_soundeffect=0x7f080297;

  public static final int ugckit_ic_undo_normal=0x7f080298;

  public static final int ugckit_ic_undo_press=0x7f080299;

  public static final int ugckit_ic_user_normal=0x7f08029a;

  public static final int ugckit_ic_user_selected=0x7f08029b;

  /**
   * The ten voicechange icons occupy 0x29c through 0x2a5 in alphabetical order. Names such as
   * ugckit_ic_voicechange_matal must be referenced exactly as spelled, because a different
   * spelling is simply a missing field at compile time.
   */
  public static final int ugckit_ic_voicechange_badboy=0x7f08029c;

  public static final int ugckit_ic_voicechange_beast=0x7f08029d;

  public static final int ugckit_ic_voicechange_deadfathouse=0x7f08029e;

  public static final int ugckit_ic_voicechange_electric=0x7f08029f;

  public static final int ugckit_ic_voicechange_ethereal=0x7f0802a0;

  public static final int ugckit_ic_voicechange_foreigner=0x7f0802a1;

  public static final int ugckit_ic_voicechange_heavymechanical=0x7f0802a2;

  public static final int ugckit_ic_voicechange_loli=0x7f0802a3;

  public static final int ugckit_ic_voicechange_matal=0x7f0802a4;

  public static final int ugckit_ic_voicechange_uncle=0x7f0802a5;

  public static final int ugckit_ic_word_close=0x7f0802a6;

  public static final int ugckit_ic_word_del_normal=0x7f0802a7;

  public static final int ugckit_ic_word_del_press=0x7f0802a8;

  public static final int ugckit_ic_word_edit=0x7f0802a9;

  public static final int ugckit_ic_word_normal=0x7f0802aa;

  public static final int ugckit_ic_word_press=0x7f0802ab;

  public static final int ugckit_ic_word_rotation=0x7f0802ac;

  public static final int ugckit_ic_word_selector=0x7f0802ad;

  public static final int ugckit_ic_wrinkles=0x7f0802ae;

  public static final int ugckit_icon_rotate_video_view=0x7f0802af;

  public static final int ugckit_icon_seek_bar_cursor=0x7f0802b0;

  public static final int ugckit_icon_word_add=0x7f0802b1;

  public static final int ugckit_icon_word_pause=0x7f0802b2;

  public static final int ugckit_icon_word_play=0x7f0802b3;

  public static final int ugckit_item_time=0x7f0802b4;

  public static final int ugckit_jointer_btn_cancel=0x7f0802b5;

  public static final int ugckit_landiao=0x7f0802b6;

  public static final int ugckit_langman=0x7f0802b7;

  public static final int ugckit_list_empty=0x7f0802b8;

  public static final int ugckit_loading_circle_progress=0x7f0802b9;

  public static final int ugckit_login_bg=0x7f0802ba;

  public static final int ugckit_mix_record_player_seekbar_pic=0x7f0802bb;

  public static final int ugckit_mix_record_seekbar=0x7f0802bc;

  public static final int ugckit_mix_record_seekbar_thum=0x7f0802bd;

  /**
   * ugckit_motion_ covers 15 ids, 0x2be through 0x2cc. The four time_ names (normal, repeat,
   * reverse and slow at 0x2c8 to 0x2cb) sit inside the span between soul_out and win_shaddow, so
   * visual motions and time motions are not separate ranges.
   */
  public static final int ugckit_motion_dark_dream=0x7f0802be;

  public static final int ugckit_motion_ghost=0x7f0802bf;

  public static final int ugckit_motion_ghost_shaddow=0x7f0802c0;

  public static final int ugckit_motion_illusion=0x7f0802c1;

  public static final int ugckit_motion_lightning=0x7f0802c2;

  public static final int ugckit_motion_mirror=0x7f0802c3;

  public static final int ugckit_motion_phantom_shaddow=0x7f0802c4;

  public static final int ugckit_motion_rock_light=0x7f0802c5;

  public static final int ugckit_motion_soul_out=0x7f0802c6;

  public static final int ugckit_motion_split_screen=0x7f0802c7;

  public static final int ugckit_motion_time_normal=0x7f0802c8;

  public static final int ugckit_motion_time_repeat=0x7f0802c9;

  public static final int ugckit_motion_time_reverse=0x7f0802ca;

  public static final int ugckit_motion_time_slow=0x7f0802cb;

  public static final int ugckit_motion_win_shaddow=0x7f0802cc;

  public static final int ugckit_orginal=0x7f0802cd;

  public static final int ugckit_pause_record=0x7f0802ce;

  public static final int ugckit_play_seekbar_icon=0x7f0802cf;

  public static final int ugckit_progress_bg=0x7f0802d0;

  public static final int ugckit_publish_success=0x7f0802d1;

  public static final int ugckit_publisher_close_normal=0x7f0802d2;

  public static final int ugckit_publisher_close_press=0x7f0802d3;

  public static final int ugckit_publisher_video=0x7f0802d4;

  public static final int ugckit_publisher_video_press=0x7f0802d5;

  public static final int ugckit_qingliang=0x7f0802d6;

  public static final int ugckit_qingxin=0x7f0802d7;

  public static final int ugckit_record_back=0x7f0802d8;

  public static final int ugckit_record_back_disable=0x7f0802d9;

  public static final int ugckit_record_beautiful_girl=0x7f0802da;

  public static final int ugckit_record_beautiful_girl_hover=0x7f0802db;

  public static final int ugckit_record_beauty_selector=0x7f0802dc;

  public static final int ugckit_record_btn_photo_inner=0x7f0802dd;

  public static final int ugckit_record_btn_photo_outter=0x7f0802de;

  public static final int ugckit_record_btn_press_inner=0x7f0802df;

  public static final int ugckit_record_btn_press_outter=0x7f0802e0;

  public static final int ugckit_record_btn_tap_inner=0x7f0802e1;

  public static final int ugckit_record_btn_tap_outter=0x7f0802e2;

  public static final int ugckit_record_left_bg=0x7f0802e3;

  public static final int ugckit_record_mask_buttom=0x7f0802e4;

  public static final int ugckit_record_mask_top=0x7f0802e5;

  public static final int ugckit_record_mid_bg=0x7f0802e6;

  public static final int ugckit_record_mode_instruction_bkg=0x7f0802e7;

  public static final int ugckit_record_music=0x7f0802e8;

  public static final int ugckit_record_music_hover=0x7f0802e9;

  public static final int ugckit_record_music_selector=0x7f0802ea;

  public static final int ugckit_record_right_bg=0x7f0802eb;

  public static final int ugckit_record_ring_gray=0x7f0802ec;

  public static final int ugckit_record_ring_light=0x7f0802ed;

  public static final int ugckit_record_round_bg=0x7f0802ee;

  public static final int ugckit_record_sound_effect_hover=0x7f0802ef;

  public static final int ugckit_record_sound_effect_normal=0x7f0802f0;

  public static final int ugckit_record_soundeffect=0x7f0802f1;

  public static final int ugckit_record_speed_selector=0x7f0802f2;

  public static final int ugckit_record_start=0x7f0802f3;

  public static final int ugckit_record_start_press=0x7f0802f4;

  public static final int ugckit_record_way_selector_txt_color=0x7f0802f5;

  public static final int ugckit_rect_bg_gray=0x7f0802f6;

  public static final int ugckit_rect_bg_green=0x7f0802f7;

  public static final int ugckit_rixi=0x7f0802f8;

  public static final int ugckit_round_btn_bkg=0x7f0802f9;

  public static final int ugckit_round_button=0x7f0802fa;

  public static final int ugckit_round_button_2=0x7f0802fb;

  public static final int ugckit_round_button_3=0x7f0802fc;

  public static final int ugckit_seekbar_line_highlight=0x7f0802fd;

  public static final int ugckit_seekbar_progress_drawable=0x7f0802fe;

  public static final int ugckit_select_video=0x7f0802ff;

  public static final int ugckit_selector_delete_last_part=0x7f080300;

  public static final int ugckit_selector_radio_bg=0x7f080301;

  public static final int ugckit_selector_record_back=0x7f080302;

  public static final int ugckit_selector_switch_camera=0x7f080303;

  public static final int ugckit_selector_time_bg=0x7f080304;

  public static final int ugckit_selector_torch_close=0x7f080305;

  public static final int ugckit_selector_torch_open=0x7f080306;

  public static final int ugckit_setting_activity_next=0x7f080307;

  public static final int ugckit_shape_input_background=0x7f080308;

  public static final int ugckit_shape_list_divider=0x7f080309;

  /**
   * The pressed-state shapes take 11 ids, 0x30a through 0x314, each ending in _press. Their middle
   * words do not all match the ugckit_motion_ names, for example light_wave and spirit here, so
   * pairing a motion with its pressed shape must go through explicit fields.
   */
  public static final int ugckit_shape_motion_dark_press=0x7f08030a;

  public static final int ugckit_shape_motion_ghost_press=0x7f08030b;

  public static final int ugckit_shape_motion_ghost_shadow_press=0x7f08030c;

  public static final int ugckit_shape_motion_illusion_press=0x7f08030d;

  public static final int ugckit_shape_motion_light_wave_press=0x7f08030e;

  public static final int ugckit_shape_motion_lightning_press=0x7f08030f;

  public static final int ugckit_shape_motion_mirror_press=0x7f080310;

  public static final int ugckit_shape_motion_phantom_shadow_press=0x7f080311;

  public static final int ugckit_shape_motion_spirit_press=0x7f080312;

  public static final int ugckit_shape_motion_split_press=0x7f080313;

  public static final int ugckit_shape_motion_win_shadow_press=0x7f080314;

  public static final int ugckit_shape_picker_bg=0x7f080315;

  public static final int ugckit_shape_time_bg_normal=0x7f080316;

  public static final int ugckit_shape_time_bg_selected=0x7f080317;

  public static final int ugckit_shape_video_bottom_mask=0x7f080318;

  public static final int ugckit_shape_video_top_mask=0x7f080319;

  public static final int ugckit_splash_pic=0x7f08031a;

  public static final int ugckit_start_record=0x7f08031b;

  public static final int ugckit_swipe_menu_divider_recycler=0x7f08031c;

  public static final int ugckit_switch_camera=0x7f08031d;

  public static final int ugckit_switch_camera_hover=0x7f08031e;

  public static final int ugckit_tcloud_logo=0x7f08031f;

  public static final int ugckit_torch_close=0x7f080320;

  public static final int ugckit_torch_close_hover=0x7f080321;

  public static final int ugckit_torch_disable=0x7f080322;

  public static final int ugckit_torch_open=0x7f080323;

  public static final int ugckit_torch_open_hover=0x7f080324;

  public static final int ugckit_user_info_next=0x7f080325;

  public static final int ugckit_user_info_top_bg=0x7f080326;

  /**
   * The ugckit_video_ names form a block of 26 ids, 0x327 for baby_agetest through 0x340 for
   * yuansufugu. Every suffix here reappears with the bare video_ prefix.
   */
  public static final int ugckit_video_baby_agetest=0x7f080327;

  public static final int ugckit_video_boom=0x7f080328;

  public static final int ugckit_video_bottle1=0x7f080329;

  public static final int ugckit_video_caidai=0x7f08032a;

  public static final int ugckit_video_cherries=0x7f08032b;

  public static final int ugckit_video_dianshizhixing=0x7f08032c;

  public static final int ugckit_video_dxxiaochounv=0x7f08032d;

  public static final int ugckit_video_fenfenxia_square=0x7f08032e;

  public static final int ugckit_video_fengkuangdacall=0x7f08032f;

  public static final int ugckit_video_guajiezhuang=0x7f080330;

  public static final int ugckit_video_gufengzhuang=0x7f080331;

  public static final int ugckit_video_haiyang2=0x7f080332;

  public static final int ugckit_video_huaxianzi=0x7f080333;

  public static final int ugckit_video_kongxue2=0x7f080334;

  public static final int ugckit_video_lianpu=0x7f080335;

  public static final int ugckit_video_liuhaifadai=0x7f080336;

  public static final int ugckit_video_liuxingyu=0x7f080337;

  public static final int ugckit_video_nihongshu=0x7f080338;

  public static final int ugckit_video_pikachu=0x7f080339;

  public static final int ugckit_video_purplecat=0x7f08033a;

  public static final int ugckit_video_qixichun=0x7f08033b;

  public static final int ugckit_video_qxingzuo=0x7f08033c;

  public static final int ugckit_video_remix1=0x7f08033d;

  public static final int ugckit_video_starear=0x7f08033e;

  public static final int ugckit_video_xiaofu=0x7f08033f;

  public static final int ugckit_video_yuansufugu=0x7f080340;

  public static final int ugckit_weimei=0x7f080341;

  public static final int ugckit_xiangfen=0x7f080342;

  public static final int ugckit_yinghong=0x7f080343;

  public static final int ugckit_yuanqi=0x7f080344;

  public static final int ugckit_yunshang=0x7f080345;

  public static final int upload_textview_gray=0x7f080346;

  /**
   * video_ repeats the 26 ugckit_video_ suffixes at 0x347 to 0x360. In this build each video_ id
   * is its ugckit_video_ partner plus 0x20, for example boom is 0x328 versus 0x348. That offset
   * exists only because 32 names happen to sort between the two blocks, so no code should derive
   * one id from the other.
   */
  public static final int video_baby_agetest=0x7f080347;

  public static final int video_boom=0x7f080348;

  public static final int video_bottle1=0x7f080349;

  public static final int video_caidai=0x7f08034a;

  public static final int video_cherries=0x7f08034b;

  public static final int video_dianshizhixing=0x7f08034c;

  public static final int video_dxxiaochounv=0x7f08034d;

  public static final int video_fenfenxia_square=0x7f08034e;

  public static final int video_fengkuangdacall=0x7f08034f;

  public static final int video_guajiezhuang=0x7f080350;

  public static final int video_gufengzhuang=0x7f080351;

  public static final int video_haiyang2=0x7f080352;

  public static final int video_huaxianzi=0x7f080353;

  public static final int video_kongxue2=0x7f080354;

  public static final int video_lianpu=0x7f080355;

  public static final int video_liuhaifadai=0x7f080356;

  public static final int video_liuxingyu=0x7f080357;

  public static final int video_nihongshu=0x7f080358;

  public static final int video_pikachu=0x7f080359;

  public static final int video_purplecat=0x7f08035a;

  public static final int video_qixichun=0x7f08035b;

  public static final int video_qxingzuo=0x7f08035c;

  public static final int video_remix1=0x7f08035d;

  public static final int video_starear=0x7f08035e;

  public static final int video_xiaofu=0x7f08035f;

  public static final int video_yuansufugu=0x7f080360;

  public static final int weimei=0x7f080361;

  public static final int xiangfen=0x7f080362;

  public static final int xnkl=0x7f080363;

  public static final int yanhua=0x7f080364;

  public static final int yinghong=0x7f080365;

  public static final int yingxiao_cb_bg=0x7f080366;

  public static final int yuanqi=0x7f080367;

  /**
   * This is the highest value, 0x7f080368 or 2131231592 in decimal. The class holds 866 fields,
   * matching 0x368 minus 0x7 plus 1, so the low bits have no gaps. Every id is below
   * Integer.MAX_VALUE (0x7fffffff), so all of them are positive ints, and a check such as id > 0
   * holds for each of them.
   */
  public static final int yunshang=0x7f080368;
}
