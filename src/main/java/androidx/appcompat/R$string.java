/*
 * Maps names of string resources to integer IDs as static final int fields that callers pass
 * wherever a string resource ID is expected. Some IDs are set in their declarations and the rest
 * in the static block, which runs once during class initialization. The values run from 2131689476
 * to 2131689568, are all distinct, and rise in the alphabetical order of the names even though the
 * fields are declared in a different order.
 */
package androidx.appcompat;

public final class R$string
{
    /**
     * The order of the declarations has no effect on the values; for example, this field holds
     * 2131689480, while the field declared two lines below holds a lower value, 2131689479.
     */
    public static final int abc_activity_chooser_view_see_all = 2131689480;
    public static final int abc_activitychooserview_choose_application = 2131689481;
    public static final int abc_action_mode_done = 2131689479;
    public static final int abc_search_hint = 2131689506;
    /**
     * This is a blank final, filled in by the static block. It is not a constant expression, so
     * readers fetch it at run time instead of inlining the number.
     */
    public static final int abc_menu_delete_shortcut_label;
    public static final int abc_shareactionprovider_share_with_application = 2131689513;
    public static final int abc_action_menu_overflow_description = 2131689478;
    public static final int abc_searchview_description_voice = 2131689511;
    public static final int abc_searchview_description_search;
    public static final int search_menu_title = 2131689566;
    /**
     * An ID set in its declaration is inlined into any class that reads it, so a changed value
     * only takes effect after those classes are recompiled.
     */
    public static final int status_bar_notification_info_overflow = 2131689568;
    public static final int abc_capital_on = 2131689483;
    public static final int abc_searchview_description_query = 2131689508;
    public static final int abc_shareactionprovider_share_with = 2131689512;
    public static final int abc_menu_ctrl_shortcut_label;
    public static final int abc_action_bar_up_description;
    public static final int abc_menu_alt_shortcut_label;
    public static final int abc_menu_enter_shortcut_label;
    public static final int abc_menu_space_shortcut_label;
    public static final int abc_menu_sym_shortcut_label;
    public static final int abc_capital_off = 2131689482;
    public static final int abc_prepend_shortcut_label;
    public static final int abc_menu_meta_shortcut_label;
    public static final int abc_menu_function_shortcut_label;
    public static final int abc_menu_shift_shortcut_label;
    public static final int abc_searchview_description_submit = 2131689510;
    public static final int abc_action_bar_home_description = 2131689476;
    public static final int abc_searchview_description_clear = 2131689507;
    /**
     * The font-family IDs fill the block 2131689484 to 2131689495, one for each text style name,
     * with values following the alphabetical order of the style names.
     */
    public static final int abc_font_family_body_2_material = 2131689485;
    public static final int abc_font_family_headline_material = 2131689492;
    public static final int abc_toolbar_collapse_description = 2131689514;
    public static final int abc_font_family_menu_material = 2131689493;
    public static final int abc_font_family_display_4_material = 2131689491;
    public static final int abc_font_family_display_2_material = 2131689489;
    public static final int abc_font_family_title_material = 2131689495;
    public static final int abc_font_family_display_1_material = 2131689488;
    public static final int abc_font_family_display_3_material = 2131689490;
    public static final int abc_font_family_caption_material = 2131689487;
    public static final int abc_font_family_body_1_material = 2131689484;
    public static final int abc_font_family_button_material = 2131689486;
    public static final int abc_font_family_subhead_material = 2131689494;
    
    static {
        abc_menu_delete_shortcut_label = 2131689498;
        abc_searchview_description_search = 2131689509;
        abc_menu_ctrl_shortcut_label = 2131689497;
        abc_action_bar_up_description = 2131689477;
        abc_menu_alt_shortcut_label = 2131689496;
        abc_menu_enter_shortcut_label = 2131689499;
        abc_menu_space_shortcut_label = 2131689503;
        abc_menu_sym_shortcut_label = 2131689504;
        abc_prepend_shortcut_label = 2131689505;
        abc_menu_meta_shortcut_label = 2131689501;
        abc_menu_function_shortcut_label = 2131689500;
        abc_menu_shift_shortcut_label = 2131689502;
    }
    
    /**
     * The private constructor blocks instantiation, because the class is used only through its
     * static fields.
     */
    private R$string() {
    }
}
