/*
 * Holds int layout resource ids as public constants and has no methods. The three account layouts
 * are what AccountHeader, AccountItem and AccountTitle inflate into themselves. Every other field
 * gets its value from a literal at its declaration.
 */
package com.evnebex.accountmodule;

public final class LayoutIds {
  /**
   * A static final int set from a literal is a compile-time constant, so javac copies its value
   * into each class that reads it. Changing one means recompiling those readers.
   */
  public static final int abc_action_bar_title_item = 2130903040;
  public static final int abc_action_bar_up_container = 2130903041;
  public static final int abc_action_bar_view_list_nav_layout = 2130903042;
  public static final int abc_action_menu_item_layout = 2130903043;
  public static final int abc_action_menu_layout = 2130903044;
  public static final int abc_action_mode_bar = 2130903045;
  public static final int abc_action_mode_close_item_material = 2130903046;
  public static final int abc_activity_chooser_view = 2130903047;
  public static final int abc_activity_chooser_view_list_item = 2130903048;
  public static final int abc_alert_dialog_button_bar_material = 2130903049;
  public static final int abc_alert_dialog_material = 2130903050;
  public static final int abc_dialog_title_material = 2130903051;
  public static final int abc_expanded_menu_layout = 2130903052;
  public static final int abc_list_menu_item_checkbox = 2130903053;
  public static final int abc_list_menu_item_icon = 2130903054;
  public static final int abc_list_menu_item_layout = 2130903055;
  public static final int abc_list_menu_item_radio = 2130903056;
  public static final int abc_popup_menu_item_layout = 2130903057;
  public static final int abc_screen_content_include = 2130903058;
  public static final int abc_screen_simple = 2130903059;
  public static final int abc_screen_simple_overlay_action_mode = 2130903060;
  public static final int abc_screen_toolbar = 2130903061;
  public static final int abc_search_dropdown_item_icons_2line = 2130903062;
  public static final int abc_search_view = 2130903063;
  public static final int abc_select_dialog_material = 2130903064;
  /**
   * Declared blank and set in the static block, so unlike the literal fields it is not a constant
   * expression and readers load it at run time. Only AccountHeader's two-argument constructor
   * inflates it.
   */
  public static final int account_header;
  /**
   * Inflated by both AttributeSet constructors of AccountItem.
   */
  public static final int account_item;
  /**
   * Inflated by both AttributeSet constructors of AccountTitle.
   */
  public static final int account_title;
  public static final int notification_media_action = 2130903130;
  public static final int notification_media_cancel_action = 2130903131;
  public static final int notification_template_big_media = 2130903132;
  public static final int notification_template_big_media_narrow = 2130903133;
  public static final int notification_template_lines = 2130903134;
  public static final int notification_template_media = 2130903135;
  public static final int notification_template_part_chronometer = 2130903136;
  public static final int notification_template_part_time = 2130903137;
  public static final int select_dialog_item_material = 2130903144;
  public static final int select_dialog_multichoice_material = 2130903145;
  public static final int select_dialog_singlechoice_material = 2130903146;
  public static final int support_simple_spinner_dropdown_item = 2130903147;

  static {
    // The static block runs once, during class initialisation, which completes before any outside
    // read of these fields, so a caller never sees the default 0.
    account_header = 2130903069;
    account_item = 2130903070;
    account_title = 2130903071;
  }
}
