/*
 * Collects int identifiers for strings under their resource names: action bar, search view and
 * shortcut labels, Google Play services prompts, and permission messages. All but two fields are
 * compile-time constants that the Java compiler copies into every class that reads them. The two
 * location permission fields are assigned in a static initializer instead, so they are read at run
 * time after the class initializes. The private constructor keeps the class a holder of static
 * values only.
 */
package app.resources2;

public final class StringIds {
    /**
     * The abc_ values rise by one from 2131951746 to 2131951772. Callers get these literals
     * compiled in, so editing a value here does not reach already compiled classes.
     */
    public static final int abc_action_bar_home_description = 2131951746;
    public static final int abc_action_bar_up_description = 2131951747;
    public static final int abc_action_menu_overflow_description = 2131951748;
    public static final int abc_action_mode_done = 2131951749;
    public static final int abc_activity_chooser_view_see_all = 2131951750;
    public static final int abc_activitychooserview_choose_application = 2131951751;
    public static final int abc_capital_off = 2131951752;
    public static final int abc_capital_on = 2131951753;
    public static final int abc_menu_alt_shortcut_label = 2131951754;
    public static final int abc_menu_ctrl_shortcut_label = 2131951755;
    public static final int abc_menu_delete_shortcut_label = 2131951756;
    public static final int abc_menu_enter_shortcut_label = 2131951757;
    public static final int abc_menu_function_shortcut_label = 2131951758;
    public static final int abc_menu_meta_shortcut_label = 2131951759;
    public static final int abc_menu_shift_shortcut_label = 2131951760;
    public static final int abc_menu_space_shortcut_label = 2131951761;
    public static final int abc_menu_sym_shortcut_label = 2131951762;
    public static final int abc_prepend_shortcut_label = 2131951763;
    public static final int abc_search_hint = 2131951764;
    public static final int abc_searchview_description_clear = 2131951765;
    public static final int abc_searchview_description_query = 2131951766;
    public static final int abc_searchview_description_search = 2131951767;
    public static final int abc_searchview_description_submit = 2131951768;
    public static final int abc_searchview_description_voice = 2131951769;
    public static final int abc_shareactionprovider_share_with = 2131951770;
    public static final int abc_shareactionprovider_share_with_application = 2131951771;
    public static final int abc_toolbar_collapse_description = 2131951772;
    /**
     * The Play services block is also consecutive, from 2131951803 to 2131951820, and does not
     * continue the previous block's numbering.
     */
    public static final int common_google_play_services_enable_button = 2131951803;
    public static final int common_google_play_services_enable_text = 2131951804;
    public static final int common_google_play_services_enable_title = 2131951805;
    public static final int common_google_play_services_install_button = 2131951806;
    public static final int common_google_play_services_install_text = 2131951807;
    public static final int common_google_play_services_install_title = 2131951808;
    public static final int common_google_play_services_notification_channel_name = 2131951809;
    public static final int common_google_play_services_notification_ticker = 2131951810;
    public static final int common_google_play_services_unknown_issue = 2131951811;
    public static final int common_google_play_services_unsupported_text = 2131951812;
    public static final int common_google_play_services_update_button = 2131951813;
    public static final int common_google_play_services_update_text = 2131951814;
    public static final int common_google_play_services_update_title = 2131951815;
    public static final int common_google_play_services_updating_text = 2131951816;
    public static final int common_google_play_services_wear_update_text = 2131951817;
    public static final int common_open_on_phone = 2131951818;
    public static final int common_signin_button_text = 2131951819;
    public static final int common_signin_button_text_long = 2131951820;

    /**
     * A blank final without an initializer is not a constant expression. It cannot appear as a
     * switch case label, and it is read through the field rather than inlined.
     */
    public static final int location_permission_name_for_title;

    /**
     * Also assigned in the static block, to 2131952506, one more than the title field.
     */
    public static final int location_permission_settings_message;
    /**
     * Constants again; the permission_not_available entries run consecutively from 2131952622 to
     * 2131952624.
     */
    public static final int permission_not_available_message = 2131952622;
    public static final int permission_not_available_open_settings_option = 2131952623;
    public static final int permission_not_available_title = 2131952624;
    public static final int search_menu_title = 2131952631;
    public static final int status_bar_notification_info_overflow = 2131952638;

    static {
        // Each blank static final must be definitely assigned exactly once before the initializer
        // ends, or the class does not compile.
        location_permission_name_for_title = 2131952505;
        location_permission_settings_message = 2131952506;
    }

    /**
     * Private so no instances can be created outside this class; every member is static.
     */
    private StringIds() {
    }
}
