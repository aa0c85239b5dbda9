package com.zoho.sheet.android.viewer;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;

/**
 * Resource ID constants, including the drawable and dimension resource IDs.
 */
public final class R2 {
  /**
   * Dimension IDs run from 1673 to 1695 with no gaps: 23 entries, each one greater than the one
   * before, in alphabetical order of name. Adding an entry in the middle while keeping that
   * pattern changes the value of every entry after it.
   */
  public static final class dimen {
    /**
     * Each field is a static final int set from a literal, so Java treats it as a compile-time
     * constant. Code that reads it gets the number copied in at compile time. If a value here
     * changes, every class that uses it must be recompiled, or it keeps the old number. Because
     * these are constants, they can also be used as switch case labels and annotation arguments.
     */
    @DimenRes
    public static final int abc_action_bar_content_inset_material = 1673;

    @DimenRes
    public static final int abc_action_bar_content_inset_with_nav = 1674;

    @DimenRes
    public static final int abc_action_bar_default_height_material = 1675;

    @DimenRes
    public static final int abc_action_bar_default_padding_end_material = 1676;

    @DimenRes
    public static final int abc_action_bar_default_padding_start_material = 1677;

    @DimenRes
    public static final int abc_action_bar_elevation_material = 1678;

    @DimenRes
    public static final int abc_action_bar_icon_vertical_padding_material = 1679;

    @DimenRes
    public static final int abc_action_bar_overflow_padding_end_material = 1680;

    @DimenRes
    public static final int abc_action_bar_overflow_padding_start_material = 1681;

    @DimenRes
    public static final int abc_action_bar_stacked_max_height = 1682;

    @DimenRes
    public static final int abc_action_bar_stacked_tab_max_width = 1683;

    @DimenRes
    public static final int abc_action_bar_subtitle_bottom_margin_material = 1684;

    @DimenRes
    public static final int abc_action_bar_subtitle_top_margin_material = 1685;

    @DimenRes
    public static final int abc_action_button_min_height_material = 1686;

    @DimenRes
    public static final int abc_action_button_min_width_material = 1687;

    @DimenRes
    public static final int abc_action_button_min_width_overflow_material = 1688;

    @DimenRes
    public static final int abc_alert_dialog_button_bar_height = 1689;

    @DimenRes
    public static final int abc_alert_dialog_button_dimen = 1690;

    @DimenRes
    public static final int abc_button_inset_horizontal_material = 1691;

    @DimenRes
    public static final int abc_button_inset_vertical_material = 1692;

    @DimenRes
    public static final int abc_button_padding_horizontal_material = 1693;

    @DimenRes
    public static final int abc_button_padding_vertical_material = 1694;

    /**
     * This is the last dimension ID, at 1695. The drawable IDs start at 2300, so the two groups do
     * not overlap, and within this file a value belongs to only one field.
     */
    @DimenRes
    public static final int abc_cascading_menus_min_smallest_width = 1695;
  }

  /**
   * Drawable IDs run from 2300 to 2558 with no gaps: 259 entries, ascending in alphabetical order
   * of name. No value here is also used by a dimension ID above. As with the dimensions, inserting
   * a name keeps the run consecutive only if every later value is shifted up by one.
   */
  public static final class drawable {
    @DrawableRes
    public static final int abc_ab_share_pack_mtrl_alpha = 2300;

    @DrawableRes
    public static final int abc_action_bar_item_background_material = 2301;

    @DrawableRes
    public static final int abc_btn_borderless_material = 2302;

    @DrawableRes
    public static final int abc_btn_check_material = 2303;

    @DrawableRes
    public static final int abc_btn_check_material_anim = 2304;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_000 = 2305;

    @DrawableRes
    public static final int abc_btn_check_to_on_mtrl_015 = 2306;

    @DrawableRes
    public static final int abc_btn_colored_material = 2307;

    @DrawableRes
    public static final int abc_btn_default_mtrl_shape = 2308;

    @DrawableRes
    public static final int abc_btn_radio_material = 2309;

    @DrawableRes
    public static final int abc_btn_radio_material_anim = 2310;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_000 = 2311;

    @DrawableRes
    public static final int abc_btn_radio_to_on_mtrl_015 = 2312;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2313;

    @DrawableRes
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2314;

    @DrawableRes
    public static final int abc_cab_background_internal_bg = 2315;

    @DrawableRes
    public static final int abc_cab_background_top_material = 2316;

    @DrawableRes
    public static final int abc_cab_background_top_mtrl_alpha = 2317;

    @DrawableRes
    public static final int abc_control_background_material = 2318;

    @DrawableRes
    public static final int abc_dialog_material_background = 2319;

    @DrawableRes
    public static final int abc_edit_text_material = 2320;

    @DrawableRes
    public static final int abc_ic_ab_back_material = 2321;

    @DrawableRes
    public static final int abc_ic_arrow_drop_right_black_24dp = 2322;

    @DrawableRes
    public static final int abc_ic_clear_material = 2323;

    @DrawableRes
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2324;

    @DrawableRes
    public static final int abc_ic_go_search_api_material = 2325;

    @DrawableRes
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2326;

    @DrawableRes
    public static final int abc_ic_menu_cut_mtrl_alpha = 2327;

    @DrawableRes
    public static final int abc_ic_menu_overflow_material = 2328;

    @DrawableRes
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2329;

    @DrawableRes
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2330;

    @DrawableRes
    public static final int abc_ic_menu_share_mtrl_alpha = 2331;

    @DrawableRes
    public static final int abc_ic_search_api_material = 2332;

    @DrawableRes
    public static final int abc_ic_star_black_16dp = 2333;

    @DrawableRes
    public static final int abc_ic_star_black_36dp = 2334;

    @DrawableRes
    public static final int abc_ic_star_black_48dp = 2335;

    @DrawableRes
    public static final int abc_ic_star_half_black_16dp = 2336;

    @DrawableRes
    public static final int abc_ic_star_half_black_36dp = 2337;

    @DrawableRes
    public static final int abc_ic_star_half_black_48dp = 2338;

    @DrawableRes
    public static final int abc_ic_voice_search_api_material = 2339;

    @DrawableRes
    public static final int abc_item_background_holo_dark = 2340;

    @DrawableRes
    public static final int abc_item_background_holo_light = 2341;

    @DrawableRes
    public static final int abc_list_divider_material = 2342;

    @DrawableRes
    public static final int abc_list_divider_mtrl_alpha = 2343;

    @DrawableRes
    public static final int abc_list_focused_holo = 2344;

    @DrawableRes
    public static final int abc_list_longpressed_holo = 2345;

    @DrawableRes
    public static final int abc_list_pressed_holo_dark = 2346;

    @DrawableRes
    public static final int abc_list_pressed_holo_light = 2347;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_dark = 2348;

    @DrawableRes
    public static final int abc_list_selector_background_transition_holo_light = 2349;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_dark = 2350;

    @DrawableRes
    public static final int abc_list_selector_disabled_holo_light = 2351;

    @DrawableRes
    public static final int abc_list_selector_holo_dark = 2352;

    @DrawableRes
    public static final int abc_list_selector_holo_light = 2353;

    @DrawableRes
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2354;

    @DrawableRes
    public static final int abc_popup_background_mtrl_mult = 2355;

    @DrawableRes
    public static final int abc_ratingbar_indicator_material = 2356;

    @DrawableRes
    public static final int abc_ratingbar_material = 2357;

    @DrawableRes
    public static final int abc_ratingbar_small_material = 2358;

    @DrawableRes
    public static final int abc_scrubber_control_off_mtrl_alpha = 2359;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2360;

    @DrawableRes
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2361;

    @DrawableRes
    public static final int abc_scrubber_primary_mtrl_alpha = 2362;

    @DrawableRes
    public static final int abc_scrubber_track_mtrl_alpha = 2363;

    @DrawableRes
    public static final int abc_seekbar_thumb_material = 2364;

    @DrawableRes
    public static final int abc_seekbar_tick_mark_material = 2365;

    @DrawableRes
    public static final int abc_seekbar_track_material = 2366;

    @DrawableRes
    public static final int abc_spinner_mtrl_am_alpha = 2367;

    @DrawableRes
    public static final int abc_spinner_textfield_background_material = 2368;

    @DrawableRes
    public static final int abc_switch_thumb_material = 2369;

    @DrawableRes
    public static final int abc_switch_track_mtrl_alpha = 2370;

    @DrawableRes
    public static final int abc_tab_indicator_material = 2371;

    @DrawableRes
    public static final int abc_tab_indicator_mtrl_alpha = 2372;

    @DrawableRes
    public static final int abc_text_cursor_material = 2373;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_dark = 2374;

    @DrawableRes
    public static final int abc_text_select_handle_left_mtrl_light = 2375;

    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_dark = 2376;

    @DrawableRes
    public static final int abc_text_select_handle_middle_mtrl_light = 2377;

    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_dark = 2378;

    @DrawableRes
    public static final int abc_text_select_handle_right_mtrl_light = 2379;

    @DrawableRes
    public static final int abc_textfield_activated_mtrl_alpha = 2380;

    @DrawableRes
    public static final int abc_textfield_default_mtrl_alpha = 2381;

    @DrawableRes
    public static final int abc_textfield_search_activated_mtrl_alpha = 2382;

    @DrawableRes
    public static final int abc_textfield_search_default_mtrl_alpha = 2383;

    @DrawableRes
    public static final int abc_textfield_search_material = 2384;

    @DrawableRes
    public static final int abc_vector_test = 2385;

    /**
     * The ordering is strictly by name, not by prefix family. So entries without the leading
     * prefix used above continue the same numbering, starting at 2386, right after the last such
     * entry at 2385.
     */
    @DrawableRes
    public static final int appbar_menu_bg = 2386;

    @DrawableRes
    public static final int avd_hide_password = 2387;

    @DrawableRes
    public static final int avd_show_password = 2388;

    @DrawableRes
    public static final int bg_circle_black = 2389;

    @DrawableRes
    public static final int bg_formula_bar_rectangle = 2390;

    @DrawableRes
    public static final int bg_ole_frame_border = 2391;

    @DrawableRes
    public static final int bg_ole_selection_border = 2392;

    @DrawableRes
    public static final int bg_suggestion_list = 2393;

    @DrawableRes
    public static final int btn_checkbox_checked_mtrl = 2394;

    @DrawableRes
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2395;

    @DrawableRes
    public static final int btn_checkbox_unchecked_mtrl = 2396;

    @DrawableRes
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2397;

    @DrawableRes
    public static final int btn_radio_off_mtrl = 2398;

    @DrawableRes
    public static final int btn_radio_off_to_on_mtrl_animation = 2399;

    @DrawableRes
    public static final int btn_radio_on_mtrl = 2400;

    @DrawableRes
    public static final int btn_radio_on_to_off_mtrl_animation = 2401;

    @DrawableRes
    public static final int call_option_bg = 2402;

    @DrawableRes
    public static final int design_bottom_navigation_item_background = 2403;

    @DrawableRes
    public static final int design_fab_background = 2404;

    @DrawableRes
    public static final int design_ic_visibility = 2405;

    @DrawableRes
    public static final int design_ic_visibility_off = 2406;

    @DrawableRes
    public static final int design_password_eye = 2407;

    @DrawableRes
    public static final int design_snackbar_background = 2408;

    @DrawableRes
    public static final int find_replace_button_rect = 2409;

    @DrawableRes
    public static final int functions_bg = 2410;

    @DrawableRes
    public static final int ic_arrow_down_24dp = 2411;

    @DrawableRes
    public static final int ic_mtrl_checked_circle = 2412;

    @DrawableRes
    public static final int ic_mtrl_chip_checked_black = 2413;

    @DrawableRes
    public static final int ic_mtrl_chip_checked_circle = 2414;

    @DrawableRes
    public static final int ic_mtrl_chip_close_circle = 2415;

    @DrawableRes
    public static final int material_ic_calendar_black_24dp = 2416;

    @DrawableRes
    public static final int material_ic_clear_black_24dp = 2417;

    @DrawableRes
    public static final int material_ic_edit_black_24dp = 2418;

    @DrawableRes
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2419;

    @DrawableRes
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2420;

    @DrawableRes
    public static final int material_ic_menu_arrow_down_black_24dp = 2421;

    @DrawableRes
    public static final int material_ic_menu_arrow_up_black_24dp = 2422;

    @DrawableRes
    public static final int mtrl_dialog_background = 2423;

    @DrawableRes
    public static final int mtrl_dropdown_arrow = 2424;

    @DrawableRes
    public static final int mtrl_ic_arrow_drop_down = 2425;

    @DrawableRes
    public static final int mtrl_ic_arrow_drop_up = 2426;

    @DrawableRes
    public static final int mtrl_ic_cancel = 2427;

    @DrawableRes
    public static final int mtrl_ic_error = 2428;

    @DrawableRes
    public static final int mtrl_popupmenu_background = 2429;

    @DrawableRes
    public static final int mtrl_popupmenu_background_dark = 2430;

    @DrawableRes
    public static final int mtrl_tabs_default_indicator = 2431;

    @DrawableRes
    public static final int name_label = 2432;

    @DrawableRes
    public static final int navigation_empty_icon = 2433;

    @DrawableRes
    public static final int new_label_bg = 2434;

    @DrawableRes
    public static final int notification_action_background = 2435;

    @DrawableRes
    public static final int notification_bg = 2436;

    @DrawableRes
    public static final int notification_bg_low = 2437;

    @DrawableRes
    public static final int notification_bg_low_normal = 2438;

    @DrawableRes
    public static final int notification_bg_low_pressed = 2439;

    @DrawableRes
    public static final int notification_bg_normal = 2440;

    @DrawableRes
    public static final int notification_bg_normal_pressed = 2441;

    @DrawableRes
    public static final int notification_icon_background = 2442;

    @DrawableRes
    public static final int notification_rounded_bg = 2443;

    @DrawableRes
    public static final int notification_template_icon_bg = 2444;

    @DrawableRes
    public static final int notification_template_icon_low_bg = 2445;

    @DrawableRes
    public static final int notification_tile_bg = 2446;

    @DrawableRes
    public static final int notify_panel_notification_icon_bg = 2447;

    @DrawableRes
    public static final int ole_btn_bg = 2448;

    @DrawableRes
    public static final int preference_list_divider_material = 2449;

    @DrawableRes
    public static final int round_blue_bordered_rect = 2450;

    @DrawableRes
    public static final int rounded_rect_with_fill = 2451;

    @DrawableRes
    public static final int rounded_rectangle = 2452;

    @DrawableRes
    public static final int saving_bg = 2453;

    @DrawableRes
    public static final int scroll_handler_background = 2454;

    @DrawableRes
    public static final int sheet_tabs_layout_background = 2455;

    @DrawableRes
    public static final int sm_context_menu_bg = 2456;

    @DrawableRes
    public static final int sm_ic_back = 2457;

    @DrawableRes
    public static final int sm_ic_more_vert = 2458;

    @DrawableRes
    public static final int test_custom_background = 2459;

    @DrawableRes
    public static final int tooltip_frame_dark = 2460;

    @DrawableRes
    public static final int tooltip_frame_light = 2461;

    @DrawableRes
    public static final int zs_ic_add_white = 2462;

    @DrawableRes
    public static final int zs_ic_arrow_down = 2463;

    @DrawableRes
    public static final int zs_ic_arrow_drop_down_black = 2464;

    @DrawableRes
    public static final int zs_ic_arrow_right = 2465;

    @DrawableRes
    public static final int zs_ic_arrow_up = 2466;

    @DrawableRes
    public static final int zs_ic_arrow_upward = 2467;

    @DrawableRes
    public static final int zs_ic_arrows_left = 2468;

    @DrawableRes
    public static final int zs_ic_arrows_right = 2469;

    @DrawableRes
    public static final int zs_ic_back = 2470;

    @DrawableRes
    public static final int zs_ic_call = 2471;

    @DrawableRes
    public static final int zs_ic_check_off = 2472;

    @DrawableRes
    public static final int zs_ic_check_on = 2473;

    @DrawableRes
    public static final int zs_ic_chevron_left_black = 2474;

    @DrawableRes
    public static final int zs_ic_chevron_right_black = 2475;

    @DrawableRes
    public static final int zs_ic_close = 2476;

    @DrawableRes
    public static final int zs_ic_close_round = 2477;

    @DrawableRes
    public static final int zs_ic_comment_empty_state = 2478;

    @DrawableRes
    public static final int zs_ic_comments_resolved = 2479;

    @DrawableRes
    public static final int zs_ic_contact = 2480;

    @DrawableRes
    public static final int zs_ic_date_range_black_24dp = 2481;

    @DrawableRes
    public static final int zs_ic_default_user_dp = 2482;

    @DrawableRes
    public static final int zs_ic_down_filter_img = 2483;

    @DrawableRes
    public static final int zs_ic_end_of_search = 2484;

    @DrawableRes
    public static final int zs_ic_exit_fullscreen = 2485;

    @DrawableRes
    public static final int zs_ic_expand_more_black_24dp = 2486;

    @DrawableRes
    public static final int zs_ic_fb_newline = 2487;

    @DrawableRes
    public static final int zs_ic_filter_arrow_down = 2488;

    @DrawableRes
    public static final int zs_ic_filter_arrow_up = 2489;

    @DrawableRes
    public static final int zs_ic_filter_comments = 2490;

    @DrawableRes
    public static final int zs_ic_filter_down = 2491;

    @DrawableRes
    public static final int zs_ic_filter_with_arrow = 2492;

    @DrawableRes
    public static final int zs_ic_format = 2493;

    @DrawableRes
    public static final int zs_ic_fx = 2494;

    @DrawableRes
    public static final int zs_ic_image_load = 2495;

    @DrawableRes
    public static final int zs_ic_info_outline_black_24dp = 2496;

    @DrawableRes
    public static final int zs_ic_is_angry = 2497;

    @DrawableRes
    public static final int zs_ic_is_arrow = 2498;

    @DrawableRes
    public static final int zs_ic_is_brokenheart = 2499;

    @DrawableRes
    public static final int zs_ic_is_cloud = 2500;

    @DrawableRes
    public static final int zs_ic_is_cross = 2501;

    @DrawableRes
    public static final int zs_ic_is_diamond = 2502;

    @DrawableRes
    public static final int zs_ic_is_dislike = 2503;

    @DrawableRes
    public static final int zs_ic_is_exclamation = 2504;

    @DrawableRes
    public static final int zs_ic_is_filledheart = 2505;

    @DrawableRes
    public static final int zs_ic_is_flag = 2506;

    @DrawableRes
    public static final int zs_ic_is_halfheart = 2507;

    @DrawableRes
    public static final int zs_ic_is_halfpie = 2508;

    @DrawableRes
    public static final int zs_ic_is_halfstar = 2509;

    @DrawableRes
    public static final int zs_ic_is_heart = 2510;

    @DrawableRes
    public static final int zs_ic_is_like = 2511;

    @DrawableRes
    public static final int zs_ic_is_neutral = 2512;

    @DrawableRes
    public static final int zs_ic_is_pie = 2513;

    @DrawableRes
    public static final int zs_ic_is_quarterpie = 2514;

    @DrawableRes
    public static final int zs_ic_is_rain = 2515;

    @DrawableRes
    public static final int zs_ic_is_rectangle = 2516;

    @DrawableRes
    public static final int zs_ic_is_round = 2517;

    @DrawableRes
    public static final int zs_ic_is_roundedrect = 2518;

    @DrawableRes
    public static final int zs_ic_is_sad = 2519;

    @DrawableRes
    public static final int zs_ic_is_smile = 2520;

    @DrawableRes
    public static final int zs_ic_is_star = 2521;

    @DrawableRes
    public static final int zs_ic_is_sun = 2522;

    @DrawableRes
    public static final int zs_ic_is_threequarterpie = 2523;

    @DrawableRes
    public static final int zs_ic_is_thunder = 2524;

    @DrawableRes
    public static final int zs_ic_is_tick = 2525;

    @DrawableRes
    public static final int zs_ic_is_triangle = 2526;

    @DrawableRes
    public static final int zs_ic_is_wind = 2527;

    @DrawableRes
    public static final int zs_ic_is_wow = 2528;

    @DrawableRes
    public static final int zs_ic_like_comment = 2529;

    @DrawableRes
    public static final int zs_ic_link = 2530;

    @DrawableRes
    public static final int zs_ic_location = 2531;

    @DrawableRes
    public static final int zs_ic_lock = 2532;

    @DrawableRes
    public static final int zs_ic_lock_cell_icon = 2533;

    @DrawableRes
    public static final int zs_ic_lock_sheet = 2534;

    @DrawableRes
    public static final int zs_ic_messenger = 2535;

    @DrawableRes
    public static final int zs_ic_more = 2536;

    @DrawableRes
    public static final int zs_ic_more_colors = 2537;

    @DrawableRes
    public static final int zs_ic_more_vert = 2538;

    @DrawableRes
    public static final int zs_ic_phone = 2539;

    @DrawableRes
    public static final int zs_ic_printer = 2540;

    @DrawableRes
    public static final int zs_ic_reply_icon = 2541;

    @DrawableRes
    public static final int zs_ic_resize_handler = 2542;

    @DrawableRes
    public static final int zs_ic_save = 2543;

    @DrawableRes
    public static final int zs_ic_scroll_handler_expanded = 2544;

    @DrawableRes
    public static final int zs_ic_scroll_handler_initial = 2545;

    @DrawableRes
    public static final int zs_ic_sel_circle = 2546;

    @DrawableRes
    public static final int zs_ic_select_all = 2547;

    @DrawableRes
    public static final int zs_ic_settings_white = 2548;

    @DrawableRes
    public static final int zs_ic_tab_key = 2549;

    @DrawableRes
    public static final int zs_ic_telephone_link = 2550;

    @DrawableRes
    public static final int zs_ic_tick = 2551;

    @DrawableRes
    public static final int zs_ic_triangle = 2552;

    @DrawableRes
    public static final int zs_ic_up_filter_img = 2553;

    @DrawableRes
    public static final int zs_install_app_icon = 2554;

    @DrawableRes
    public static final int zs_install_banner_bg = 2555;

    @DrawableRes
    public static final int zs_install_banner_icon_bg = 2556;

    @DrawableRes
    public static final int zs_install_button_bg = 2557;

    /**
     * This is the last drawable ID, at 2558. A new drawable that sorts after this name would take
     * 2559. A name that sorts earlier would take this value's slot and push the later values up.
     */
    @DrawableRes
    public static final int zs_ph_img_loading_failed = 2558;
  }
}
