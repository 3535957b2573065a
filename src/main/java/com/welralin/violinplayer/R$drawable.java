/*
 * Maps each drawable name to a fixed int identifier, one public static final field per name, with
 * no methods and no instance state. Every field is set from a hex literal, so Java treats each as
 * a constant variable and copies its value into any class that reads it at compile time. A changed
 * number here therefore reaches a reader only after that reader is recompiled. The values form one
 * unbroken ascending run that follows the alphabetical order of the names, which is what the
 * arithmetic in the comments below relies on.
 */
package com.welralin.violinplayer;

/**
 * Declared final and made up only of constants, so it is used purely through its fields. Because
 * each field is a constant expression and no two values repeat, the fields can serve as case
 * labels in a single switch without a duplicate-label compile error. All values share the high
 * bytes 0x7f08 and differ only in the low sixteen bits. Since 0x7f is below 0x80, the sign bit is
 * clear, so every value is positive and ordinary signed int comparison keeps declaration order.
 */
public final class R$drawable {
    /**
     * Starts the run: the field at zero-based position k holds 0x7f080006 + k. For example,
     * a_sharp at position 1 gets 0x7f080007, and wx_logo_login at position 221 gets 0x7f0800e3.
     * The run has no gaps, so inserting a name in sorted order while keeping it unbroken would
     * shift every later value by one. Any stored or hard-coded number in place of a field name
     * would then pick the wrong entry.
     */
    public static final int a = 0x7f080006;
    /**
     * a_sharp (0x7f080007) and asharp (0x7f080063) are separate fields with different values, so
     * one never equals the other in a comparison. The underscore sorts before lowercase letters in
     * ASCII, which is why a_sharp comes ahead of the aar_ and abc_ names while asharp follows
     * them.
     */
    public static final int a_sharp = 0x7f080007;
    /**
     * The seven aar_ic_ fields take 0x7f080008 through 0x7f08000e in the alphabetical order of
     * their suffixes. Their order goes check, clear, pause, play, rec, restart, stop, not any
     * order of use.
     */
    public static final int aar_ic_check = 0x7f080008;
    public static final int aar_ic_clear = 0x7f080009;
    public static final int aar_ic_pause = 0x7f08000a;
    public static final int aar_ic_play = 0x7f08000b;
    public static final int aar_ic_rec = 0x7f08000c;
    public static final int aar_ic_restart = 0x7f08000d;
    public static final int aar_ic_stop = 0x7f08000e;
    /**
     * The abc_ prefix covers 84 consecutive values, from 0x7f08000f on this line to 0x7f080062 at
     * abc_vector_test. Within that block, order is again purely by text.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08000f;
    public static final int abc_action_bar_item_background_material = 0x7f080010;
    public static final int abc_btn_borderless_material = 0x7f080011;
    public static final int abc_btn_check_material = 0x7f080012;
    /**
     * Pairs ending in _000 and _015 sit next to each other, 0x7f080013 and 0x7f080014 here. That
     * holds because their zero-padded suffixes sort the same way as text and as numbers.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080013;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080014;
    public static final int abc_btn_colored_material = 0x7f080015;
    public static final int abc_btn_default_mtrl_shape = 0x7f080016;
    public static final int abc_btn_radio_material = 0x7f080017;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080018;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080019;
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f08001a;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f08001b;
    public static final int abc_cab_background_internal_bg = 0x7f08001c;
    public static final int abc_cab_background_top_material = 0x7f08001d;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08001e;
    public static final int abc_control_background_material = 0x7f08001f;
    public static final int abc_dialog_material_background = 0x7f080020;
    public static final int abc_edit_text_material = 0x7f080021;
    public static final int abc_ic_ab_back_material = 0x7f080022;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080023;
    public static final int abc_ic_clear_material = 0x7f080024;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080025;
    public static final int abc_ic_go_search_api_material = 0x7f080026;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080027;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080028;
    public static final int abc_ic_menu_overflow_material = 0x7f080029;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f08002a;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f08002b;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08002c;
    public static final int abc_ic_search_api_material = 0x7f08002d;
    public static final int abc_ic_star_black_16dp = 0x7f08002e;
    public static final int abc_ic_star_black_36dp = 0x7f08002f;
    public static final int abc_ic_star_black_48dp = 0x7f080030;
    public static final int abc_ic_star_half_black_16dp = 0x7f080031;
    public static final int abc_ic_star_half_black_36dp = 0x7f080032;
    public static final int abc_ic_star_half_black_48dp = 0x7f080033;
    public static final int abc_ic_voice_search_api_material = 0x7f080034;
    public static final int abc_item_background_holo_dark = 0x7f080035;
    public static final int abc_item_background_holo_light = 0x7f080036;
    public static final int abc_list_divider_material = 0x7f080037;
    public static final int abc_list_divider_mtrl_alpha = 0x7f080038;
    public static final int abc_list_focused_holo = 0x7f080039;
    public static final int abc_list_longpressed_holo = 0x7f08003a;
    public static final int abc_list_pressed_holo_dark = 0x7f08003b;
    public static final int abc_list_pressed_holo_light = 0x7f08003c;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f08003d;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f08003e;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f08003f;
    public static final int abc_list_selector_disabled_holo_light = 0x7f080040;
    public static final int abc_list_selector_holo_dark = 0x7f080041;
    public static final int abc_list_selector_holo_light = 0x7f080042;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f080043;
    public static final int abc_popup_background_mtrl_mult = 0x7f080044;
    public static final int abc_ratingbar_indicator_material = 0x7f080045;
    public static final int abc_ratingbar_material = 0x7f080046;
    public static final int abc_ratingbar_small_material = 0x7f080047;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080048;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080049;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f08004a;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f08004b;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f08004c;
    public static final int abc_seekbar_thumb_material = 0x7f08004d;
    public static final int abc_seekbar_tick_mark_material = 0x7f08004e;
    public static final int abc_seekbar_track_material = 0x7f08004f;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f080050;
    public static final int abc_spinner_textfield_background_material = 0x7f080051;
    public static final int abc_switch_thumb_material = 0x7f080052;
    public static final int abc_switch_track_mtrl_alpha = 0x7f080053;
    public static final int abc_tab_indicator_material = 0x7f080054;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f080055;
    public static final int abc_text_cursor_material = 0x7f080056;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f080057;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f080058;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f080059;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f08005a;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f08005b;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f08005c;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f08005d;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f08005e;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f08005f;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080060;
    public static final int abc_textfield_search_material = 0x7f080061;
    public static final int abc_vector_test = 0x7f080062;
    /**
     * Comes right after the abc_ block at 0x7f080063, since 's' sorts after 'b' in the second
     * character.
     */
    public static final int asharp = 0x7f080063;
    public static final int avd_hide_password = 0x7f080064;
    public static final int avd_show_password = 0x7f080065;
    public static final int b = 0x7f080066;
    public static final int background = 0x7f080067;
    public static final int bg = 0x7f080068;
    /**
     * Ordering is by text, not by the number in the name, so bg10 and bg11 sit between bg1 and
     * bg2. Adding one to bg1 (0x7f080069) gives bg10 (0x7f08006a); bg2 is at 0x7f08006c, three
     * steps away. Going from a bg index to a value has to go by field name, not by offsetting from
     * bg1.
     */
    public static final int bg1 = 0x7f080069;
    public static final int bg10 = 0x7f08006a;
    public static final int bg11 = 0x7f08006b;
    public static final int bg2 = 0x7f08006c;
    public static final int bg3 = 0x7f08006d;
    public static final int bg4 = 0x7f08006e;
    public static final int bg5 = 0x7f08006f;
    public static final int bg6 = 0x7f080070;
    public static final int bg7 = 0x7f080071;
    public static final int bg8 = 0x7f080072;
    public static final int bg9 = 0x7f080073;
    /**
     * btn_jia, btn_jia_bg and btn_jia_press take 0x7f080074 to 0x7f080076. The btn_jian trio
     * follows at 0x7f080077 to 0x7f080079, because the bare name sorts before its suffixed forms.
     */
    public static final int btn_jia = 0x7f080074;
    public static final int btn_jia_bg = 0x7f080075;
    public static final int btn_jia_press = 0x7f080076;
    public static final int btn_jian = 0x7f080077;
    public static final int btn_jian_bg = 0x7f080078;
    public static final int btn_jian_press = 0x7f080079;
    public static final int c = 0x7f08007a;
    public static final int circle = 0x7f08007b;
    public static final int circle_bg = 0x7f08007c;
    public static final int circle_shuimo = 0x7f08007d;
    public static final int csharp = 0x7f08007e;
    public static final int d = 0x7f08007f;
    public static final int design_bottom_navigation_item_background = 0x7f080080;
    public static final int design_fab_background = 0x7f080081;
    public static final int design_ic_visibility = 0x7f080082;
    public static final int design_ic_visibility_off = 0x7f080083;
    public static final int design_password_eye = 0x7f080084;
    public static final int design_snackbar_background = 0x7f080085;
    public static final int dialog_bg = 0x7f080086;
    public static final int dsharp = 0x7f080087;
    public static final int e = 0x7f080088;
    public static final int f = 0x7f080089;
    /**
     * finger1 and finger11 are adjacent (0x7f08008a and 0x7f08008b) because text sorting places
     * "11" directly after "1".
     */
    public static final int finger1 = 0x7f08008a;
    public static final int finger11 = 0x7f08008b;
    public static final int fsharp = 0x7f08008c;
    public static final int g = 0x7f08008d;
    public static final int gsharp = 0x7f08008e;
    public static final int guide_tips_left_bottom_bg = 0x7f08008f;
    public static final int guide_tips_right_top_bg = 0x7f080090;
    public static final int half_circle_yellow = 0x7f080091;
    public static final int home = 0x7f080092;
    public static final int ic_arrow_back_white = 0x7f080093;
    public static final int ic_check_blue = 0x7f080094;
    /**
     * The seven ic_entry_ fields run from 0x7f080095 to 0x7f08009b in numeric order, since each
     * suffix is one digit. Here ic_entry_1 + (n - 1) equals ic_entry_n for n from 1 to 7, unlike
     * the bg fields.
     */
    public static final int ic_entry_1 = 0x7f080095;
    public static final int ic_entry_2 = 0x7f080096;
    public static final int ic_entry_3 = 0x7f080097;
    public static final int ic_entry_4 = 0x7f080098;
    public static final int ic_entry_5 = 0x7f080099;
    public static final int ic_entry_6 = 0x7f08009a;
    public static final int ic_entry_7 = 0x7f08009b;
    public static final int ic_help_outline_white_24dp = 0x7f08009c;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f08009d;
    public static final int ic_launcher = 0x7f08009e;
    public static final int ic_mtrl_chip_checked_black = 0x7f08009f;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0800a0;
    public static final int ic_mtrl_chip_close_circle = 0x7f0800a1;
    public static final int ic_player = 0x7f0800a2;
    public static final int ic_player_man = 0x7f0800a3;
    public static final int ic_send_white = 0x7f0800a4;
    public static final int ic_settings_black_24dp = 0x7f0800a5;
    public static final int ic_settings_white_24dp = 0x7f0800a6;
    public static final int ic_timer = 0x7f0800a7;
    public static final int ic_tuner_pointer = 0x7f0800a8;
    public static final int indicator = 0x7f0800a9;
    public static final int jia_paizi = 0x7f0800aa;
    public static final int jian_paizi = 0x7f0800ab;
    public static final int line = 0x7f0800ac;
    public static final int lingxin_dialog_background = 0x7f0800ad;
    public static final int list_divider = 0x7f0800ae;
    public static final int logo = 0x7f0800af;
    public static final int main_bg = 0x7f0800b0;
    public static final int main_bg2 = 0x7f0800b1;
    public static final int main_setting = 0x7f0800b2;
    public static final int main_setting_user = 0x7f0800b3;
    public static final int metronome_play_rect_green = 0x7f0800b4;
    public static final int metronome_play_rect_grey = 0x7f0800b5;
    public static final int mtrl_snackbar_background = 0x7f0800b6;
    public static final int mtrl_tabs_default_indicator = 0x7f0800b7;
    public static final int navigation_empty_icon = 0x7f0800b8;
    public static final int notification_action_background = 0x7f0800b9;
    public static final int notification_bg = 0x7f0800ba;
    public static final int notification_bg_low = 0x7f0800bb;
    public static final int notification_bg_low_normal = 0x7f0800bc;
    public static final int notification_bg_low_pressed = 0x7f0800bd;
    public static final int notification_bg_normal = 0x7f0800be;
    public static final int notification_bg_normal_pressed = 0x7f0800bf;
    public static final int notification_icon_background = 0x7f0800c0;
    public static final int notification_template_icon_bg = 0x7f0800c1;
    public static final int notification_template_icon_low_bg = 0x7f0800c2;
    public static final int notification_tile_bg = 0x7f0800c3;
    public static final int notify_panel_notification_icon_bg = 0x7f0800c4;
    /**
     * pause, pause_bg and pause_press are consecutive (0x7f0800c5 to 0x7f0800c7). play_press lands
     * at 0x7f0800cb, with three other names between, because related names are grouped only when
     * their text sorts together.
     */
    public static final int pause = 0x7f0800c5;
    public static final int pause_bg = 0x7f0800c6;
    public static final int pause_press = 0x7f0800c7;
    public static final int pay_alipay = 0x7f0800c8;
    public static final int pay_qq = 0x7f0800c9;
    public static final int pay_wx = 0x7f0800ca;
    public static final int play_press = 0x7f0800cb;
    public static final int player_bg = 0x7f0800cc;
    public static final int player_entry = 0x7f0800cd;
    public static final int privacy_bg = 0x7f0800ce;
    public static final int record_start = 0x7f0800cf;
    public static final int record_stop = 0x7f0800d0;
    public static final int record_tips = 0x7f0800d1;
    public static final int setting = 0x7f0800d2;
    public static final int shadow_left = 0x7f0800d3;
    public static final int shadow_right = 0x7f0800d4;
    public static final int shape_corner = 0x7f0800d5;
    public static final int shape_corner_left_normal = 0x7f0800d6;
    public static final int shape_corner_left_select = 0x7f0800d7;
    public static final int shape_corner_right_normal = 0x7f0800d8;
    public static final int shape_corner_right_select = 0x7f0800d9;
    /**
     * Falls between shape_corner_right_select and stop purely by spelling; nothing in the values
     * marks screens or groups.
     */
    public static final int splash = 0x7f0800da;
    public static final int stop = 0x7f0800db;
    public static final int tooltip_frame_dark = 0x7f0800dc;
    public static final int tooltip_frame_light = 0x7f0800dd;
    public static final int tuner_entry = 0x7f0800de;
    public static final int user = 0x7f0800df;
    public static final int wood_bg = 0x7f0800e0;
    public static final int wx_logo = 0x7f0800e1;
    public static final int wx_logo_grey = 0x7f0800e2;
    /**
     * Ends the run at 0x7f0800e3, the highest value here. The class holds 222 fields in total,
     * which matches 0xe3 - 0x06 + 1.
     */
    public static final int wx_logo_login = 0x7f0800e3;
}
