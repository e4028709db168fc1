/*
 * Holds int constants naming view ids for findViewById lookups. AboutItem reads imgIcon, tvText
 * and imgBgIcon from its inflated about_item children, and AboutTitle reads imgIcon and tvText
 * from about_title. Since both views share imgIcon and tvText, each of their layouts must put the
 * first on an ImageView and the second on a TextView. Otherwise the casts in bindViews throw
 * ClassCastException, or a missing id yields null and a NullPointerException on first use.
 */
package com.evnebex.aboutmodule;

public final class ViewIds {

	/**
	 * As static final ints with constant initializers, these values are inlined by javac into the
	 * reading classes. Editing one here without rebuilding AboutItem and AboutTitle leaves them
	 * looking up the old id.
	 */
	public static final int action0 = 0x7f0c0135;
	public static final int action_bar = 0x7f0c005f;
	public static final int action_bar_activity_content = 0x7f0c0000;
	public static final int action_bar_container = 0x7f0c005e;
	public static final int action_bar_root = 0x7f0c005a;
	public static final int action_bar_spinner = 0x7f0c0001;
	public static final int action_bar_subtitle = 0x7f0c0040;
	public static final int action_bar_title = 0x7f0c003f;
	public static final int action_context_bar = 0x7f0c0060;
	public static final int action_divider = 0x7f0c0139;
	public static final int action_menu_divider = 0x7f0c0002;
	public static final int action_menu_presenter = 0x7f0c0003;
	public static final int action_mode_bar = 0x7f0c005c;
	public static final int action_mode_bar_stub = 0x7f0c005b;
	public static final int action_mode_close_button = 0x7f0c0041;
	public static final int activity_chooser_view_content = 0x7f0c0042;
	public static final int alertTitle = 0x7f0c004e;
	public static final int always = 0x7f0c0038;
	public static final int beginning = 0x7f0c0036;
	public static final int buttonPanel = 0x7f0c0049;
	public static final int cancel_action = 0x7f0c0136;
	public static final int checkbox = 0x7f0c0057;
	public static final int chronometer = 0x7f0c013c;
	public static final int collapseActionView = 0x7f0c0039;
	public static final int contentPanel = 0x7f0c004f;
	public static final int custom = 0x7f0c0055;
	public static final int customPanel = 0x7f0c0054;
	public static final int decor_content_parent = 0x7f0c005d;
	public static final int default_activity_button = 0x7f0c0045;
	public static final int disableHome = 0x7f0c000e;
	public static final int edit_query = 0x7f0c0061;
	public static final int end = 0x7f0c0021;
	public static final int end_padder = 0x7f0c0141;
	public static final int expand_activities_button = 0x7f0c0043;
	public static final int expanded_menu = 0x7f0c0056;
	public static final int frameIcon = 0x7f0c0076;
	public static final int home = 0x7f0c0004;
	public static final int homeAsUp = 0x7f0c000f;
	public static final int icon = 0x7f0c0047;
	public static final int ifRoom = 0x7f0c003a;
	public static final int image = 0x7f0c0044;
	/**
	 * Looked up only by AboutItem, which tints this ImageView with the aboutItemIconBg colour;
	 * AboutTitle never asks for it, so its layout needs no such child.
	 */
	public static final int imgBgIcon = 0x7f0c0077;
	/**
	 * findViewById returns the first match in a depth-first search of this view and its
	 * descendants. An id repeated within one inflated layout would therefore resolve to whichever
	 * child comes first.
	 */
	public static final int imgIcon = 0x7f0c0078;
	public static final int info = 0x7f0c0140;
	public static final int line1 = 0x7f0c013a;
	public static final int line3 = 0x7f0c013e;
	public static final int listMode = 0x7f0c000b;
	public static final int list_item = 0x7f0c0046;
	public static final int media_actions = 0x7f0c0138;
	public static final int middle = 0x7f0c0037;
	public static final int multiply = 0x7f0c0027;
	public static final int never = 0x7f0c003b;
	public static final int none = 0x7f0c0010;
	public static final int normal = 0x7f0c000c;
	public static final int parentPanel = 0x7f0c004b;
	public static final int progress_circular = 0x7f0c0006;
	public static final int progress_horizontal = 0x7f0c0007;
	public static final int radio = 0x7f0c0059;
	public static final int screen = 0x7f0c0028;
	public static final int scrollIndicatorDown = 0x7f0c0053;
	public static final int scrollIndicatorUp = 0x7f0c0050;
	public static final int scrollView = 0x7f0c0051;
	public static final int search_badge = 0x7f0c0063;
	public static final int search_bar = 0x7f0c0062;
	public static final int search_button = 0x7f0c0064;
	public static final int search_close_btn = 0x7f0c0069;
	public static final int search_edit_frame = 0x7f0c0065;
	public static final int search_go_btn = 0x7f0c006b;
	public static final int search_mag_icon = 0x7f0c0066;
	public static final int search_plate = 0x7f0c0067;
	public static final int search_src_text = 0x7f0c0068;
	public static final int search_voice_btn = 0x7f0c006c;
	public static final int select_dialog_listview = 0x7f0c006d;
	public static final int shortcut = 0x7f0c0058;
	public static final int showCustom = 0x7f0c0011;
	public static final int showHome = 0x7f0c0012;
	public static final int showTitle = 0x7f0c0013;
	public static final int spacer = 0x7f0c004a;
	public static final int split_action_bar = 0x7f0c0008;
	public static final int src_atop = 0x7f0c0029;
	public static final int src_in = 0x7f0c002a;
	public static final int src_over = 0x7f0c002b;
	public static final int status_bar_latest_event_content = 0x7f0c0137;
	public static final int submit_area = 0x7f0c006a;
	public static final int tabMode = 0x7f0c000d;
	public static final int text = 0x7f0c013f;
	public static final int text2 = 0x7f0c013d;
	/**
	 * Sits out of alphabetical order among the t entries, which changes nothing, since each lookup
	 * uses the constant by name. AboutItem and AboutTitle both cast the view found by this id to
	 * TextView and set their text and optional colour on it.
	 */
	public static final int tvText = 0x7f0c0079;
	public static final int textSpacerNoButtons = 0x7f0c0052;
	public static final int time = 0x7f0c013b;
	public static final int title = 0x7f0c0048;
	public static final int title_template = 0x7f0c004d;
	public static final int topPanel = 0x7f0c004c;
	public static final int up = 0x7f0c0009;
	public static final int useLogo = 0x7f0c0014;
	public static final int withText = 0x7f0c003c;
	public static final int wrap_content = 0x7f0c001a;

}
