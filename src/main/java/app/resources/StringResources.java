/*
 * Holds named int constants, one per string resource, so code can pass a name in place of a raw
 * number to whatever lookup takes these IDs. The class exposes only static final fields and cannot
 * be instantiated. Most fields are compile-time constants, while two are assigned in the static
 * initializer at the end. Names are listed in ascending character order and their values rise
 * strictly in that same order, so no two names share a value.
 */
package app.resources;

/** Resource IDs for string resources. */
public final class StringResources {
  /**
   * Values start at 2131951746 and every later field is larger. All of them are above every value
   * in ViewIdResources, whose largest is 2131362978, so an ID from one class never equals an ID
   * from the other.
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
   * Neighbouring values do not always differ by one: abc_toolbar_collapse_description is
   * 2131951772 and this one is 2131951778, a gap of 6. A value therefore cannot be worked out from
   * its position in the list.
   */
  public static final int androidx_startup = 2131951778;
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
  public static final int fcm_fallback_notification_channel_label = 2131951842;
  /**
   * This field and the next are declared final without a value, so they are not compile-time
   * constants. Other classes read them from here at run time rather than having the number copied
   * in, and they cannot serve as switch case labels.
   */
  public static final int notification_permission_name_for_title;
  public static final int notification_permission_settings_message;
  public static final int permission_not_available_message = 2131952622;
  public static final int permission_not_available_open_settings_option = 2131952623;
  public static final int permission_not_available_title = 2131952624;
  public static final int search_menu_title = 2131952631;
  public static final int status_bar_notification_info_overflow = 2131952638;

  static {
    // Each blank final must be assigned exactly once here or the class does not compile, and the
    // assignments run when the class is initialized. The values 2131952612 and 2131952613 sit
    // between fcm_fallback_notification_channel_label (2131951842) and
    // permission_not_available_message (2131952622), which keeps the rising order.
    notification_permission_name_for_title = 2131952612;
    notification_permission_settings_message = 2131952613;
  }

  /**
   * Private and never called within the class, so no instance can exist; together with final this
   * leaves the static fields as the only use.
   */
  private StringResources() {}
}
