package com.zoho.sheet.android.offline;

/**
 * Holds only int constants. The class is final and declares no instance members, so it is used
 * only through the static fields of its nested classes.
 */
public final class R2 {
    /**
     * Each field here is a static final int set from a literal, which makes it a compile-time
     * constant. javac copies the value into every class that reads it, so a changed value reaches
     * a caller only after that caller is recompiled. Because they are constants, these fields can
     * also be used as switch case labels and as annotation arguments, which a non-final field
     * could not.
     */
    public static final class dimen {
        @androidx.annotation.DimenRes
        public static final int abc_action_bar_content_inset_with_nav = 1723;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_default_height_material = 1724;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_default_padding_end_material = 1725;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_default_padding_start_material = 1726;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_elevation_material = 1727;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_icon_vertical_padding_material = 1728;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_end_material = 1729;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_overflow_padding_start_material = 1730;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_stacked_max_height = 1731;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_stacked_tab_max_width = 1732;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_subtitle_bottom_margin_material = 1733;

        @androidx.annotation.DimenRes
        public static final int abc_action_bar_subtitle_top_margin_material = 1734;

        @androidx.annotation.DimenRes
        public static final int abc_action_button_min_height_material = 1735;

        @androidx.annotation.DimenRes
        public static final int abc_action_button_min_width_material = 1736;

        @androidx.annotation.DimenRes
        public static final int abc_action_button_min_width_overflow_material = 1737;

        @androidx.annotation.DimenRes
        public static final int abc_alert_dialog_button_bar_height = 1738;

        @androidx.annotation.DimenRes
        public static final int abc_alert_dialog_button_dimen = 1739;

        @androidx.annotation.DimenRes
        public static final int abc_button_inset_horizontal_material = 1740;

        @androidx.annotation.DimenRes
        public static final int abc_button_inset_vertical_material = 1741;

        @androidx.annotation.DimenRes
        public static final int abc_button_padding_horizontal_material = 1742;

        @androidx.annotation.DimenRes
        public static final int abc_button_padding_vertical_material = 1743;

        @androidx.annotation.DimenRes
        public static final int abc_cascading_menus_min_smallest_width = 1744;

        @androidx.annotation.DimenRes
        public static final int abc_config_prefDialogWidth = 1745;

        @androidx.annotation.DimenRes
        public static final int abc_control_corner_material = 1746;

        @androidx.annotation.DimenRes
        public static final int abc_control_inset_material = 1747;

        @androidx.annotation.DimenRes
        public static final int abc_control_padding_material = 1748;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_corner_radius_material = 1749;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_height_major = 1750;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_height_minor = 1751;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_width_major = 1752;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_fixed_width_minor = 1753;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_list_padding_bottom_no_buttons = 1754;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_list_padding_top_no_title = 1755;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_min_width_major = 1756;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_min_width_minor = 1757;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_padding_material = 1758;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_padding_top_material = 1759;

        @androidx.annotation.DimenRes
        public static final int abc_dialog_title_divider_material = 1760;

        @androidx.annotation.DimenRes
        public static final int abc_disabled_alpha_material_dark = 1761;

        @androidx.annotation.DimenRes
        public static final int abc_disabled_alpha_material_light = 1762;

        @androidx.annotation.DimenRes
        public static final int abc_dropdownitem_icon_width = 1763;

        @androidx.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_left = 1764;

        @androidx.annotation.DimenRes
        public static final int abc_dropdownitem_text_padding_right = 1765;

        @androidx.annotation.DimenRes
        public static final int abc_edit_text_inset_bottom_material = 1766;

        @androidx.annotation.DimenRes
        public static final int abc_edit_text_inset_horizontal_material = 1767;

        @androidx.annotation.DimenRes
        public static final int abc_edit_text_inset_top_material = 1768;

        @androidx.annotation.DimenRes
        public static final int abc_floating_window_z = 1769;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_height_large_material = 1770;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_height_material = 1771;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_height_small_material = 1772;

        @androidx.annotation.DimenRes
        public static final int abc_list_item_padding_horizontal_material = 1773;

        @androidx.annotation.DimenRes
        public static final int abc_panel_menu_list_width = 1774;

        @androidx.annotation.DimenRes
        public static final int abc_progress_bar_height_material = 1775;

        @androidx.annotation.DimenRes
        public static final int abc_search_view_preferred_height = 1776;

        @androidx.annotation.DimenRes
        public static final int abc_search_view_preferred_width = 1777;

        @androidx.annotation.DimenRes
        public static final int abc_seekbar_track_background_height_material = 1778;

        @androidx.annotation.DimenRes
        public static final int abc_seekbar_track_progress_height_material = 1779;

        @androidx.annotation.DimenRes
        public static final int abc_select_dialog_padding_start_material = 1780;

        @androidx.annotation.DimenRes
        public static final int abc_switch_padding = 1781;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_body_1_material = 1782;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_body_2_material = 1783;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_button_material = 1784;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_caption_material = 1785;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_1_material = 1786;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_2_material = 1787;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_3_material = 1788;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_display_4_material = 1789;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_headline_material = 1790;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_large_material = 1791;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_medium_material = 1792;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_menu_header_material = 1793;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_menu_material = 1794;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_small_material = 1795;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_subhead_material = 1796;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_subtitle_material_toolbar = 1797;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_title_material = 1798;

        @androidx.annotation.DimenRes
        public static final int abc_text_size_title_material_toolbar = 1799;

        @androidx.annotation.DimenRes
        public static final int action_bar_size = 1800;

        @androidx.annotation.DimenRes
        public static final int active_collab_title_height = 1801;

        @androidx.annotation.DimenRes
        public static final int active_collab_title_top = 1802;

        @androidx.annotation.DimenRes
        public static final int active_sheet_tab_elevation = 1803;

        @androidx.annotation.DimenRes
        public static final int add_comment_header_height = 1804;

        @androidx.annotation.DimenRes
        public static final int alert_width = 1805;

        @androidx.annotation.DimenRes
        public static final int appcompat_dialog_background_inset = 1806;

        @androidx.annotation.DimenRes
        public static final int applied_color_dimemsion = 1807;

        @androidx.annotation.DimenRes
        public static final int bottom_bar_add_sheet_icon_container_size = 1808;

        @androidx.annotation.DimenRes
        public static final int bottom_layout_elevation = 1809;

        @androidx.annotation.DimenRes
        public static final int bottom_sheet_swipe_up_min_height = 1810;

        @androidx.annotation.DimenRes
        public static final int browser_actions_context_menu_max_width = 1811;

        @androidx.annotation.DimenRes
        public static final int browser_actions_context_menu_min_padding = 1812;

        @androidx.annotation.DimenRes
        public static final int call_option_elevation = 1813;

        @androidx.annotation.DimenRes
        public static final int call_options_header_text_size = 1814;

        @androidx.annotation.DimenRes
        public static final int call_options_icon_margin_start = 1815;

        @androidx.annotation.DimenRes
        public static final int call_options_text_margin_start = 1816;

        @androidx.annotation.DimenRes
        public static final int call_options_text_size = 1817;

        @androidx.annotation.DimenRes
        public static final int card_view_elevation = 1818;

        @androidx.annotation.DimenRes
        public static final int cardview_compat_inset_shadow = 1819;

        @androidx.annotation.DimenRes
        public static final int cardview_default_elevation = 1820;

        @androidx.annotation.DimenRes
        public static final int cardview_default_radius = 1821;

        @androidx.annotation.DimenRes
        public static final int cell_edit_selection_box_border_weight = 1822;

        @androidx.annotation.DimenRes
        public static final int cell_edit_selection_box_weight = 1823;

        @androidx.annotation.DimenRes
        public static final int cell_lock_selection_stroke_width = 1824;

        @androidx.annotation.DimenRes
        public static final int clear_floating_window_height = 1825;

        @androidx.annotation.DimenRes
        public static final int clear_floating_window_width = 1826;

        @androidx.annotation.DimenRes
        public static final int clock_face_margin_start = 1827;

        @androidx.annotation.DimenRes
        public static final int close_add_comment_frame_size = 1828;

        @androidx.annotation.DimenRes
        public static final int color_format_popup_height = 1829;

        @androidx.annotation.DimenRes
        public static final int color_format_popup_width = 1830;

        @androidx.annotation.DimenRes
        public static final int color_layout_margin = 1831;

        @androidx.annotation.DimenRes
        public static final int color_separator_view_height = 1832;

        @androidx.annotation.DimenRes
        public static final int comment_bottom_bar_height = 1833;

        @androidx.annotation.DimenRes
        public static final int comment_bottom_navigation_height = 1834;

        @androidx.annotation.DimenRes
        public static final int comment_dialog_width = 1835;

        @androidx.annotation.DimenRes
        public static final int comment_filter_type_text_height = 1836;

        @androidx.annotation.DimenRes
        public static final int comment_label_margin_start = 1837;

        @androidx.annotation.DimenRes
        public static final int comment_owner_photo_size = 1838;

        @androidx.annotation.DimenRes
        public static final int comment_status_text_size = 1839;

        @androidx.annotation.DimenRes
        public static final int comment_status_view_height = 1840;

        @androidx.annotation.DimenRes
        public static final int comment_user_padding_start = 1841;

        @androidx.annotation.DimenRes
        public static final int comment_user_photo_size = 1842;

        @androidx.annotation.DimenRes
        public static final int comments_dialog_height = 1843;

        @androidx.annotation.DimenRes
        public static final int compat_button_inset_horizontal_material = 1844;

        @androidx.annotation.DimenRes
        public static final int compat_button_inset_vertical_material = 1845;

        @androidx.annotation.DimenRes
        public static final int compat_button_padding_horizontal_material = 1846;

        @androidx.annotation.DimenRes
        public static final int compat_button_padding_vertical_material = 1847;

        @androidx.annotation.DimenRes
        public static final int compat_control_corner_material = 1848;

        @androidx.annotation.DimenRes
        public static final int compat_notification_large_icon_max_height = 1849;

        @androidx.annotation.DimenRes
        public static final int compat_notification_large_icon_max_width = 1850;

        @androidx.annotation.DimenRes
        public static final int context_menu_container_elevation = 1851;

        @androidx.annotation.DimenRes
        public static final int context_menu_margin_bottom = 1852;

        @androidx.annotation.DimenRes
        public static final int context_menu_margin_right = 1853;

        @androidx.annotation.DimenRes
        public static final int copy_paste_selection_box_border_weight = 1854;

        @androidx.annotation.DimenRes
        public static final int date_time_fab_margin = 1855;

        @androidx.annotation.DimenRes
        public static final int default_dimension = 1856;

        @androidx.annotation.DimenRes
        public static final int design_appbar_elevation = 1857;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_active_item_max_width = 1858;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_active_item_min_width = 1859;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_active_text_size = 1860;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_elevation = 1861;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_height = 1862;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_icon_size = 1863;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_item_max_width = 1864;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_item_min_width = 1865;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_label_padding = 1866;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_margin = 1867;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_shadow_height = 1868;

        @androidx.annotation.DimenRes
        public static final int design_bottom_navigation_text_size = 1869;

        @androidx.annotation.DimenRes
        public static final int design_bottom_sheet_elevation = 1870;

        @androidx.annotation.DimenRes
        public static final int design_bottom_sheet_modal_elevation = 1871;

        @androidx.annotation.DimenRes
        public static final int design_bottom_sheet_peek_height_min = 1872;

        @androidx.annotation.DimenRes
        public static final int design_fab_border_width = 1873;

        @androidx.annotation.DimenRes
        public static final int design_fab_elevation = 1874;

        @androidx.annotation.DimenRes
        public static final int design_fab_image_size = 1875;

        @androidx.annotation.DimenRes
        public static final int design_fab_size_mini = 1876;

        @androidx.annotation.DimenRes
        public static final int design_fab_size_normal = 1877;

        @androidx.annotation.DimenRes
        public static final int design_fab_translation_z_hovered_focused = 1878;

        @androidx.annotation.DimenRes
        public static final int design_fab_translation_z_pressed = 1879;

        @androidx.annotation.DimenRes
        public static final int design_navigation_elevation = 1880;

        @androidx.annotation.DimenRes
        public static final int design_navigation_icon_padding = 1881;

        @androidx.annotation.DimenRes
        public static final int design_navigation_icon_size = 1882;

        @androidx.annotation.DimenRes
        public static final int design_navigation_item_horizontal_padding = 1883;

        @androidx.annotation.DimenRes
        public static final int design_navigation_item_icon_padding = 1884;

        @androidx.annotation.DimenRes
        public static final int design_navigation_max_width = 1885;

        @androidx.annotation.DimenRes
        public static final int design_navigation_padding_bottom = 1886;

        @androidx.annotation.DimenRes
        public static final int design_navigation_separator_vertical_padding = 1887;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_action_inline_max_width = 1888;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_action_text_color_alpha = 1889;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_background_corner_radius = 1890;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_elevation = 1891;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_extra_spacing_horizontal = 1892;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_max_width = 1893;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_min_width = 1894;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_padding_horizontal = 1895;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_padding_vertical = 1896;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_padding_vertical_2lines = 1897;

        @androidx.annotation.DimenRes
        public static final int design_snackbar_text_size = 1898;

        @androidx.annotation.DimenRes
        public static final int design_tab_max_width = 1899;

        @androidx.annotation.DimenRes
        public static final int design_tab_scrollable_min_width = 1900;

        @androidx.annotation.DimenRes
        public static final int design_tab_text_size = 1901;

        @androidx.annotation.DimenRes
        public static final int design_tab_text_size_2line = 1902;

        @androidx.annotation.DimenRes
        public static final int design_textinput_caption_translate_y = 1903;

        @androidx.annotation.DimenRes
        public static final int disabled_alpha_material_dark = 1904;

        @androidx.annotation.DimenRes
        public static final int disabled_alpha_material_light = 1905;

        @androidx.annotation.DimenRes
        public static final int doc_listing_icon_dimension = 1906;

        @androidx.annotation.DimenRes
        public static final int doc_options_option_height = 1907;

        @androidx.annotation.DimenRes
        public static final int dp_6 = 1908;

        @androidx.annotation.DimenRes
        public static final int editor_doc_rename_action_margin_end = 1909;

        @androidx.annotation.DimenRes
        public static final int editor_home_tab_layout_height = 1910;

        @androidx.annotation.DimenRes
        public static final int editor_icon_container_dimension = 1911;

        @androidx.annotation.DimenRes
        public static final int editor_icon_dimension = 1912;

        @androidx.annotation.DimenRes
        public static final int editor_more_option_icon_width = 1913;

        @androidx.annotation.DimenRes
        public static final int editor_title_margin_end = 1914;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_height = 1915;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_icon_container_dimension = 1916;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_icon_container_height = 1917;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_icon_touch_area = 1918;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_more_icon_container_width = 1919;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_more_option_padding_end = 1920;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_title_margin_bottom = 1921;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_title_margin_top = 1922;

        @androidx.annotation.DimenRes
        public static final int editor_toolbar_touch_area = 1923;

        @androidx.annotation.DimenRes
        public static final int elevation_radius = 1924;

        @androidx.annotation.DimenRes
        public static final int elevation_xy = 1925;

        @androidx.annotation.DimenRes
        public static final int end_of_search_icon_size = 1926;

        @androidx.annotation.DimenRes
        public static final int error_dialog_close = 1927;

        @androidx.annotation.DimenRes
        public static final int export_dialog_height = 1928;

        @androidx.annotation.DimenRes
        public static final int export_dialog_width = 1929;

        @androidx.annotation.DimenRes
        public static final int fab_margin = 1930;

        @androidx.annotation.DimenRes
        public static final int fastscroll_default_thickness = 1931;

        @androidx.annotation.DimenRes
        public static final int fastscroll_margin = 1932;

        @androidx.annotation.DimenRes
        public static final int fastscroll_minimum_range = 1933;

        @androidx.annotation.DimenRes
        public static final int fill_color_header_elevation = 1934;

        @androidx.annotation.DimenRes
        public static final int fill_color_header_margin_start = 1935;

        @androidx.annotation.DimenRes
        public static final int fill_color_sub_headings_text_size = 1936;

        @androidx.annotation.DimenRes
        public static final int find_alone_visible = 1937;

        @androidx.annotation.DimenRes
        public static final int find_field_height = 1938;

        @androidx.annotation.DimenRes
        public static final int find_field_margin_end = 1939;

        @androidx.annotation.DimenRes
        public static final int find_field_margin_start = 1940;

        @androidx.annotation.DimenRes
        public static final int find_field_width = 1941;

        @androidx.annotation.DimenRes
        public static final int find_icon_touchable_area = 1942;

        @androidx.annotation.DimenRes
        public static final int find_icons_dimension = 1943;

        @androidx.annotation.DimenRes
        public static final int find_layout_height = 1944;

        @androidx.annotation.DimenRes
        public static final int find_layout_landscape_height = 1945;

        @androidx.annotation.DimenRes
        public static final int find_layout_padding_bottom = 1946;

        @androidx.annotation.DimenRes
        public static final int find_layout_padding_start_end = 1947;

        @androidx.annotation.DimenRes
        public static final int find_layout_padding_top = 1948;

        @androidx.annotation.DimenRes
        public static final int find_next_margin_end = 1949;

        @androidx.annotation.DimenRes
        public static final int find_next_margin_start = 1950;

        @androidx.annotation.DimenRes
        public static final int find_next_margin_start_end_land = 1951;

        @androidx.annotation.DimenRes
        public static final int find_options_popup_height = 1952;

        @androidx.annotation.DimenRes
        public static final int find_options_popup_width = 1953;

        @androidx.annotation.DimenRes
        public static final int find_options_title_margin_start = 1954;

        @androidx.annotation.DimenRes
        public static final int find_options_title_text_size = 1955;

        @androidx.annotation.DimenRes
        public static final int find_previous_margin_end_land = 1956;

        @androidx.annotation.DimenRes
        public static final int find_previous_margin_start = 1957;

        @androidx.annotation.DimenRes
        public static final int find_previous_margin_start_land = 1958;

        @androidx.annotation.DimenRes
        public static final int find_previous_next_icon_container = 1959;

        @androidx.annotation.DimenRes
        public static final int find_replace_alone_visible = 1960;

        @androidx.annotation.DimenRes
        public static final int find_replace_input_bar_visible = 1961;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_heading_text_size = 1962;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_padding_end = 1963;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_padding_start = 1964;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_content_text_size = 1965;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_divider_margin_start = 1966;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_each_item_height = 1967;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_section_2_margin_top = 1968;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_section_3_margin_bottom = 1969;

        @androidx.annotation.DimenRes
        public static final int find_replace_options_section_heading_height = 1970;

        @androidx.annotation.DimenRes
        public static final int find_replace_section_1_margin_top = 1971;

        @androidx.annotation.DimenRes
        public static final int find_settings_margin_start = 1972;

        @androidx.annotation.DimenRes
        public static final int find_visible = 1973;

        @androidx.annotation.DimenRes
        public static final int floating_window_height = 1974;

        @androidx.annotation.DimenRes
        public static final int floating_window_width = 1975;

        @androidx.annotation.DimenRes
        public static final int font_editor_toolbar_touch_area = 1976;

        @androidx.annotation.DimenRes
        public static final int font_options_header_text_size = 1977;

        @androidx.annotation.DimenRes
        public static final int font_size_14_dp = 1978;

        @androidx.annotation.DimenRes
        public static final int font_size_container_width = 1979;

        @androidx.annotation.DimenRes
        public static final int font_style_container_width = 1980;

        @androidx.annotation.DimenRes
        public static final int formula_bar_height = 1981;

        @androidx.annotation.DimenRes
        public static final int formula_bar_look_alike_height = 1982;

        @androidx.annotation.DimenRes
        public static final int formula_bar_text_size = 1983;

        @androidx.annotation.DimenRes
        public static final int formula_bar_view_height = 1984;

        @androidx.annotation.DimenRes
        public static final int formula_bar_view_max_height = 1985;

        @androidx.annotation.DimenRes
        public static final int fx_icon_container_width = 1986;

        @androidx.annotation.DimenRes
        public static final int header_resize_img_size = 1987;

        @androidx.annotation.DimenRes
        public static final int highlight_alpha_material_colored = 1988;

        @androidx.annotation.DimenRes
        public static final int highlight_alpha_material_dark = 1989;

        @androidx.annotation.DimenRes
        public static final int highlight_alpha_material_light = 1990;

        @androidx.annotation.DimenRes
        public static final int hint_alpha_material_dark = 1991;

        @androidx.annotation.DimenRes
        public static final int hint_alpha_material_light = 1992;

        @androidx.annotation.DimenRes
        public static final int hint_pressed_alpha_material_dark = 1993;

        @androidx.annotation.DimenRes
        public static final int hint_pressed_alpha_material_light = 1994;

        @androidx.annotation.DimenRes
        public static final int home_tab_each_item_layout_height = 1995;

        @androidx.annotation.DimenRes
        public static final int home_tab_frame_size = 1996;

        @androidx.annotation.DimenRes
        public static final int home_tab_icons_margin = 1997;

        @androidx.annotation.DimenRes
        public static final int home_view_tab_text_size = 1998;

        @androidx.annotation.DimenRes
        public static final int hovered_sheet_tab_elevation = 1999;

        @androidx.annotation.DimenRes
        public static final int hyperlink_open_menu_textSize = 2000;

        @androidx.annotation.DimenRes
        public static final int icon_size_24dp = 2001;

        @androidx.annotation.DimenRes
        public static final int icon_width_height = 2002;

        @androidx.annotation.DimenRes
        public static final int image_view_frame_size = 2003;

        @androidx.annotation.DimenRes
        public static final int insert_delete_floating_window_height = 2004;

        @androidx.annotation.DimenRes
        public static final int insert_delete_floating_window_width = 2005;

        @androidx.annotation.DimenRes
        public static final int insert_delete_layout_max_height = 2006;

        @androidx.annotation.DimenRes
        public static final int install_banner_height = 2007;

        @androidx.annotation.DimenRes
        public static final int install_banner_tablet_width = 2008;

        /**
         * This is the highest value in the group. A field added after it in name order would keep
         * the sequence contiguous at 2010. A field added anywhere else has no free value between
         * its neighbours, so keeping the ordering would mean renumbering every later field.
         */
        @androidx.annotation.DimenRes
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2009;

    }

}
