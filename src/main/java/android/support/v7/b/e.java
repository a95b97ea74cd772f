/*
 * Holds a flat table of named int constants and no behaviour, so the field names are what other
 * code relies on and the numeric values are fixed data.
 */
package android.support.v7.b;

/**
 * Declared final with only static members, so it cannot be subclassed and every field is read
 * statically without creating an instance.
 */
public final class e
{
  /**
   * Each field is a static final int set from a literal, which makes it a compile-time constant
   * that javac copies into every class that reads it. Changing a value here has no effect on those
   * classes until they are recompiled as well.
   */
  public static final int action_bar = 2131034140;
  public static final int action_bar_activity_content = 2131034133;
  public static final int action_bar_container = 2131034139;
  public static final int action_bar_overlay_layout = 2131034143;
  public static final int action_bar_root = 2131034138;
  public static final int action_bar_subtitle = 2131034147;
  public static final int action_bar_title = 2131034146;
  public static final int action_context_bar = 2131034141;
  public static final int action_menu_divider = 2131034134;
  public static final int action_menu_presenter = 2131034135;
  public static final int action_mode_close_button = 2131034148;
  public static final int activity_chooser_view_content = 2131034149;
  /**
   * Fields are sorted by name, not by value, so the numbers do not rise down the list. For
   * example, action_bar is 2131034140 while the next field, action_bar_activity_content, is
   * 2131034133. Look a constant up by name rather than by its position.
   */
  public static final int always = 2131034123;
  public static final int beginning = 2131034129;
  public static final int checkbox = 2131034157;
  public static final int collapseActionView = 2131034125;
  public static final int default_activity_button = 2131034152;
  public static final int dialog = 2131034126;
  public static final int disableHome = 2131034120;
  public static final int dropdown = 2131034127;
  public static final int edit_query = 2131034160;
  public static final int end = 2131034131;
  public static final int expand_activities_button = 2131034150;
  public static final int expanded_menu = 2131034156;
  public static final int home = 2131034132;
  public static final int homeAsUp = 2131034117;
  public static final int icon = 2131034154;
  public static final int ifRoom = 2131034122;
  public static final int image = 2131034151;
  public static final int listMode = 2131034113;
  public static final int list_item = 2131034153;
  public static final int middle = 2131034130;
  public static final int never = 2131034121;
  public static final int none = 2131034128;
  public static final int normal = 2131034112;
  public static final int progress_circular = 2131034136;
  public static final int progress_horizontal = 2131034137;
  public static final int radio = 2131034159;
  /**
   * The search_ entries take the values from 2131034161 to 2131034171, except 2131034169, which
   * belongs to submit_area. So ordering these fields by value interleaves them differently from
   * the alphabetical order shown here.
   */
  public static final int search_badge = 2131034162;
  public static final int search_bar = 2131034161;
  public static final int search_button = 2131034163;
  public static final int search_close_btn = 2131034168;
  public static final int search_edit_frame = 2131034164;
  public static final int search_go_btn = 2131034170;
  public static final int search_mag_icon = 2131034165;
  public static final int search_plate = 2131034166;
  public static final int search_src_text = 2131034167;
  public static final int search_voice_btn = 2131034171;
  public static final int shortcut = 2131034158;
  public static final int showCustom = 2131034119;
  public static final int showHome = 2131034116;
  public static final int showTitle = 2131034118;
  public static final int split_action_bar = 2131034142;
  public static final int submit_area = 2131034169;
  public static final int tabMode = 2131034114;
  public static final int title = 2131034155;
  public static final int top_action_bar = 2131034144;
  public static final int up = 2131034145;
  public static final int useLogo = 2131034115;
  public static final int withText = 2131034124;
}
