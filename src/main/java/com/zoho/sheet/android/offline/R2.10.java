package com.zoho.sheet.android.offline;

/**
 * Holds dimension resource identifiers as plain int constants grouped by resource type. Every
 * field is public static final with a literal initializer, so each one is a compile-time constant.
 * That lets code use these ids where only constant expressions are allowed, such as annotation
 * arguments and switch case labels. Javac copies the literal into every class that reads it. A
 * class compiled against an older value keeps that old number until it is rebuilt, so change a
 * value only together with a full rebuild of every caller.
 */
public final class R2 {

	/**
	 * The lowercase nested class name follows the Android convention of naming the holder after
	 * the resource type, so references read as R2.dimen.some_name. It holds only identifiers,
	 * never the sizes themselves. To get a pixel or float value, pass one of these ids to
	 * Resources, for example getDimension or getDimensionPixelSize. Each of the 260 fields has a
	 * distinct value, from 2010 through 2269. Because no two are equal, any set of them can appear
	 * together as case labels in one switch without a duplicate-label compile error.
	 */
	public static final class dimen {
		/**
		 * The numbering starts here at 2010 and rises by exactly one per field, in the order the
		 * fields are declared. Keep that rule if an entry is inserted in the middle: every later
		 * value shifts up by one, and every class that inlined one of those values must be
		 * recompiled.
		 */
		@androidx.annotation.DimenRes
		public static final int item_touch_helper_swipe_escape_max_velocity
				=2010;
		@androidx.annotation.DimenRes
		public static final int item_touch_helper_swipe_escape_velocity
				=2011;
		@androidx.annotation.DimenRes
		public static final int like_icon_height
				=2012;
		@androidx.annotation.DimenRes
		public static final int like_icon_width
				=2013;
		@androidx.annotation.DimenRes
		public static final int liked_by_text_size
				=2014;
		@androidx.annotation.DimenRes
		public static final int liked_by_title_bar_height
				=2015;
		@androidx.annotation.DimenRes
		public static final int line_chart_stroke_width
				=2016;
		@androidx.annotation.DimenRes
		public static final int lock_cell_layout_width
				=2017;
		@androidx.annotation.DimenRes
		public static final int lock_cell_user_avatar_dimension
				=2018;
		@androidx.annotation.DimenRes
		public static final int logger_banner_height
				=2019;
		/**
		 * The dp in names like margin_12dp is part of the identifier, not a value this class
		 * stores. Here margin_12dp holds 2020, an id, so arithmetic on it as if it were 12
		 * density-independent pixels gives a meaningless result.
		 */
		@androidx.annotation.DimenRes
		public static final int margin_12dp
				=2020;
		@androidx.annotation.DimenRes
		public static final int margin_16dp
				=2021;
		@androidx.annotation.DimenRes
		public static final int margin_24dp
				=2022;
		@androidx.annotation.DimenRes
		public static final int margin_4dp
				=2023;
		@androidx.annotation.DimenRes
		public static final int margin_6dp
				=2024;
		@androidx.annotation.DimenRes
		public static final int margin_8dp
				=2025;
		@androidx.annotation.DimenRes
		public static final int material_clock_display_padding
				=2026;
		@androidx.annotation.DimenRes
		public static final int material_clock_face_margin_top
				=2027;
		@androidx.annotation.DimenRes
		public static final int material_clock_hand_center_dot_radius
				=2028;
		@androidx.annotation.DimenRes
		public static final int material_clock_hand_padding
				=2029;
		@androidx.annotation.DimenRes
		public static final int material_clock_hand_stroke_width
				=2030;
		@androidx.annotation.DimenRes
		public static final int material_clock_number_text_size
				=2031;
		@androidx.annotation.DimenRes
		public static final int material_clock_period_toggle_height
				=2032;
		@androidx.annotation.DimenRes
		public static final int material_clock_period_toggle_margin_left
				=2033;
		@androidx.annotation.DimenRes
		public static final int material_clock_period_toggle_width
				=2034;
		@androidx.annotation.DimenRes
		public static final int material_clock_size
				=2035;
		@androidx.annotation.DimenRes
		public static final int material_cursor_inset_bottom
				=2036;
		@androidx.annotation.DimenRes
		public static final int material_cursor_inset_top
				=2037;
		@androidx.annotation.DimenRes
		public static final int material_cursor_width
				=2038;
		/**
		 * The emphasis entries, like the ripple alpha and snackbar alpha entries further down, sit
		 * in the dimension group, so they must be read through the dimension lookups of Resources
		 * like every other field here. Their ids follow the same consecutive numbering as the size
		 * entries.
		 */
		@androidx.annotation.DimenRes
		public static final int material_emphasis_disabled
				=2039;
		@androidx.annotation.DimenRes
		public static final int material_emphasis_high_type
				=2040;
		@androidx.annotation.DimenRes
		public static final int material_emphasis_medium
				=2041;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_1_3_padding_bottom
				=2042;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_1_3_padding_top
				=2043;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_2_0_padding_bottom
				=2044;
		@androidx.annotation.DimenRes
		public static final int material_filled_edittext_font_2_0_padding_top
				=2045;
		@androidx.annotation.DimenRes
		public static final int material_font_1_3_box_collapsed_padding_top
				=2046;
		@androidx.annotation.DimenRes
		public static final int material_font_2_0_box_collapsed_padding_top
				=2047;
		@androidx.annotation.DimenRes
		public static final int material_helper_text_default_padding_top
				=2048;
		@androidx.annotation.DimenRes
		public static final int material_helper_text_font_1_3_padding_horizontal
				=2049;
		@androidx.annotation.DimenRes
		public static final int material_helper_text_font_1_3_padding_top
				=2050;
		@androidx.annotation.DimenRes
		public static final int material_input_text_to_prefix_suffix_padding
				=2051;
		@androidx.annotation.DimenRes
		public static final int material_text_view_test_line_height
				=2052;
		@androidx.annotation.DimenRes
		public static final int material_text_view_test_line_height_override
				=2053;
		@androidx.annotation.DimenRes
		public static final int material_timepicker_dialog_buttons_margin_top
				=2054;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_bottom
				=2055;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_end
				=2056;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_start
				=2057;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_background_inset_top
				=2058;
		@androidx.annotation.DimenRes
		public static final int mtrl_alert_dialog_picker_background_inset
				=2059;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_horizontal_edge_offset
				=2060;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_long_text_horizontal_padding
				=2061;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_radius
				=2062;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_text_horizontal_edge_offset
				=2063;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_text_size
				=2064;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_toolbar_action_menu_item_horizontal_offset
				=2065;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_toolbar_action_menu_item_vertical_offset
				=2066;
		@androidx.annotation.DimenRes
		public static final int mtrl_badge_with_text_radius
				=2067;
		/**
		 * Capital letters sort before the underscore in character order, so
		 * mtrl_bottomappbar_fabOffsetEndMode (2068) comes ahead of
		 * mtrl_bottomappbar_fab_bottom_margin (2069). The mixed-case name is used exactly as
		 * written. Renaming it to lowercase would move it in this order and shift the numbers
		 * around it.
		 */
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fabOffsetEndMode
				=2068;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_bottom_margin
				=2069;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_cradle_margin
				=2070;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_cradle_rounded_corner_radius
				=2071;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_fab_cradle_vertical_offset
				=2072;
		@androidx.annotation.DimenRes
		public static final int mtrl_bottomappbar_height
				=2073;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_corner_radius
				=2074;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_dialog_btn_min_width
				=2075;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_disabled_elevation
				=2076;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_disabled_z
				=2077;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_elevation
				=2078;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_focused_z
				=2079;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_hovered_z
				=2080;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_icon_btn_padding_left
				=2081;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_icon_padding
				=2082;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_inset
				=2083;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_letter_spacing
				=2084;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_bottom
				=2085;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_left
				=2086;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_right
				=2087;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_padding_top
				=2088;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_pressed_z
				=2089;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_snackbar_margin_horizontal
				=2090;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_stroke_size
				=2091;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_btn_icon_padding
				=2092;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_btn_padding_left
				=2093;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_btn_padding_right
				=2094;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_text_size
				=2095;
		@androidx.annotation.DimenRes
		public static final int mtrl_btn_z
				=2096;
		/**
		 * The calendar entries run from 2097 to 2138, 42 consecutive ids. Some names differ only
		 * by a fullscreen suffix, such as mtrl_calendar_header_height at 2113 and
		 * mtrl_calendar_header_height_fullscreen at 2114. Each name is its own constant, so choose
		 * between them by name.
		 */
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_action_confirm_button_min_width
				=2097;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_action_height
				=2098;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_action_padding
				=2099;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_bottom_padding
				=2100;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_content_padding
				=2101;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_corner
				=2102;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_height
				=2103;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_horizontal_padding
				=2104;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_today_stroke
				=2105;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_vertical_padding
				=2106;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_day_width
				=2107;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_days_of_week_height
				=2108;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_dialog_background_inset
				=2109;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_content_padding
				=2110;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_content_padding_fullscreen
				=2111;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_divider_thickness
				=2112;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_height
				=2113;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_height_fullscreen
				=2114;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_selection_line_height
				=2115;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_text_padding
				=2116;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_toggle_margin_bottom
				=2117;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_header_toggle_margin_top
				=2118;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_landscape_header_width
				=2119;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_maximum_default_fullscreen_minor_axis
				=2120;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_month_horizontal_padding
				=2121;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_month_vertical_padding
				=2122;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_navigation_bottom_padding
				=2123;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_navigation_height
				=2124;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_navigation_top_padding
				=2125;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_pre_l_text_clip_padding
				=2126;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_baseline_to_top_fullscreen
				=2127;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_text_baseline_to_bottom
				=2128;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_text_baseline_to_bottom_fullscreen
				=2129;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_selection_text_baseline_to_top
				=2130;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_text_input_padding_top
				=2131;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_title_baseline_to_top
				=2132;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_title_baseline_to_top_fullscreen
				=2133;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_corner
				=2134;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_height
				=2135;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_horizontal_padding
				=2136;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_vertical_padding
				=2137;
		@androidx.annotation.DimenRes
		public static final int mtrl_calendar_year_width
				=2138;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_checked_icon_margin
				=2139;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_checked_icon_size
				=2140;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_corner_radius
				=2141;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_dragged_z
				=2142;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_elevation
				=2143;
		@androidx.annotation.DimenRes
		public static final int mtrl_card_spacing
				=2144;
		@androidx.annotation.DimenRes
		public static final int mtrl_chip_pressed_translation_z
				=2145;
		@androidx.annotation.DimenRes
		public static final int mtrl_chip_text_size
				=2146;
		@androidx.annotation.DimenRes
		public static final int mtrl_edittext_rectangle_top_offset
				=2147;
		@androidx.annotation.DimenRes
		public static final int mtrl_exposed_dropdown_menu_popup_elevation
				=2148;
		@androidx.annotation.DimenRes
		public static final int mtrl_exposed_dropdown_menu_popup_vertical_offset
				=2149;
		@androidx.annotation.DimenRes
		public static final int mtrl_exposed_dropdown_menu_popup_vertical_padding
				=2150;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_bottom_padding
				=2151;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_corner_radius
				=2152;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_disabled_elevation
				=2153;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_disabled_translation_z
				=2154;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_elevation
				=2155;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_end_padding
				=2156;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_end_padding_icon
				=2157;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_icon_size
				=2158;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_icon_text_spacing
				=2159;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_min_height
				=2160;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_min_width
				=2161;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_start_padding
				=2162;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_start_padding_icon
				=2163;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_top_padding
				=2164;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_translation_z_base
				=2165;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_translation_z_hovered_focused
				=2166;
		@androidx.annotation.DimenRes
		public static final int mtrl_extended_fab_translation_z_pressed
				=2167;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_elevation
				=2168;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_min_touch_target
				=2169;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_translation_z_hovered_focused
				=2170;
		@androidx.annotation.DimenRes
		public static final int mtrl_fab_translation_z_pressed
				=2171;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_default_alpha
				=2172;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_focused_alpha
				=2173;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_hovered_alpha
				=2174;
		@androidx.annotation.DimenRes
		public static final int mtrl_high_ripple_pressed_alpha
				=2175;
		@androidx.annotation.DimenRes
		public static final int mtrl_large_touch_target
				=2176;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_default_alpha
				=2177;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_focused_alpha
				=2178;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_hovered_alpha
				=2179;
		@androidx.annotation.DimenRes
		public static final int mtrl_low_ripple_pressed_alpha
				=2180;
		@androidx.annotation.DimenRes
		public static final int mtrl_min_touch_target_size
				=2181;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_elevation
				=2182;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_horizontal_padding
				=2183;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_icon_padding
				=2184;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_icon_size
				=2185;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_shape_horizontal_margin
				=2186;
		@androidx.annotation.DimenRes
		public static final int mtrl_navigation_item_shape_vertical_margin
				=2187;
		/**
		 * The circular progress entries share a common prefix and are ordered by the rest of the
		 * name in character order. The order is not by size: mtrl_progress_circular_inset (2188)
		 * is followed by the extra_small, medium and small variants at 2189, 2190 and 2191.
		 */
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset
				=2188;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset_extra_small
				=2189;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset_medium
				=2190;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_inset_small
				=2191;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_radius
				=2192;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size
				=2193;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size_extra_small
				=2194;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size_medium
				=2195;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_size_small
				=2196;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_track_thickness_extra_small
				=2197;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_track_thickness_medium
				=2198;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_circular_track_thickness_small
				=2199;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_indicator_full_rounded_corner_radius
				=2200;
		@androidx.annotation.DimenRes
		public static final int mtrl_progress_track_thickness
				=2201;
		@androidx.annotation.DimenRes
		public static final int mtrl_shape_corner_size_large_component
				=2202;
		@androidx.annotation.DimenRes
		public static final int mtrl_shape_corner_size_medium_component
				=2203;
		@androidx.annotation.DimenRes
		public static final int mtrl_shape_corner_size_small_component
				=2204;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_halo_radius
				=2205;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_label_padding
				=2206;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_label_radius
				=2207;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_label_square_side
				=2208;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_thumb_elevation
				=2209;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_thumb_radius
				=2210;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_track_height
				=2211;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_track_side_padding
				=2212;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_track_top
				=2213;
		@androidx.annotation.DimenRes
		public static final int mtrl_slider_widget_height
				=2214;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_action_text_color_alpha
				=2215;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_background_corner_radius
				=2216;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_background_overlay_color_alpha
				=2217;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_margin
				=2218;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_message_margin_horizontal
				=2219;
		@androidx.annotation.DimenRes
		public static final int mtrl_snackbar_padding_horizontal
				=2220;
		@androidx.annotation.DimenRes
		public static final int mtrl_switch_thumb_elevation
				=2221;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_corner_radius_medium
				=2222;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_corner_radius_small
				=2223;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_label_cutout_padding
				=2224;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_stroke_width_default
				=2225;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_box_stroke_width_focused
				=2226;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_counter_margin_start
				=2227;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_end_icon_margin_start
				=2228;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_outline_box_expanded_padding
				=2229;
		@androidx.annotation.DimenRes
		public static final int mtrl_textinput_start_icon_margin_end
				=2230;
		@androidx.annotation.DimenRes
		public static final int mtrl_toolbar_default_height
				=2231;
		/**
		 * The tooltip names use mixed case after the last underscore, like arrowSize and
		 * cornerSize. Within this prefix, capital letters still follow a lowercase first letter,
		 * so order here is decided by the first letter after mtrl_tooltip_: arrowSize (2232),
		 * cornerSize (2233), minHeight (2234), minWidth (2235), padding (2236).
		 */
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_arrowSize
				=2232;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_cornerSize
				=2233;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_minHeight
				=2234;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_minWidth
				=2235;
		@androidx.annotation.DimenRes
		public static final int mtrl_tooltip_padding
				=2236;
		@androidx.annotation.DimenRes
		public static final int mtrl_transition_shared_axis_slide_distance
				=2237;
		/**
		 * Entries without the material or mtrl prefixes continue the same sequence with no gap,
		 * from name_label_width_height at 2238 through paste_floating_window_width at 2269. The
		 * numbering does not depend on which group a name seems to belong to.
		 */
		@androidx.annotation.DimenRes
		public static final int name_label_width_height
				=2238;
		@androidx.annotation.DimenRes
		public static final int note_action_height
				=2239;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_bottom
				=2240;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_end
				=2241;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_start
				=2242;
		@androidx.annotation.DimenRes
		public static final int note_content_padding_top
				=2243;
		@androidx.annotation.DimenRes
		public static final int note_popup_height
				=2244;
		@androidx.annotation.DimenRes
		public static final int note_popup_width
				=2245;
		@androidx.annotation.DimenRes
		public static final int notification_action_icon_size
				=2246;
		@androidx.annotation.DimenRes
		public static final int notification_action_text_size
				=2247;
		@androidx.annotation.DimenRes
		public static final int notification_big_circle_margin
				=2248;
		@androidx.annotation.DimenRes
		public static final int notification_content_margin_start
				=2249;
		@androidx.annotation.DimenRes
		public static final int notification_large_icon_height
				=2250;
		@androidx.annotation.DimenRes
		public static final int notification_large_icon_width
				=2251;
		@androidx.annotation.DimenRes
		public static final int notification_main_column_padding_top
				=2252;
		@androidx.annotation.DimenRes
		public static final int notification_media_narrow_margin
				=2253;
		@androidx.annotation.DimenRes
		public static final int notification_right_icon_size
				=2254;
		@androidx.annotation.DimenRes
		public static final int notification_right_side_padding_top
				=2255;
		@androidx.annotation.DimenRes
		public static final int notification_small_icon_background_padding
				=2256;
		@androidx.annotation.DimenRes
		public static final int notification_small_icon_size_as_large
				=2257;
		@androidx.annotation.DimenRes
		public static final int notification_subtext_size
				=2258;
		@androidx.annotation.DimenRes
		public static final int notification_top_pad
				=2259;
		@androidx.annotation.DimenRes
		public static final int notification_top_pad_large_text
				=2260;
		@androidx.annotation.DimenRes
		public static final int ole_frame_content_padding
				=2261;
		@androidx.annotation.DimenRes
		public static final int ole_frame_elevation
				=2262;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_circle_inner_circle
				=2263;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_circle_white_circle
				=2264;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_handle_diameter
				=2265;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_handle_radius
				=2266;
		@androidx.annotation.DimenRes
		public static final int ole_view_selection_inner_white_rect_padding
				=2267;
		@androidx.annotation.DimenRes
		public static final int paste_floating_window_height
				=2268;
		/**
		 * This is the last field, and 2269 is the highest value in the class. A new dimension id
		 * that sorts after paste_floating_window_width would take 2270 if it keeps the numbering
		 * rule. Any other value must not collide with an existing one, because a duplicate would
		 * make switch statements over these ids fail to compile.
		 */
		@androidx.annotation.DimenRes
		public static final int paste_floating_window_width
				=2269;
	}
}
