/*
 * Holds the integer IDs of layout resources as static final int fields, for code that looks
 * layouts up by ID instead of by a hard-coded number. About half the fields get their value in the
 * declaration and the rest in the static block below, which runs once when the class is first
 * initialized. The values run from 2131492865 to 2131492945, are all distinct, and rise in the
 * alphabetical order of the field names.
 */
package androidx.appcompat;

public final class R$layout
{
    /**
     * This is a blank final, assigned only in the static block. It is therefore not a compile-time
     * constant, so other classes read it from this class at run time rather than holding a copied
     * number.
     */
    public static final int abc_action_bar_title_item;
    /**
     * A constant initialized in its declaration is a compile-time constant, so javac copies
     * 2131492866 into every class that reads it. Changing it means recompiling those readers.
     */
    public static final int abc_action_bar_up_container = 2131492866;
    public static final int abc_action_menu_item_layout;
    public static final int abc_action_menu_layout;
    public static final int abc_action_mode_bar = 2131492869;
    public static final int abc_action_mode_close_item_material;
    public static final int abc_activity_chooser_view = 2131492871;
    public static final int abc_activity_chooser_view_list_item = 2131492872;
    public static final int abc_alert_dialog_button_bar_material = 2131492873;
    public static final int abc_alert_dialog_material = 2131492874;
    public static final int abc_alert_dialog_title_material = 2131492875;
    public static final int abc_cascading_menu_item_layout;
    public static final int abc_dialog_title_material;
    public static final int abc_expanded_menu_layout;
    public static final int abc_list_menu_item_checkbox;
    public static final int abc_list_menu_item_icon;
    public static final int abc_list_menu_item_layout;
    public static final int abc_list_menu_item_radio;
    public static final int abc_popup_menu_header_item_layout;
    public static final int abc_popup_menu_item_layout;
    public static final int abc_screen_content_include = 2131492885;
    public static final int abc_screen_simple;
    public static final int abc_screen_simple_overlay_action_mode;
    public static final int abc_screen_toolbar;
    public static final int abc_search_dropdown_item_icons_2line;
    public static final int abc_search_view;
    public static final int abc_select_dialog_material = 2131492891;
    public static final int abc_tooltip;
    /**
     * The notification and select-dialog IDs start at 2131492927 and are not contiguous with the
     * abc_ group that ends at 2131492892.
     */
    public static final int notification_action = 2131492927;
    public static final int notification_action_tombstone = 2131492928;
    public static final int notification_template_custom_big = 2131492935;
    public static final int notification_template_icon_group = 2131492936;
    public static final int notification_template_part_chronometer = 2131492940;
    public static final int notification_template_part_time = 2131492941;
    public static final int select_dialog_item_material = 2131492942;
    public static final int select_dialog_multichoice_material = 2131492943;
    public static final int select_dialog_singlechoice_material = 2131492944;
    public static final int support_simple_spinner_dropdown_item;
    
    static {
        abc_action_bar_title_item = 2131492865;
        abc_action_menu_layout = 2131492868;
        abc_action_menu_item_layout = 2131492867;
        abc_action_mode_close_item_material = 2131492870;
        abc_dialog_title_material = 2131492877;
        abc_expanded_menu_layout = 2131492878;
        abc_list_menu_item_layout = 2131492881;
        abc_list_menu_item_radio = 2131492882;
        abc_list_menu_item_checkbox = 2131492879;
        abc_list_menu_item_icon = 2131492880;
        abc_popup_menu_header_item_layout = 2131492883;
        abc_popup_menu_item_layout = 2131492884;
        abc_screen_simple_overlay_action_mode = 2131492887;
        abc_screen_simple = 2131492886;
        abc_screen_toolbar = 2131492888;
        abc_search_dropdown_item_icons_2line = 2131492889;
        abc_search_view = 2131492890;
        abc_tooltip = 2131492892;
        abc_cascading_menu_item_layout = 2131492876;
        support_simple_spinner_dropdown_item = 2131492945;
    }
    
    /**
     * The private constructor keeps the class from being instantiated, since only its static
     * fields are used.
     */
    private R$layout() {
    }
}
