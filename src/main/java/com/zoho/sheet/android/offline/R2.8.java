package com.zoho.sheet.android.offline;

import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Holds int constants for resources, grouped by resource type in nested classes. Every field is
 * static final and initialised with a literal, so each is a compile-time constant. That means it
 * can be used in annotation arguments and switch case labels. It also means javac copies the value
 * into every class that reads it, so changing any value here has no effect on already-compiled
 * callers until they are rebuilt too.
 */
public final class R2 {

    /**
     * Dimension constants. This group holds one entry, and its value 1722 lies below the drawable
     * range (2395–2660) and the id range (3350–3353). No number is shared between the three nested
     * classes, so a value alone identifies one field.
     */
    public static final class dimen {

        @DimenRes
        public static final int abc_action_bar_content_inset_material = 1722;

    }

    /**
     * Drawable constants. Values run without gaps from 2395 to 2660 in the order the fields
     * appear, which gives 266 entries (2660 - 2395 + 1). Keep them unique within the class, or two
     * names would become indistinguishable to any code that compares or switches on them.
     * Inserting a new name in the middle and renumbering would shift every later value by one.
     * Because the values are inlined, every dependent class would then need recompiling.
     */
    public static final class drawable {

        @DrawableRes
        public static final int abc_ab_share_pack_mtrl_alpha = 2395;
        @DrawableRes
        public static final int abc_action_bar_item_background_material = 2396;
        @DrawableRes
        public static final int abc_btn_borderless_material = 2397;
        @DrawableRes
        public static final int abc_btn_check_material = 2398;
        @DrawableRes
        public static final int abc_btn_check_material_anim = 2399;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_000 = 2400;
        @DrawableRes
        public static final int abc_btn_check_to_on_mtrl_015 = 2401;
        @DrawableRes
        public static final int abc_btn_colored_material = 2402;
        @DrawableRes
        public static final int abc_btn_default_mtrl_shape = 2403;
        @DrawableRes
        public static final int abc_btn_radio_material = 2404;
        @DrawableRes
        public static final int abc_btn_radio_material_anim = 2405;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_000 = 2406;
        @DrawableRes
        public static final int abc_btn_radio_to_on_mtrl_015 = 2407;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00001 = 2408;
        @DrawableRes
        public static final int abc_btn_switch_to_on_mtrl_00012 = 2409;
        @DrawableRes
        public static final int abc_cab_background_internal_bg = 2410;
        @DrawableRes
        public static final int abc_cab_background_top_material = 2411;
        @DrawableRes
        public static final int abc_cab_background_top_mtrl_alpha = 2412;
        @DrawableRes
        public static final int abc_control_background_material = 2413;
        @DrawableRes
        public static final int abc_dialog_material_background = 2414;
        @DrawableRes
        public static final int abc_edit_text_material = 2415;
        @DrawableRes
        public static final int abc_ic_ab_back_material = 2416;
        @DrawableRes
        public static final int abc_ic_arrow_drop_right_black_24dp = 2417;
        @DrawableRes
        public static final int abc_ic_clear_material = 2418;
        @DrawableRes
        public static final int abc_ic_commit_search_api_mtrl_alpha = 2419;
        @DrawableRes
        public static final int abc_ic_go_search_api_material = 2420;
        @DrawableRes
        public static final int abc_ic_menu_copy_mtrl_am_alpha = 2421;
        @DrawableRes
        public static final int abc_ic_menu_cut_mtrl_alpha = 2422;
        @DrawableRes
        public static final int abc_ic_menu_overflow_material = 2423;
        @DrawableRes
        public static final int abc_ic_menu_paste_mtrl_am_alpha = 2424;
        @DrawableRes
        public static final int abc_ic_menu_selectall_mtrl_alpha = 2425;
        @DrawableRes
        public static final int abc_ic_menu_share_mtrl_alpha = 2426;
        @DrawableRes
        public static final int abc_ic_search_api_material = 2427;
        @DrawableRes
        public static final int abc_ic_star_black_16dp = 2428;
        @DrawableRes
        public static final int abc_ic_star_black_36dp = 2429;
        @DrawableRes
        public static final int abc_ic_star_black_48dp = 2430;
        @DrawableRes
        public static final int abc_ic_star_half_black_16dp = 2431;
        @DrawableRes
        public static final int abc_ic_star_half_black_36dp = 2432;
        @DrawableRes
        public static final int abc_ic_star_half_black_48dp = 2433;
        @DrawableRes
        public static final int abc_ic_voice_search_api_material = 2434;
        @DrawableRes
        public static final int abc_item_background_holo_dark = 2435;
        @DrawableRes
        public static final int abc_item_background_holo_light = 2436;
        @DrawableRes
        public static final int abc_list_divider_material = 2437;
        @DrawableRes
        public static final int abc_list_divider_mtrl_alpha = 2438;
        @DrawableRes
        public static final int abc_list_focused_holo = 2439;
        @DrawableRes
        public static final int abc_list_longpressed_holo = 2440;
        @DrawableRes
        public static final int abc_list_pressed_holo_dark = 2441;
        @DrawableRes
        public static final int abc_list_pressed_holo_light = 2442;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_dark = 2443;
        @DrawableRes
        public static final int abc_list_selector_background_transition_holo_light = 2444;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_dark = 2445;
        @DrawableRes
        public static final int abc_list_selector_disabled_holo_light = 2446;
        @DrawableRes
        public static final int abc_list_selector_holo_dark = 2447;
        @DrawableRes
        public static final int abc_list_selector_holo_light = 2448;
        @DrawableRes
        public static final int abc_menu_hardkey_panel_mtrl_mult = 2449;
        @DrawableRes
        public static final int abc_popup_background_mtrl_mult = 2450;
        @DrawableRes
        public static final int abc_ratingbar_indicator_material = 2451;
        @DrawableRes
        public static final int abc_ratingbar_material = 2452;
        @DrawableRes
        public static final int abc_ratingbar_small_material = 2453;
        @DrawableRes
        public static final int abc_scrubber_control_off_mtrl_alpha = 2454;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2455;
        @DrawableRes
        public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2456;
        @DrawableRes
        public static final int abc_scrubber_primary_mtrl_alpha = 2457;
        @DrawableRes
        public static final int abc_scrubber_track_mtrl_alpha = 2458;
        @DrawableRes
        public static final int abc_seekbar_thumb_material = 2459;
        @DrawableRes
        public static final int abc_seekbar_tick_mark_material = 2460;
        @DrawableRes
        public static final int abc_seekbar_track_material = 2461;
        @DrawableRes
        public static final int abc_spinner_mtrl_am_alpha = 2462;
        @DrawableRes
        public static final int abc_spinner_textfield_background_material = 2463;
        @DrawableRes
        public static final int abc_switch_thumb_material = 2464;
        @DrawableRes
        public static final int abc_switch_track_mtrl_alpha = 2465;
        @DrawableRes
        public static final int abc_tab_indicator_material = 2466;
        @DrawableRes
        public static final int abc_tab_indicator_mtrl_alpha = 2467;
        @DrawableRes
        public static final int abc_text_cursor_material = 2468;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_dark = 2469;
        @DrawableRes
        public static final int abc_text_select_handle_left_mtrl_light = 2470;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_dark = 2471;
        @DrawableRes
        public static final int abc_text_select_handle_middle_mtrl_light = 2472;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_dark = 2473;
        @DrawableRes
        public static final int abc_text_select_handle_right_mtrl_light = 2474;
        @DrawableRes
        public static final int abc_textfield_activated_mtrl_alpha = 2475;
        @DrawableRes
        public static final int abc_textfield_default_mtrl_alpha = 2476;
        @DrawableRes
        public static final int abc_textfield_search_activated_mtrl_alpha = 2477;
        @DrawableRes
        public static final int abc_textfield_search_default_mtrl_alpha = 2478;
        @DrawableRes
        public static final int abc_textfield_search_material = 2479;
        /**
         * Numbered in the same running sequence as its neighbours (2479 before, 2481 after).
         * Removing it would leave a hole at 2480 rather than shift the others, as long as the
         * later literals are left unchanged.
         */
        @DrawableRes
        public static final int abc_vector_test = 2480;
        @DrawableRes
        public static final int appbar_menu_bg = 2481;
        @DrawableRes
        public static final int avd_hide_password = 2482;
        @DrawableRes
        public static final int avd_show_password = 2483;
        @DrawableRes
        public static final int bg_circle_black = 2484;
        @DrawableRes
        public static final int bg_formula_bar_rectangle = 2485;
        @DrawableRes
        public static final int bg_ole_frame_border = 2486;
        @DrawableRes
        public static final int bg_ole_selection_border = 2487;
        @DrawableRes
        public static final int bg_suggestion_list = 2488;
        @DrawableRes
        public static final int btn_checkbox_checked_mtrl = 2489;
        @DrawableRes
        public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2490;
        @DrawableRes
        public static final int btn_checkbox_unchecked_mtrl = 2491;
        @DrawableRes
        public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2492;
        @DrawableRes
        public static final int btn_radio_off_mtrl = 2493;
        @DrawableRes
        public static final int btn_radio_off_to_on_mtrl_animation = 2494;
        @DrawableRes
        public static final int btn_radio_on_mtrl = 2495;
        @DrawableRes
        public static final int btn_radio_on_to_off_mtrl_animation = 2496;
        @DrawableRes
        public static final int call_option_bg = 2497;
        @DrawableRes
        public static final int design_bottom_navigation_item_background = 2498;
        @DrawableRes
        public static final int design_fab_background = 2499;
        @DrawableRes
        public static final int design_ic_visibility = 2500;
        @DrawableRes
        public static final int design_ic_visibility_off = 2501;
        @DrawableRes
        public static final int design_password_eye = 2502;
        @DrawableRes
        public static final int design_snackbar_background = 2503;
        @DrawableRes
        public static final int find_replace_button_rect = 2504;
        @DrawableRes
        public static final int functions_bg = 2505;
        @DrawableRes
        public static final int ic_arrow_down_24dp = 2506;
        @DrawableRes
        public static final int ic_clock_black_24dp = 2507;
        @DrawableRes
        public static final int ic_keyboard_black_24dp = 2508;
        @DrawableRes
        public static final int ic_mtrl_checked_circle = 2509;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_black = 2510;
        @DrawableRes
        public static final int ic_mtrl_chip_checked_circle = 2511;
        @DrawableRes
        public static final int ic_mtrl_chip_close_circle = 2512;
        @DrawableRes
        public static final int material_cursor_drawable = 2513;
        @DrawableRes
        public static final int material_ic_calendar_black_24dp = 2514;
        @DrawableRes
        public static final int material_ic_clear_black_24dp = 2515;
        @DrawableRes
        public static final int material_ic_edit_black_24dp = 2516;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_left_black_24dp = 2517;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_next_black_24dp = 2518;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_previous_black_24dp = 2519;
        @DrawableRes
        public static final int material_ic_keyboard_arrow_right_black_24dp = 2520;
        @DrawableRes
        public static final int material_ic_menu_arrow_down_black_24dp = 2521;
        @DrawableRes
        public static final int material_ic_menu_arrow_up_black_24dp = 2522;
        @DrawableRes
        public static final int mtrl_dialog_background = 2523;
        @DrawableRes
        public static final int mtrl_dropdown_arrow = 2524;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_down = 2525;
        @DrawableRes
        public static final int mtrl_ic_arrow_drop_up = 2526;
        @DrawableRes
        public static final int mtrl_ic_cancel = 2527;
        @DrawableRes
        public static final int mtrl_ic_error = 2528;
        @DrawableRes
        public static final int mtrl_popupmenu_background = 2529;
        @DrawableRes
        public static final int mtrl_popupmenu_background_dark = 2530;
        @DrawableRes
        public static final int mtrl_tabs_default_indicator = 2531;
        @DrawableRes
        public static final int name_label = 2532;
        @DrawableRes
        public static final int navigation_empty_icon = 2533;
        @DrawableRes
        public static final int new_label_bg = 2534;
        @DrawableRes
        public static final int notification_action_background = 2535;
        @DrawableRes
        public static final int notification_bg = 2536;
        @DrawableRes
        public static final int notification_bg_low = 2537;
        @DrawableRes
        public static final int notification_bg_low_normal = 2538;
        @DrawableRes
        public static final int notification_bg_low_pressed = 2539;
        @DrawableRes
        public static final int notification_bg_normal = 2540;
        @DrawableRes
        public static final int notification_bg_normal_pressed = 2541;
        @DrawableRes
        public static final int notification_icon_background = 2542;
        @DrawableRes
        public static final int notification_rounded_bg = 2543;
        @DrawableRes
        public static final int notification_template_icon_bg = 2544;
        @DrawableRes
        public static final int notification_template_icon_low_bg = 2545;
        @DrawableRes
        public static final int notification_tile_bg = 2546;
        @DrawableRes
        public static final int notify_panel_notification_icon_bg = 2547;
        @DrawableRes
        public static final int ole_btn_bg = 2548;
        @DrawableRes
        public static final int preference_list_divider_material = 2549;
        @DrawableRes
        public static final int round_blue_bordered_rect = 2550;
        @DrawableRes
        public static final int rounded_rect_with_fill = 2551;
        @DrawableRes
        public static final int rounded_rectangle = 2552;
        @DrawableRes
        public static final int saving_bg = 2553;
        @DrawableRes
        public static final int scroll_handler_background = 2554;
        @DrawableRes
        public static final int sheet_tabs_layout_background = 2555;
        @DrawableRes
        public static final int sm_context_menu_bg = 2556;
        @DrawableRes
        public static final int sm_ic_back = 2557;
        @DrawableRes
        public static final int sm_ic_more_vert = 2558;
        @DrawableRes
        public static final int test_custom_background = 2559;
        @DrawableRes
        public static final int tooltip_frame_dark = 2560;
        @DrawableRes
        public static final int tooltip_frame_light = 2561;
        /**
         * The zs_ entries continue the same sequence from 2562 up to 2660 with no break. Their
         * prefix does not place them in a separate number range.
         */
        @DrawableRes
        public static final int zs_ic_add_white = 2562;
        @DrawableRes
        public static final int zs_ic_arrow_down = 2563;
        @DrawableRes
        public static final int zs_ic_arrow_drop_down_black = 2564;
        @DrawableRes
        public static final int zs_ic_arrow_right = 2565;
        @DrawableRes
        public static final int zs_ic_arrow_up = 2566;
        @DrawableRes
        public static final int zs_ic_arrow_upward = 2567;
        @DrawableRes
        public static final int zs_ic_arrows_left = 2568;
        @DrawableRes
        public static final int zs_ic_arrows_right = 2569;
        @DrawableRes
        public static final int zs_ic_back = 2570;
        @DrawableRes
        public static final int zs_ic_call = 2571;
        @DrawableRes
        public static final int zs_ic_check_off = 2572;
        @DrawableRes
        public static final int zs_ic_check_on = 2573;
        @DrawableRes
        public static final int zs_ic_chevron_left_black = 2574;
        @DrawableRes
        public static final int zs_ic_chevron_right_black = 2575;
        @DrawableRes
        public static final int zs_ic_close = 2576;
        @DrawableRes
        public static final int zs_ic_close_round = 2577;
        @DrawableRes
        public static final int zs_ic_comment_empty_state = 2578;
        @DrawableRes
        public static final int zs_ic_comments_resolved = 2579;
        @DrawableRes
        public static final int zs_ic_contact = 2580;
        @DrawableRes
        public static final int zs_ic_date_range_black_24dp = 2581;
        @DrawableRes
        public static final int zs_ic_default_user_dp = 2582;
        @DrawableRes
        public static final int zs_ic_down_filter_img = 2583;
        @DrawableRes
        public static final int zs_ic_end_of_search = 2584;
        @DrawableRes
        public static final int zs_ic_exit_fullscreen = 2585;
        @DrawableRes
        public static final int zs_ic_expand_more_black_24dp = 2586;
        @DrawableRes
        public static final int zs_ic_fb_newline = 2587;
        @DrawableRes
        public static final int zs_ic_filter_arrow_down = 2588;
        @DrawableRes
        public static final int zs_ic_filter_arrow_up = 2589;
        @DrawableRes
        public static final int zs_ic_filter_comments = 2590;
        @DrawableRes
        public static final int zs_ic_filter_down = 2591;
        @DrawableRes
        public static final int zs_ic_filter_with_arrow = 2592;
        @DrawableRes
        public static final int zs_ic_format = 2593;
        @DrawableRes
        public static final int zs_ic_fx = 2594;
        @DrawableRes
        public static final int zs_ic_image_load = 2595;
        @DrawableRes
        public static final int zs_ic_import_screen_mouse2 = 2596;
        @DrawableRes
        public static final int zs_ic_info_outline_black_24dp = 2597;
        @DrawableRes
        public static final int zs_ic_is_angry = 2598;
        @DrawableRes
        public static final int zs_ic_is_arrow = 2599;
        @DrawableRes
        public static final int zs_ic_is_brokenheart = 2600;
        @DrawableRes
        public static final int zs_ic_is_cloud = 2601;
        @DrawableRes
        public static final int zs_ic_is_cross = 2602;
        @DrawableRes
        public static final int zs_ic_is_diamond = 2603;
        @DrawableRes
        public static final int zs_ic_is_dislike = 2604;
        @DrawableRes
        public static final int zs_ic_is_exclamation = 2605;
        @DrawableRes
        public static final int zs_ic_is_filledheart = 2606;
        @DrawableRes
        public static final int zs_ic_is_flag = 2607;
        @DrawableRes
        public static final int zs_ic_is_halfheart = 2608;
        @DrawableRes
        public static final int zs_ic_is_halfpie = 2609;
        @DrawableRes
        public static final int zs_ic_is_halfstar = 2610;
        @DrawableRes
        public static final int zs_ic_is_heart = 2611;
        @DrawableRes
        public static final int zs_ic_is_like = 2612;
        @DrawableRes
        public static final int zs_ic_is_neutral = 2613;
        @DrawableRes
        public static final int zs_ic_is_pie = 2614;
        @DrawableRes
        public static final int zs_ic_is_quarterpie = 2615;
        @DrawableRes
        public static final int zs_ic_is_rain = 2616;
        @DrawableRes
        public static final int zs_ic_is_rectangle = 2617;
        @DrawableRes
        public static final int zs_ic_is_round = 2618;
        @DrawableRes
        public static final int zs_ic_is_roundedrect = 2619;
        @DrawableRes
        public static final int zs_ic_is_sad = 2620;
        @DrawableRes
        public static final int zs_ic_is_smile = 2621;
        @DrawableRes
        public static final int zs_ic_is_star = 2622;
        @DrawableRes
        public static final int zs_ic_is_sun = 2623;
        @DrawableRes
        public static final int zs_ic_is_threequarterpie = 2624;
        @DrawableRes
        public static final int zs_ic_is_thunder = 2625;
        @DrawableRes
        public static final int zs_ic_is_tick = 2626;
        @DrawableRes
        public static final int zs_ic_is_triangle = 2627;
        @DrawableRes
        public static final int zs_ic_is_wind = 2628;
        @DrawableRes
        public static final int zs_ic_is_wow = 2629;
        @DrawableRes
        public static final int zs_ic_like_comment = 2630;
        @DrawableRes
        public static final int zs_ic_link = 2631;
        @DrawableRes
        public static final int zs_ic_location = 2632;
        @DrawableRes
        public static final int zs_ic_lock = 2633;
        @DrawableRes
        public static final int zs_ic_lock_cell_icon = 2634;
        @DrawableRes
        public static final int zs_ic_lock_sheet = 2635;
        @DrawableRes
        public static final int zs_ic_messenger = 2636;
        @DrawableRes
        public static final int zs_ic_more = 2637;
        @DrawableRes
        public static final int zs_ic_more_colors = 2638;
        @DrawableRes
        public static final int zs_ic_more_vert = 2639;
        @DrawableRes
        public static final int zs_ic_phone = 2640;
        @DrawableRes
        public static final int zs_ic_printer = 2641;
        @DrawableRes
        public static final int zs_ic_reply_icon = 2642;
        @DrawableRes
        public static final int zs_ic_resize_handler = 2643;
        @DrawableRes
        public static final int zs_ic_save = 2644;
        @DrawableRes
        public static final int zs_ic_scroll_handler_expanded = 2645;
        @DrawableRes
        public static final int zs_ic_scroll_handler_initial = 2646;
        @DrawableRes
        public static final int zs_ic_sel_circle = 2647;
        @DrawableRes
        public static final int zs_ic_select_all = 2648;
        @DrawableRes
        public static final int zs_ic_settings_white = 2649;
        @DrawableRes
        public static final int zs_ic_tab_key = 2650;
        @DrawableRes
        public static final int zs_ic_telephone_link = 2651;
        @DrawableRes
        public static final int zs_ic_tick = 2652;
        @DrawableRes
        public static final int zs_ic_triangle = 2653;
        @DrawableRes
        public static final int zs_ic_up_filter_img = 2654;
        @DrawableRes
        public static final int zs_import_screen_icon = 2655;
        @DrawableRes
        public static final int zs_install_app_icon = 2656;
        @DrawableRes
        public static final int zs_install_banner_bg = 2657;
        @DrawableRes
        public static final int zs_install_banner_icon_bg = 2658;
        @DrawableRes
        public static final int zs_install_button_bg = 2659;
        /**
         * Last drawable value, 2660. A new drawable appended after it would take 2661, which still
         * stays below the id range starting at 3350, so appending does not collide with another
         * group.
         */
        @DrawableRes
        public static final int zs_ph_img_loading_failed = 2660;
    }

    /**
     * View id constants, numbered without gaps from 3350 to 3353 in field order. Their range is
     * disjoint from the dimen and drawable values above, so an id never equals a drawable or dimen
     * constant here.
     */
    public static final class id {

        @IdRes
        public static final int zero_corner_chip = 3350;
        @IdRes
        public static final int zia = 3351;
        @IdRes
        public static final int zia_container = 3352;
        /**
         * Highest id value, 3353. The four ids cover 3350 to 3353 inclusive. Any new id must
         * differ from these to keep case labels that switch on them distinct, since javac rejects
         * duplicate constant labels in one switch.
         */
        @IdRes
        public static final int zia_touch = 3353;
    }
}
