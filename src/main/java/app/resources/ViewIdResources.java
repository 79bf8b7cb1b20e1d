/*
 * Holds named int constants for view IDs, tags and related resources, giving each a fixed number
 * that callers can use in place of a literal. The class is final with a private constructor, so it
 * is only read through its static fields. Fields are declared in ascending character order of
 * their names, and the values strictly rise in the same order, which makes every value unique.
 * Five fields take their values in the static initializer rather than at declaration.
 */
package app.resources;

/** Resource IDs for views and fragments. */
public final class ViewIdResources {
  /**
   * This is the smallest value here, 2131361827. The largest, wrap_content, is 2131362978, so
   * every ID in this class falls in that range and stays below every value in StringResources.
   */
  public static final int accessibility_action_clickable_span = 2131361827;
  public static final int accessibility_custom_action_0 = 2131361828;
  public static final int accessibility_custom_action_1 = 2131361829;
  /**
   * Names compare character by character, not as numbers. Actions 10 to 19 (2131361830 to
   * 2131361839) follow action_1 (2131361829), whose name is a prefix of theirs, and precede
   * action_2 (2131361840) because '1' comes before '2'.
   */
  public static final int accessibility_custom_action_10 = 2131361830;
  public static final int accessibility_custom_action_11 = 2131361831;
  public static final int accessibility_custom_action_12 = 2131361832;
  public static final int accessibility_custom_action_13 = 2131361833;
  public static final int accessibility_custom_action_14 = 2131361834;
  public static final int accessibility_custom_action_15 = 2131361835;
  public static final int accessibility_custom_action_16 = 2131361836;
  public static final int accessibility_custom_action_17 = 2131361837;
  public static final int accessibility_custom_action_18 = 2131361838;
  public static final int accessibility_custom_action_19 = 2131361839;
  public static final int accessibility_custom_action_2 = 2131361840;
  public static final int accessibility_custom_action_20 = 2131361841;
  public static final int accessibility_custom_action_21 = 2131361842;
  public static final int accessibility_custom_action_22 = 2131361843;
  public static final int accessibility_custom_action_23 = 2131361844;
  public static final int accessibility_custom_action_24 = 2131361845;
  public static final int accessibility_custom_action_25 = 2131361846;
  public static final int accessibility_custom_action_26 = 2131361847;
  public static final int accessibility_custom_action_27 = 2131361848;
  public static final int accessibility_custom_action_28 = 2131361849;
  public static final int accessibility_custom_action_29 = 2131361850;
  public static final int accessibility_custom_action_3 = 2131361851;
  public static final int accessibility_custom_action_30 = 2131361852;
  public static final int accessibility_custom_action_31 = 2131361853;
  /**
   * This comes after action_31 (2131361853) because '3' precedes '4'. The 32 action fields, 0 to
   * 31, together take the unbroken run 2131361828 to 2131361859.
   */
  public static final int accessibility_custom_action_4 = 2131361854;
  public static final int accessibility_custom_action_5 = 2131361855;
  public static final int accessibility_custom_action_6 = 2131361856;
  public static final int accessibility_custom_action_7 = 2131361857;
  public static final int accessibility_custom_action_8 = 2131361858;
  public static final int accessibility_custom_action_9 = 2131361859;
  /**
   * Adjacent fields are not always adjacent values: accessibility_custom_action_9 is 2131361859
   * and action_bar is 2131361864, a gap of 5.
   */
  public static final int action_bar = 2131361864;
  public static final int action_bar_activity_content = 2131361865;
  public static final int action_bar_container = 2131361866;
  public static final int action_bar_root = 2131361867;
  public static final int action_bar_spinner = 2131361868;
  public static final int action_bar_subtitle = 2131361869;
  public static final int action_bar_title = 2131361870;
  public static final int action_container = 2131361872;
  public static final int action_context_bar = 2131361873;
  public static final int action_divider = 2131361874;
  public static final int action_image = 2131361877;
  public static final int action_menu_divider = 2131361878;
  public static final int action_menu_presenter = 2131361879;
  public static final int action_mode_bar = 2131361880;
  public static final int action_mode_bar_stub = 2131361881;
  public static final int action_mode_close_button = 2131361882;
  public static final int action_text = 2131361885;
  public static final int actions = 2131361886;
  public static final int activity_chooser_view_content = 2131361888;
  public static final int add = 2131361889;
  public static final int adjust_height = 2131361891;
  public static final int adjust_width = 2131361892;
  public static final int alertTitle = 2131361893;
  public static final int async = 2131361918;
  public static final int auto = 2131361919;
  public static final int blocking = 2131361936;
  public static final int bottom = 2131361939;
  public static final int buttonPanel = 2131361957;
  public static final int checkbox = 2131361984;
  public static final int checked = 2131361985;
  public static final int chronometer = 2131361986;
  public static final int content = 2131362005;
  public static final int contentPanel = 2131362007;
  public static final int custom = 2131362018;
  public static final int customPanel = 2131362021;
  public static final int dark = 2131362023;
  public static final int decor_content_parent = 2131362027;
  public static final int default_activity_button = 2131362028;
  public static final int dialog_button = 2131362040;
  public static final int edit_query = 2131362066;
  public static final int end = 2131362070;
  public static final int expand_activities_button = 2131362077;
  public static final int expanded_menu = 2131362078;
  public static final int forever = 2131362111;
  public static final int fragment_container_view_tag = 2131362112;
  public static final int group_divider = 2131362132;
  public static final int home = 2131362145;
  public static final int icon = 2131362150;
  public static final int icon_group = 2131362156;
  public static final int icon_only = 2131362157;
  /**
   * The step from icon_only (2131362157) to image (2131362535) is 378, so the size of a gap says
   * nothing about how many fields lie between two names.
   */
  public static final int image = 2131362535;
  public static final int info = 2131362541;
  public static final int italic = 2131362556;
  public static final int left = 2131362565;
  public static final int light = 2131362572;
  /**
   * line1 and line3 hold the adjacent values 2131362573 and 2131362574. The digit skipped in the
   * names leaves no gap in the numbers.
   */
  public static final int line1 = 2131362573;
  public static final int line3 = 2131362574;
  /**
   * listMode (2131362594) precedes list_item (2131362595) because 'M' sorts before '_' in
   * character order.
   */
  public static final int listMode = 2131362594;
  public static final int list_item = 2131362595;
  public static final int message = 2131362638;
  public static final int multiply = 2131362675;
  public static final int none = 2131362694;
  public static final int normal = 2131362695;
  public static final int notification_background = 2131362697;
  public static final int notification_main_column = 2131362698;
  public static final int notification_main_column_container = 2131362699;
  public static final int off = 2131362700;
  public static final int on = 2131362701;
  /**
   * This and the next four fields are blank finals, so they are not compile-time constants. Code
   * elsewhere reads them from this class at run time, which also initializes the class, and they
   * cannot be used as switch case labels or annotation values.
   */
  public static final int os_bgimage_notif_bgimage;
  public static final int os_bgimage_notif_bgimage_align_layout;
  public static final int os_bgimage_notif_bgimage_right_aligned;
  public static final int os_bgimage_notif_body;
  public static final int os_bgimage_notif_title;
  /**
   * parentPanel (2131362733) continues the rising order after os_bgimage_notif_title, whose value
   * 2131362721 is set in the static initializer. The order therefore holds across both kinds of
   * initialization.
   */
  public static final int parentPanel = 2131362733;
  public static final int progress_circular = 2131362757;
  public static final int progress_horizontal = 2131362758;
  public static final int radio = 2131362760;
  public static final int right = 2131362786;
  public static final int right_icon = 2131362788;
  public static final int right_side = 2131362789;
  public static final int screen = 2131362800;
  public static final int scrollIndicatorDown = 2131362806;
  public static final int scrollIndicatorUp = 2131362807;
  public static final int scrollView = 2131362808;
  public static final int search_badge = 2131362812;
  public static final int search_bar = 2131362813;
  public static final int search_button = 2131362814;
  public static final int search_close_btn = 2131362815;
  public static final int search_edit_frame = 2131362816;
  public static final int search_go_btn = 2131362817;
  public static final int search_mag_icon = 2131362818;
  public static final int search_plate = 2131362819;
  public static final int search_src_text = 2131362820;
  public static final int search_voice_btn = 2131362821;
  public static final int select_dialog_listview = 2131362826;
  public static final int shortcut = 2131362838;
  public static final int spacer = 2131362856;
  public static final int special_effects_controller_view_tag = 2131362857;
  public static final int split_action_bar = 2131362860;
  public static final int src_atop = 2131362865;
  public static final int src_in = 2131362866;
  public static final int src_over = 2131362867;
  public static final int standard = 2131362868;
  public static final int start = 2131362869;
  public static final int submenuarrow = 2131362880;
  public static final int submit_area = 2131362881;
  public static final int tabMode = 2131362884;
  /**
   * The tag_ fields from here to tag_window_insets_animation_callback run from 2131362885 to
   * 2131362898. No field holds 2131362894, which falls between tag_state_description and
   * tag_transition_group.
   */
  public static final int tag_accessibility_actions = 2131362885;
  public static final int tag_accessibility_clickable_spans = 2131362886;
  public static final int tag_accessibility_heading = 2131362887;
  public static final int tag_accessibility_pane_title = 2131362888;
  public static final int tag_on_apply_window_listener = 2131362889;
  public static final int tag_on_receive_content_listener = 2131362890;
  public static final int tag_on_receive_content_mime_types = 2131362891;
  public static final int tag_screen_reader_focusable = 2131362892;
  public static final int tag_state_description = 2131362893;
  public static final int tag_transition_group = 2131362895;
  public static final int tag_unhandled_key_event_manager = 2131362896;
  public static final int tag_unhandled_key_listeners = 2131362897;
  public static final int tag_window_insets_animation_callback = 2131362898;
  /**
   * text2 (2131362913) sorts before textSpacerNoButtons (2131362915) because '2' precedes 'S' in
   * character order.
   */
  public static final int text = 2131362912;
  public static final int text2 = 2131362913;
  public static final int textSpacerNoButtons = 2131362915;
  public static final int textSpacerNoTitle = 2131362916;
  public static final int time = 2131362931;
  public static final int title = 2131362932;
  public static final int titleDividerNoCustom = 2131362933;
  public static final int title_template = 2131362934;
  public static final int top = 2131362937;
  public static final int topPanel = 2131362938;
  public static final int unchecked = 2131362955;
  public static final int uniform = 2131362956;
  public static final int up = 2131362958;
  /**
   * The three view_tree_ fields are 2131362965, 2131362967 and 2131362968, so neighbouring names
   * can differ by one or by two.
   */
  public static final int view_tree_lifecycle_owner = 2131362965;
  public static final int view_tree_saved_state_registry_owner = 2131362967;
  public static final int view_tree_view_model_store_owner = 2131362968;
  public static final int visible_removing_fragment_view_tag = 2131362970;
  public static final int wide = 2131362973;
  public static final int wrap_content = 2131362978;

  static {
    // Assigns the five blank finals in declaration order, each one more than the last, from
    // 2131362717 to 2131362721. Each must be assigned exactly once here or the class does not
    // compile. These values sit between on (2131362701) and parentPanel (2131362733), which keeps
    // the rising order.
    os_bgimage_notif_bgimage = 2131362717;
    os_bgimage_notif_bgimage_align_layout = 2131362718;
    os_bgimage_notif_bgimage_right_aligned = 2131362719;
    os_bgimage_notif_body = 2131362720;
    os_bgimage_notif_title = 2131362721;
  }

  /**
   * Private and never called within the class, so no instance exists; with the final class this
   * leaves the static fields as the only way to use it.
   */
  private ViewIdResources() {}
}
