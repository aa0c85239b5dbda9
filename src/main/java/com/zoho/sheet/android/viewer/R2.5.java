package com.zoho.sheet.android.viewer;

/**
 * Holds int constants for layout, plurals and string resources, one nested class per resource
 * type. Every field is static final with a literal value, so each is a compile-time constant. The
 * Java compiler copies such a value into every class that reads it. That lets callers use the
 * constants as switch case labels and annotation arguments, but a changed value only reaches
 * callers once they are recompiled too.
 */
public final class R2 {
    public final static class layout {
        /**
         * This is the lowest layout value. Any new layout entry needs a value outside every range
         * in this file, or two constants become equal. As switch case labels, equal constants fail
         * to compile as duplicate labels.
         */
        @androidx.annotation.LayoutRes
        public static final int abc_action_bar_title_item = 3231;
        @androidx.annotation.LayoutRes
        public static final int abc_action_bar_up_container = 3232;
        @androidx.annotation.LayoutRes
        public static final int abc_action_menu_item_layout = 3233;
        @androidx.annotation.LayoutRes
        public static final int abc_action_menu_layout = 3234;
        @androidx.annotation.LayoutRes
        public static final int abc_action_mode_bar = 3235;
        @androidx.annotation.LayoutRes
        public static final int abc_action_mode_close_item_material = 3236;
        @androidx.annotation.LayoutRes
        public static final int abc_activity_chooser_view = 3237;
        @androidx.annotation.LayoutRes
        public static final int abc_activity_chooser_view_list_item = 3238;
        @androidx.annotation.LayoutRes
        public static final int abc_alert_dialog_button_bar_material = 3239;
        @androidx.annotation.LayoutRes
        public static final int abc_alert_dialog_material = 3240;
        @androidx.annotation.LayoutRes
        public static final int abc_alert_dialog_title_material = 3241;
        @androidx.annotation.LayoutRes
        public static final int abc_cascading_menu_item_layout = 3242;
        @androidx.annotation.LayoutRes
        public static final int abc_dialog_title_material = 3243;
        @androidx.annotation.LayoutRes
        public static final int abc_expanded_menu_layout = 3244;
        @androidx.annotation.LayoutRes
        public static final int abc_list_menu_item_checkbox = 3245;
        @androidx.annotation.LayoutRes
        public static final int abc_list_menu_item_icon = 3246;
        @androidx.annotation.LayoutRes
        public static final int abc_list_menu_item_layout = 3247;
        @androidx.annotation.LayoutRes
        public static final int abc_list_menu_item_radio = 3248;
        @androidx.annotation.LayoutRes
        public static final int abc_popup_menu_header_item_layout = 3249;
        @androidx.annotation.LayoutRes
        public static final int abc_popup_menu_item_layout = 3250;
        @androidx.annotation.LayoutRes
        public static final int abc_screen_content_include = 3251;
        @androidx.annotation.LayoutRes
        public static final int abc_screen_simple = 3252;
        @androidx.annotation.LayoutRes
        public static final int abc_screen_simple_overlay_action_mode = 3253;
        @androidx.annotation.LayoutRes
        public static final int abc_screen_toolbar = 3254;
        @androidx.annotation.LayoutRes
        public static final int abc_search_dropdown_item_icons_2line = 3255;
        @androidx.annotation.LayoutRes
        public static final int abc_search_view = 3256;
        @androidx.annotation.LayoutRes
        public static final int abc_select_dialog_material = 3257;
        @androidx.annotation.LayoutRes
        public static final int abc_tooltip = 3258;
        @androidx.annotation.LayoutRes
        public static final int browser_actions_context_menu_page = 3259;
        @androidx.annotation.LayoutRes
        public static final int browser_actions_context_menu_row = 3260;
        @androidx.annotation.LayoutRes
        public static final int custom_dialog = 3261;
        @androidx.annotation.LayoutRes
        public static final int design_bottom_navigation_item = 3262;
        @androidx.annotation.LayoutRes
        public static final int design_bottom_sheet_dialog = 3263;
        @androidx.annotation.LayoutRes
        public static final int design_layout_snackbar = 3264;
        @androidx.annotation.LayoutRes
        public static final int design_layout_snackbar_include = 3265;
        @androidx.annotation.LayoutRes
        public static final int design_layout_tab_icon = 3266;
        @androidx.annotation.LayoutRes
        public static final int design_layout_tab_text = 3267;
        @androidx.annotation.LayoutRes
        public static final int design_menu_item_action_area = 3268;
        @androidx.annotation.LayoutRes
        public static final int design_navigation_item = 3269;
        @androidx.annotation.LayoutRes
        public static final int design_navigation_item_header = 3270;
        @androidx.annotation.LayoutRes
        public static final int design_navigation_item_separator = 3271;
        @androidx.annotation.LayoutRes
        public static final int design_navigation_item_subheader = 3272;
        @androidx.annotation.LayoutRes
        public static final int design_navigation_menu = 3273;
        @androidx.annotation.LayoutRes
        public static final int design_navigation_menu_item = 3274;
        @androidx.annotation.LayoutRes
        public static final int design_text_input_end_icon = 3275;
        @androidx.annotation.LayoutRes
        public static final int design_text_input_start_icon = 3276;
        @androidx.annotation.LayoutRes
        public static final int expand_button = 3277;
        @androidx.annotation.LayoutRes
        public static final int image_frame = 3278;
        @androidx.annotation.LayoutRes
        public static final int mtrl_alert_dialog = 3279;
        @androidx.annotation.LayoutRes
        public static final int mtrl_alert_dialog_actions = 3280;
        @androidx.annotation.LayoutRes
        public static final int mtrl_alert_dialog_title = 3281;
        @androidx.annotation.LayoutRes
        public static final int mtrl_alert_select_dialog_item = 3282;
        @androidx.annotation.LayoutRes
        public static final int mtrl_alert_select_dialog_multichoice = 3283;
        @androidx.annotation.LayoutRes
        public static final int mtrl_alert_select_dialog_singlechoice = 3284;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_day = 3285;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_day_of_week = 3286;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_days_of_week = 3287;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_horizontal = 3288;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_month = 3289;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_month_labeled = 3290;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_month_navigation = 3291;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_months = 3292;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_vertical = 3293;
        @androidx.annotation.LayoutRes
        public static final int mtrl_calendar_year = 3294;
        @androidx.annotation.LayoutRes
        public static final int mtrl_layout_snackbar = 3295;
        @androidx.annotation.LayoutRes
        public static final int mtrl_layout_snackbar_include = 3296;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_actions = 3297;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_dialog = 3298;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_fullscreen = 3299;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_header_dialog = 3300;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_header_fullscreen = 3301;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_header_selection_text = 3302;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_header_title_text = 3303;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_header_toggle = 3304;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_text_input_date = 3305;
        @androidx.annotation.LayoutRes
        public static final int mtrl_picker_text_input_date_range = 3306;
        @androidx.annotation.LayoutRes
        public static final int notification_action = 3307;
        @androidx.annotation.LayoutRes
        public static final int notification_action_tombstone = 3308;
        @androidx.annotation.LayoutRes
        public static final int notification_media_action = 3309;
        @androidx.annotation.LayoutRes
        public static final int notification_media_cancel_action = 3310;
        @androidx.annotation.LayoutRes
        public static final int notification_template_big_media = 3311;
        @androidx.annotation.LayoutRes
        public static final int notification_template_big_media_custom = 3312;
        @androidx.annotation.LayoutRes
        public static final int notification_template_big_media_narrow = 3313;
        @androidx.annotation.LayoutRes
        public static final int notification_template_big_media_narrow_custom = 3314;
        @androidx.annotation.LayoutRes
        public static final int notification_template_custom_big = 3315;
        @androidx.annotation.LayoutRes
        public static final int notification_template_icon_group = 3316;
        @androidx.annotation.LayoutRes
        public static final int notification_template_lines_media = 3317;
        @androidx.annotation.LayoutRes
        public static final int notification_template_media = 3318;
        @androidx.annotation.LayoutRes
        public static final int notification_template_media_custom = 3319;
        @androidx.annotation.LayoutRes
        public static final int notification_template_part_chronometer = 3320;
        @androidx.annotation.LayoutRes
        public static final int notification_template_part_time = 3321;
        @androidx.annotation.LayoutRes
        public static final int preference = 3322;
        @androidx.annotation.LayoutRes
        public static final int preference_category = 3323;
        @androidx.annotation.LayoutRes
        public static final int preference_category_material = 3324;
        @androidx.annotation.LayoutRes
        public static final int preference_dialog_edittext = 3325;
        @androidx.annotation.LayoutRes
        public static final int preference_dropdown = 3326;
        @androidx.annotation.LayoutRes
        public static final int preference_dropdown_material = 3327;
        @androidx.annotation.LayoutRes
        public static final int preference_information = 3328;
        @androidx.annotation.LayoutRes
        public static final int preference_information_material = 3329;
        @androidx.annotation.LayoutRes
        public static final int preference_list_fragment = 3330;
        @androidx.annotation.LayoutRes
        public static final int preference_material = 3331;
        @androidx.annotation.LayoutRes
        public static final int preference_recyclerview = 3332;
        @androidx.annotation.LayoutRes
        public static final int preference_widget_checkbox = 3333;
        @androidx.annotation.LayoutRes
        public static final int preference_widget_seekbar = 3334;
        @androidx.annotation.LayoutRes
        public static final int preference_widget_seekbar_material = 3335;
        @androidx.annotation.LayoutRes
        public static final int preference_widget_switch = 3336;
        @androidx.annotation.LayoutRes
        public static final int preference_widget_switch_compat = 3337;
        @androidx.annotation.LayoutRes
        public static final int resize_tooltip_layout = 3338;
        @androidx.annotation.LayoutRes
        public static final int select_dialog_item_material = 3339;
        @androidx.annotation.LayoutRes
        public static final int select_dialog_multichoice_material = 3340;
        @androidx.annotation.LayoutRes
        public static final int select_dialog_singlechoice_material = 3341;
        @androidx.annotation.LayoutRes
        public static final int support_simple_spinner_dropdown_item = 3342;
        @androidx.annotation.LayoutRes
        public static final int test_action_chip = 3343;
        @androidx.annotation.LayoutRes
        public static final int test_chip_zero_corner_radius = 3344;
        @androidx.annotation.LayoutRes
        public static final int test_design_checkbox = 3345;
        @androidx.annotation.LayoutRes
        public static final int test_design_radiobutton = 3346;
        @androidx.annotation.LayoutRes
        public static final int test_reflow_chipgroup = 3347;
        @androidx.annotation.LayoutRes
        public static final int test_toolbar = 3348;
        @androidx.annotation.LayoutRes
        public static final int test_toolbar_custom_background = 3349;
        @androidx.annotation.LayoutRes
        public static final int test_toolbar_elevation = 3350;
        @androidx.annotation.LayoutRes
        public static final int test_toolbar_surface = 3351;
        @androidx.annotation.LayoutRes
        public static final int text_view_with_line_height_from_appearance = 3352;
        @androidx.annotation.LayoutRes
        public static final int text_view_with_line_height_from_layout = 3353;
        @androidx.annotation.LayoutRes
        public static final int text_view_with_line_height_from_style = 3354;
        @androidx.annotation.LayoutRes
        public static final int text_view_with_theme_line_height = 3355;
        @androidx.annotation.LayoutRes
        public static final int text_view_without_line_height = 3356;
        /**
         * From this point to the end of the class every name has the zs_ prefix. These values
         * still continue the same unbroken sequence, 3357 to 3401.
         */
        @androidx.annotation.LayoutRes
        public static final int zs_activity_main = 3357;
        @androidx.annotation.LayoutRes
        public static final int zs_bottom_bar_layout = 3358;
        @androidx.annotation.LayoutRes
        public static final int zs_call_layout = 3359;
        @androidx.annotation.LayoutRes
        public static final int zs_call_option_layout = 3360;
        @androidx.annotation.LayoutRes
        public static final int zs_collaborator_presence_layout = 3361;
        @androidx.annotation.LayoutRes
        public static final int zs_color_header_layout = 3362;
        @androidx.annotation.LayoutRes
        public static final int zs_color_layout = 3363;
        @androidx.annotation.LayoutRes
        public static final int zs_color_pager_layout = 3364;
        @androidx.annotation.LayoutRes
        public static final int zs_comment_bottom_bar = 3365;
        @androidx.annotation.LayoutRes
        public static final int zs_comment_like_list_item = 3366;
        @androidx.annotation.LayoutRes
        public static final int zs_comment_likes_list_layout = 3367;
        @androidx.annotation.LayoutRes
        public static final int zs_comment_status_item_layout = 3368;
        @androidx.annotation.LayoutRes
        public static final int zs_content_main = 3369;
        @androidx.annotation.LayoutRes
        public static final int zs_custom_bottom_sheet_layout = 3370;
        @androidx.annotation.LayoutRes
        public static final int zs_custom_color_layout = 3371;
        @androidx.annotation.LayoutRes
        public static final int zs_custom_snackbar = 3372;
        @androidx.annotation.LayoutRes
        public static final int zs_custom_snackbar_layout = 3373;
        @androidx.annotation.LayoutRes
        public static final int zs_detailed_comment_item_layout = 3374;
        @androidx.annotation.LayoutRes
        public static final int zs_display_comment_layout = 3375;
        @androidx.annotation.LayoutRes
        public static final int zs_editor_appbar_menu = 3376;
        @androidx.annotation.LayoutRes
        public static final int zs_export_dialog_layout = 3377;
        @androidx.annotation.LayoutRes
        public static final int zs_find_layout = 3378;
        @androidx.annotation.LayoutRes
        public static final int zs_find_replace_options_layout = 3379;
        @androidx.annotation.LayoutRes
        public static final int zs_formula_layout = 3380;
        @androidx.annotation.LayoutRes
        public static final int zs_install_button = 3381;
        @androidx.annotation.LayoutRes
        public static final int zs_install_zoho_sheet_layout = 3382;
        @androidx.annotation.LayoutRes
        public static final int zs_logger_layout = 3383;
        @androidx.annotation.LayoutRes
        public static final int zs_main_comment_item_layout = 3384;
        @androidx.annotation.LayoutRes
        public static final int zs_new_feature_highlight_layout = 3385;
        @androidx.annotation.LayoutRes
        public static final int zs_popup_layout = 3386;
        @androidx.annotation.LayoutRes
        public static final int zs_print_document_layout = 3387;
        @androidx.annotation.LayoutRes
        public static final int zs_progress_dialog_layout = 3388;
        @androidx.annotation.LayoutRes
        public static final int zs_quick_functions_bar = 3389;
        @androidx.annotation.LayoutRes
        public static final int zs_selection_menu_link = 3390;
        @androidx.annotation.LayoutRes
        public static final int zs_share_list = 3391;
        @androidx.annotation.LayoutRes
        public static final int zs_sheet_tab_item = 3392;
        @androidx.annotation.LayoutRes
        public static final int zs_sheet_tabs_layout = 3393;
        @androidx.annotation.LayoutRes
        public static final int zs_side_panel_layout = 3394;
        @androidx.annotation.LayoutRes
        public static final int zs_smart_bar_layout = 3395;
        @androidx.annotation.LayoutRes
        public static final int zs_sort_by_layout = 3396;
        @androidx.annotation.LayoutRes
        public static final int zs_symbol_bar_toggle_layout = 3397;
        @androidx.annotation.LayoutRes
        public static final int zs_text_input_dialog_layout = 3398;
        @androidx.annotation.LayoutRes
        public static final int zs_toolbar_layout = 3399;
        @androidx.annotation.LayoutRes
        public static final int zs_view_note_layout = 3400;
        /**
         * This is the highest layout value. The plurals constant takes the very next number, 3402,
         * so a layout added after this one cannot reuse 3402.
         */
        @androidx.annotation.LayoutRes
        public static final int zs_workbook_load_error_dialog = 3401;
    }
    public final static class plurals {
        /**
         * The value 3402 is the only number between the layout range (3231 to 3401) and the string
         * range (4326 to 4473). It must stay distinct from both.
         */
        @androidx.annotation.PluralsRes
        public static final int mtrl_badge_content_description = 3402;
    }
    public final static class string {
        /**
         * This is the lowest string value. It starts 924 above the plurals value (4326 - 3402),
         * unlike the layout-to-plurals step, which is 1.
         */
        @androidx.annotation.StringRes
        public static final int search_reached_end_of_sheet = 4326;
        @androidx.annotation.StringRes
        public static final int search_reached_start_of_sheet = 4327;
        @androidx.annotation.StringRes
        public static final int select_all = 4328;
        @androidx.annotation.StringRes
        public static final int select_cell = 4329;
        @androidx.annotation.StringRes
        public static final int select_range_title = 4330;
        @androidx.annotation.StringRes
        public static final int send_email_label = 4331;
        @androidx.annotation.StringRes
        public static final int service_account_does_not_match_with_zs_account = 4332;
        @androidx.annotation.StringRes
        public static final int settings = 4333;
        @androidx.annotation.StringRes
        public static final int share = 4334;
        @androidx.annotation.StringRes
        public static final int share_as_label = 4335;
        @androidx.annotation.StringRes
        public static final int share_export_needs_storage_permission = 4336;
        @androidx.annotation.StringRes
        public static final int share_label = 4337;
        @androidx.annotation.StringRes
        public static final int shared = 4338;
        @androidx.annotation.StringRes
        public static final int shared_with_me_empty_state_heading_label = 4339;
        @androidx.annotation.StringRes
        public static final int shared_with_me_empty_state_sub_heading_label = 4340;
        @androidx.annotation.StringRes
        public static final int shared_with_me_label = 4341;
        @androidx.annotation.StringRes
        public static final int sheet = 4342;
        @androidx.annotation.StringRes
        public static final int sheet_contains_form_confirm_deletion = 4343;
        @androidx.annotation.StringRes
        public static final int sheet_copy_lock_settings = 4344;
        @androidx.annotation.StringRes
        public static final int sheet_name_reached_maximum_characters = 4345;
        @androidx.annotation.StringRes
        public static final int sheet_options_find_replace = 4346;
        @androidx.annotation.StringRes
        public static final int sheet_options_redo = 4347;
        @androidx.annotation.StringRes
        public static final int sheet_options_share_label = 4348;
        @androidx.annotation.StringRes
        public static final int sheet_options_text_formatting = 4349;
        @androidx.annotation.StringRes
        public static final int sheet_options_undo = 4350;
        @androidx.annotation.StringRes
        public static final int sheet_tabs_toggle_label = 4351;
        @androidx.annotation.StringRes
        public static final int sheet_view_selection = 4352;
        @androidx.annotation.StringRes
        public static final int show_note_label = 4353;
        @androidx.annotation.StringRes
        public static final int sign_in_label = 4354;
        @androidx.annotation.StringRes
        public static final int sign_in_with_google_label = 4355;
        @androidx.annotation.StringRes
        public static final int sign_out_label = 4356;
        @androidx.annotation.StringRes
        public static final int sign_out_message = 4357;
        @androidx.annotation.StringRes
        public static final int sign_up_description = 4358;
        @androidx.annotation.StringRes
        public static final int sign_up_label = 4359;
        @androidx.annotation.StringRes
        public static final int something_went_wrong = 4360;
        @androidx.annotation.StringRes
        public static final int sort_and_filter = 4361;
        @androidx.annotation.StringRes
        public static final int sort_options_label = 4362;
        @androidx.annotation.StringRes
        public static final int sort_options_lastcreated = 4363;
        @androidx.annotation.StringRes
        public static final int sort_options_lastmodified = 4364;
        @androidx.annotation.StringRes
        public static final int sort_options_lastopened = 4365;
        @androidx.annotation.StringRes
        public static final int sort_options_name = 4366;
        @androidx.annotation.StringRes
        public static final int sort_options_title = 4367;
        @androidx.annotation.StringRes
        public static final int sorting_impossible_in_formatted_cells = 4368;
        @androidx.annotation.StringRes
        public static final int sorting_impossible_in_merged_cells = 4369;
        @androidx.annotation.StringRes
        public static final int split_screen = 4370;
        @androidx.annotation.StringRes
        public static final int spreadsheet_saved_as_message = 4371;
        @androidx.annotation.StringRes
        public static final int src_title = 4372;
        @androidx.annotation.StringRes
        public static final int status_bar_notification_info_overflow = 4373;
        @androidx.annotation.StringRes
        public static final int storage_label = 4374;
        @androidx.annotation.StringRes
        public static final int stretch_image_label = 4375;
        @androidx.annotation.StringRes
        public static final int strikethrough = 4376;
        @androidx.annotation.StringRes
        public static final int sub_heading_make_it_simple = 4377;
        @androidx.annotation.StringRes
        public static final int sub_heading_productivity_anywhere = 4378;
        @androidx.annotation.StringRes
        public static final int sub_heading_seamless_collaboration = 4379;
        @androidx.annotation.StringRes
        public static final int sub_heading_world_view = 4380;
        @androidx.annotation.StringRes
        public static final int subtitle = 4381;
        @androidx.annotation.StringRes
        public static final int subtitle_hint = 4382;
        @androidx.annotation.StringRes
        public static final int summary_collapsed_preference_list = 4383;
        @androidx.annotation.StringRes
        public static final int summary_label = 4384;
        @androidx.annotation.StringRes
        public static final int switch_dc = 4385;
        @androidx.annotation.StringRes
        public static final int syntax_label = 4386;
        @androidx.annotation.StringRes
        public static final int tab_action_color = 4387;
        @androidx.annotation.StringRes
        public static final int tab_action_duplicate = 4388;
        @androidx.annotation.StringRes
        public static final int tab_action_insert = 4389;
        @androidx.annotation.StringRes
        public static final int table_will_be_lost = 4390;
        @androidx.annotation.StringRes
        public static final int terms_of_service_label = 4391;
        @androidx.annotation.StringRes
        public static final int text_alignment_label = 4392;
        @androidx.annotation.StringRes
        public static final int text_color_label = 4393;
        @androidx.annotation.StringRes
        public static final int text_color_options_title = 4394;
        @androidx.annotation.StringRes
        public static final int theme_colors_label = 4395;
        @androidx.annotation.StringRes
        public static final int this_device_label = 4396;
        @androidx.annotation.StringRes
        public static final int title = 4397;
        @androidx.annotation.StringRes
        public static final int title_doc_listing = 4398;
        @androidx.annotation.StringRes
        public static final int title_hint = 4399;
        @androidx.annotation.StringRes
        public static final int top_to_bottom_label = 4400;
        @androidx.annotation.StringRes
        public static final int trash_dialog_msg = 4401;
        @androidx.annotation.StringRes
        public static final int trash_label = 4402;
        @androidx.annotation.StringRes
        public static final int trash_restore_choice_msg = 4403;
        @androidx.annotation.StringRes
        public static final int trash_restore_choice_positive_label = 4404;
        @androidx.annotation.StringRes
        public static final int trash_restore_choice_title = 4405;
        @androidx.annotation.StringRes
        public static final int trash_state_heading_label = 4406;
        @androidx.annotation.StringRes
        public static final int trash_state_sub_heading_label = 4407;
        @androidx.annotation.StringRes
        public static final int unable_to_open_play_store_page = 4408;
        @androidx.annotation.StringRes
        public static final int unable_to_open_store_for_rating = 4409;
        @androidx.annotation.StringRes
        public static final int unauthorized = 4410;
        @androidx.annotation.StringRes
        public static final int unfreeze_row_col = 4411;
        @androidx.annotation.StringRes
        public static final int unhide_all = 4412;
        @androidx.annotation.StringRes
        public static final int unhide_col = 4413;
        @androidx.annotation.StringRes
        public static final int unhide_label = 4414;
        @androidx.annotation.StringRes
        public static final int unhide_rows = 4415;
        @androidx.annotation.StringRes
        public static final int unmerge = 4416;
        @androidx.annotation.StringRes
        public static final int unread_label = 4417;
        @androidx.annotation.StringRes
        public static final int unresolved_comments = 4418;
        @androidx.annotation.StringRes
        public static final int unresolved_comments_default_state = 4419;
        @androidx.annotation.StringRes
        public static final int unshare = 4420;
        @androidx.annotation.StringRes
        public static final int unsupported_chart = 4421;
        @androidx.annotation.StringRes
        public static final int unsupported_file_format_message = 4422;
        @androidx.annotation.StringRes
        public static final int unsupported_file_format_title = 4423;
        @androidx.annotation.StringRes
        public static final int unsupported_hyperlink = 4424;
        @androidx.annotation.StringRes
        public static final int unsupported_url = 4425;
        @androidx.annotation.StringRes
        public static final int untitled_spreadsheet = 4426;
        @androidx.annotation.StringRes
        public static final int update_dialog_action_update = 4427;
        @androidx.annotation.StringRes
        public static final int update_dialog_msg = 4428;
        @androidx.annotation.StringRes
        public static final int upload_doc_request_msg = 4429;
        @androidx.annotation.StringRes
        public static final int user_indication = 4430;
        @androidx.annotation.StringRes
        public static final int user_range_connector = 4431;
        /**
         * The name is kept as it stands. Like every other field, this value is inlined into its
         * callers when they are compiled.
         */
        @androidx.annotation.StringRes
        public static final int v7_preference_off = 4432;
        @androidx.annotation.StringRes
        public static final int v7_preference_on = 4433;
        @androidx.annotation.StringRes
        public static final int version_label = 4434;
        @androidx.annotation.StringRes
        public static final int view_tab_label = 4435;
        @androidx.annotation.StringRes
        public static final int walkthrough_activity_label = 4436;
        @androidx.annotation.StringRes
        public static final int whats_new_app_indexing = 4437;
        @androidx.annotation.StringRes
        public static final int whats_new_format_bar = 4438;
        @androidx.annotation.StringRes
        public static final int whats_new_import = 4439;
        @androidx.annotation.StringRes
        public static final int whats_new_logo = 4440;
        @androidx.annotation.StringRes
        public static final int whats_new_named_range = 4441;
        @androidx.annotation.StringRes
        public static final int whats_new_ocr_message_1 = 4442;
        @androidx.annotation.StringRes
        public static final int whats_new_ocr_message_2 = 4443;
        @androidx.annotation.StringRes
        public static final int whats_new_pinned_shortcuts = 4444;
        @androidx.annotation.StringRes
        public static final int whats_new_play_store_msg = 4445;
        @androidx.annotation.StringRes
        public static final int whats_new_title = 4446;
        @androidx.annotation.StringRes
        public static final int who_has_access = 4447;
        @androidx.annotation.StringRes
        public static final int whole_document_label = 4448;
        @androidx.annotation.StringRes
        public static final int widget_empty_list_message = 4449;
        @androidx.annotation.StringRes
        public static final int widget_login_required_message = 4450;
        @androidx.annotation.StringRes
        public static final int workbook_locked_msg = 4451;
        @androidx.annotation.StringRes
        public static final int wrap_text_label = 4452;
        @androidx.annotation.StringRes
        public static final int wrong_password_hint = 4453;
        @androidx.annotation.StringRes
        public static final int xtitle = 4454;
        @androidx.annotation.StringRes
        public static final int xtitle_hint = 4455;
        @androidx.annotation.StringRes
        public static final int yes = 4456;
        @androidx.annotation.StringRes
        public static final int you_cannot_change_only_part_of_an_array = 4457;
        @androidx.annotation.StringRes
        public static final int ytitle = 4458;
        @androidx.annotation.StringRes
        public static final int ytitle_hint = 4459;
        @androidx.annotation.StringRes
        public static final int zdocs_label = 4460;
        @androidx.annotation.StringRes
        public static final int zia_add = 4461;
        @androidx.annotation.StringRes
        public static final int zia_empty_state_message = 4462;
        @androidx.annotation.StringRes
        public static final int zia_hint = 4463;
        @androidx.annotation.StringRes
        public static final int zia_invalid_query_message = 4464;
        @androidx.annotation.StringRes
        public static final int zia_label = 4465;
        @androidx.annotation.StringRes
        public static final int zia_title = 4466;
        @androidx.annotation.StringRes
        public static final int zoho_sheet = 4467;
        /**
         * The names from here to the end of the class use the zs_ prefix, as the later layout
         * entries do. Their values are still plain ints from the same string range.
         */
        @androidx.annotation.StringRes
        public static final int zs_c_id = 4468;
        @androidx.annotation.StringRes
        public static final int zs_enable_logs = 4469;
        @androidx.annotation.StringRes
        public static final int zs_iam_server_url = 4470;
        @androidx.annotation.StringRes
        public static final int zs_native_sign_in = 4471;
        @androidx.annotation.StringRes
        public static final int zs_proj_id = 4472;
        /**
         * This is the highest string value and the largest number in the class. Any new string
         * constant needs a value outside 3231 to 3402 and 4326 to 4473 to keep every constant
         * distinct.
         */
        @androidx.annotation.StringRes
        public static final int zs_redir_url = 4473;
    }
}
