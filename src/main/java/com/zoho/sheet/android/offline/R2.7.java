package com.zoho.sheet.android.offline;

/**
 * Holds string resource ids as plain int constants grouped by resource type. Each field is static
 * final with a literal initializer, so it is a compile-time constant. Java copies such values into
 * every class that reads them. If a number here changes, any class compiled against the old number
 * keeps using it until that class is compiled again. Being constants also lets these fields serve
 * as switch case labels and as annotation arguments, which a non-final field could not.
 */
public final class R2 {
  /**
   * The lowercase nested name follows the Android convention of naming the holder after the
   * resource type, as in R.string. References therefore read as R2.string.name. Renaming this
   * class would break every such reference.
   */
  public static final class string {
    @androidx.annotation.StringRes public static final int insert_shift_cells_right = 4191;
    @androidx.annotation.StringRes public static final int insert_tab_label = 4192;
    @androidx.annotation.StringRes public static final int install = 4193;
    @androidx.annotation.StringRes public static final int intent_key_terms_and_privacy_activity = 4194;
    @androidx.annotation.StringRes public static final int invalid_cell_reference = 4195;
    @androidx.annotation.StringRes public static final int invalid_data_range_for_chart = 4196;
    @androidx.annotation.StringRes public static final int invalid_email = 4197;
    @androidx.annotation.StringRes public static final int invalid_email_msg = 4198;
    @androidx.annotation.StringRes public static final int invalid_name_error_msg = 4199;
    /**
     * invalid_name_error_msg and invalid_named_range_error are separate ids, 4199 and 4200. Code
     * that picks a message by value must not treat them as the same message.
     */
    @androidx.annotation.StringRes public static final int invalid_named_range_error = 4200;
    @androidx.annotation.StringRes public static final int invalid_operation = 4201;
    @androidx.annotation.StringRes public static final int invalid_sheet_name_rename = 4202;
    @androidx.annotation.StringRes public static final int invalid_zipcode_msg = 4203;
    @androidx.annotation.StringRes public static final int invitation_sent = 4204;
    @androidx.annotation.StringRes public static final int invite_msg = 4205;
    @androidx.annotation.StringRes public static final int invite_people = 4206;
    @androidx.annotation.StringRes public static final int invite_people_email_field_hint = 4207;
    @androidx.annotation.StringRes public static final int invite_people_notify_via_email_label = 4208;
    @androidx.annotation.StringRes public static final int invite_warning = 4209;
    @androidx.annotation.StringRes public static final int item_view_role_description = 4210;
    @androidx.annotation.StringRes public static final int last_modifed_date_label = 4211;
    @androidx.annotation.StringRes public static final int later = 4212;
    @androidx.annotation.StringRes public static final int left_to_right_label = 4213;
    @androidx.annotation.StringRes public static final int legend = 4214;
    @androidx.annotation.StringRes public static final int less_text_label = 4215;
    @androidx.annotation.StringRes public static final int like_label = 4216;
    @androidx.annotation.StringRes public static final int liked_by_label = 4217;
    @androidx.annotation.StringRes public static final int likes_label = 4218;
    @androidx.annotation.StringRes public static final int limit_exceeds_for_share_as_image = 4219;
    @androidx.annotation.StringRes public static final int line_type_header_title = 4220;
    @androidx.annotation.StringRes public static final int link_display_hint = 4221;
    @androidx.annotation.StringRes public static final int link_hint_datarange = 4222;
    @androidx.annotation.StringRes public static final int link_hint_mail = 4223;
    @androidx.annotation.StringRes public static final int link_hint_telphone = 4224;
    @androidx.annotation.StringRes public static final int link_hint_url = 4225;
    @androidx.annotation.StringRes public static final int link_share_off = 4226;
    @androidx.annotation.StringRes public static final int link_share_off_description = 4227;
    @androidx.annotation.StringRes public static final int link_share_on = 4228;
    @androidx.annotation.StringRes public static final int link_share_on_description = 4229;
    @androidx.annotation.StringRes public static final int list_options_label = 4230;
    @androidx.annotation.StringRes public static final int listing_page = 4231;
    @androidx.annotation.StringRes public static final int local_search_label = 4232;
    @androidx.annotation.StringRes public static final int logging_you_in = 4233;
    @androidx.annotation.StringRes public static final int login_failed = 4234;
    @androidx.annotation.StringRes public static final int logout_failed = 4235;
    @androidx.annotation.StringRes public static final int major_gridlines = 4236;
    @androidx.annotation.StringRes public static final int manage_permission = 4237;
    @androidx.annotation.StringRes public static final int manage_rules_label = 4238;
    @androidx.annotation.StringRes public static final int marked_as_status_label = 4239;
    @androidx.annotation.StringRes public static final int marker_title = 4240;
    /**
     * The material_ and mtrl_ names fall between the surrounding names only by alphabetical order.
     * Their ids follow the same one-step sequence as everything else, from
     * material_clock_display_divider = 4241 through mtrl_picker_toggle_to_year_selection = 4318.
     */
    @androidx.annotation.StringRes public static final int material_clock_display_divider = 4241;
    @androidx.annotation.StringRes public static final int material_clock_toggle_content_description = 4242;
    @androidx.annotation.StringRes public static final int material_hour_selection = 4243;
    @androidx.annotation.StringRes public static final int material_hour_suffix = 4244;
    @androidx.annotation.StringRes public static final int material_minute_selection = 4245;
    @androidx.annotation.StringRes public static final int material_minute_suffix = 4246;
    @androidx.annotation.StringRes public static final int material_slider_range_end = 4247;
    @androidx.annotation.StringRes public static final int material_slider_range_start = 4248;
    @androidx.annotation.StringRes public static final int material_timepicker_am = 4249;
    @androidx.annotation.StringRes public static final int material_timepicker_clock_mode_description = 4250;
    @androidx.annotation.StringRes public static final int material_timepicker_hour = 4251;
    @androidx.annotation.StringRes public static final int material_timepicker_minute = 4252;
    @androidx.annotation.StringRes public static final int material_timepicker_pm = 4253;
    @androidx.annotation.StringRes public static final int material_timepicker_select_time = 4254;
    @androidx.annotation.StringRes public static final int material_timepicker_text_input_mode_description = 4255;
    @androidx.annotation.StringRes public static final int max_items_in_auto_filter = 4256;
    @androidx.annotation.StringRes public static final int max_label = 4257;
    @androidx.annotation.StringRes public static final int max_tokens_reached = 4258;
    @androidx.annotation.StringRes public static final int maximum = 4259;
    @androidx.annotation.StringRes public static final int merge_across = 4260;
    @androidx.annotation.StringRes public static final int merge_across_keep_leftmost_data = 4261;
    @androidx.annotation.StringRes public static final int merge_and_center = 4262;
    @androidx.annotation.StringRes public static final int merge_cells = 4263;
    @androidx.annotation.StringRes public static final int merge_cells_label = 4264;
    @androidx.annotation.StringRes public static final int merge_confirm = 4265;
    @androidx.annotation.StringRes public static final int merge_down = 4266;
    @androidx.annotation.StringRes public static final int merge_down_keep_upper_most_data = 4267;
    @androidx.annotation.StringRes public static final int merge_into_one_cell_mrg_confirm = 4268;
    @androidx.annotation.StringRes public static final int message_after_copy_sheet_link = 4269;
    @androidx.annotation.StringRes public static final int message_after_link_copied = 4270;
    @androidx.annotation.StringRes public static final int mid_label = 4271;
    @androidx.annotation.StringRes public static final int midpoint = 4272;
    @androidx.annotation.StringRes public static final int min_label = 4273;
    @androidx.annotation.StringRes public static final int minimum = 4274;
    @androidx.annotation.StringRes public static final int minor_gridlines = 4275;
    @androidx.annotation.StringRes public static final int more_color_options_label = 4276;
    @androidx.annotation.StringRes public static final int more_colors_apply_label = 4277;
    @androidx.annotation.StringRes public static final int more_colors_label = 4278;
    @androidx.annotation.StringRes public static final int more_info_label = 4279;
    @androidx.annotation.StringRes public static final int more_text_label = 4280;
    @androidx.annotation.StringRes public static final int msg = 4281;
    @androidx.annotation.StringRes public static final int msg_error_on_sending_feedback = 4282;
    @androidx.annotation.StringRes public static final int msg_feedback_sent_successfully = 4283;
    @androidx.annotation.StringRes public static final int mtrl_badge_numberless_content_description = 4284;
    @androidx.annotation.StringRes public static final int mtrl_chip_close_icon_content_description = 4285;
    @androidx.annotation.StringRes public static final int mtrl_exceed_max_badge_number_content_description = 4286;
    @androidx.annotation.StringRes public static final int mtrl_exceed_max_badge_number_suffix = 4287;
    @androidx.annotation.StringRes public static final int mtrl_picker_a11y_next_month = 4288;
    @androidx.annotation.StringRes public static final int mtrl_picker_a11y_prev_month = 4289;
    @androidx.annotation.StringRes public static final int mtrl_picker_announce_current_selection = 4290;
    @androidx.annotation.StringRes public static final int mtrl_picker_cancel = 4291;
    @androidx.annotation.StringRes public static final int mtrl_picker_confirm = 4292;
    @androidx.annotation.StringRes public static final int mtrl_picker_date_header_selected = 4293;
    @androidx.annotation.StringRes public static final int mtrl_picker_date_header_title = 4294;
    @androidx.annotation.StringRes public static final int mtrl_picker_date_header_unselected = 4295;
    @androidx.annotation.StringRes public static final int mtrl_picker_day_of_week_column_header = 4296;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_format = 4297;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_format_example = 4298;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_format_use = 4299;
    @androidx.annotation.StringRes public static final int mtrl_picker_invalid_range = 4300;
    @androidx.annotation.StringRes public static final int mtrl_picker_navigate_to_year_description = 4301;
    @androidx.annotation.StringRes public static final int mtrl_picker_out_of_range = 4302;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_only_end_selected = 4303;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_only_start_selected = 4304;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_selected = 4305;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_title = 4306;
    @androidx.annotation.StringRes public static final int mtrl_picker_range_header_unselected = 4307;
    @androidx.annotation.StringRes public static final int mtrl_picker_save = 4308;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_date_hint = 4309;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_date_range_end_hint = 4310;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_date_range_start_hint = 4311;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_day_abbr = 4312;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_month_abbr = 4313;
    @androidx.annotation.StringRes public static final int mtrl_picker_text_input_year_abbr = 4314;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_calendar_input_mode = 4315;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_day_selection = 4316;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_text_input_mode = 4317;
    @androidx.annotation.StringRes public static final int mtrl_picker_toggle_to_year_selection = 4318;
    @androidx.annotation.StringRes public static final int multiselection_label = 4319;
    @androidx.annotation.StringRes public static final int my_library = 4320;
    @androidx.annotation.StringRes public static final int name_ranges_empty_state = 4321;
    /**
     * The capital C in named_Constant_tag is part of the identifier and Java names are
     * case-sensitive, so references must match it exactly. In the ordering it still sits between
     * name_ranges_empty_state and named_expression_tag, whether letters are compared by character
     * code ('C' before 'e') or without regard to case.
     */
    @androidx.annotation.StringRes public static final int named_Constant_tag = 4322;
    @androidx.annotation.StringRes public static final int named_expression_tag = 4323;
    @androidx.annotation.StringRes public static final int named_range_delete_item = 4324;
    @androidx.annotation.StringRes public static final int named_range_edit_item = 4325;
    @androidx.annotation.StringRes public static final int named_range_exists_error = 4326;
    @androidx.annotation.StringRes public static final int named_ranges_create = 4327;
    @androidx.annotation.StringRes public static final int named_ranges_label = 4328;
    @androidx.annotation.StringRes public static final int named_ranges_tablet_label = 4329;
    @androidx.annotation.StringRes public static final int navigation_drawer_close = 4330;
    @androidx.annotation.StringRes public static final int navigation_drawer_open = 4331;
    @androidx.annotation.StringRes public static final int network_error = 4332;
    @androidx.annotation.StringRes public static final int new_label = 4333;
    @androidx.annotation.StringRes public static final int new_sheet = 4334;
    @androidx.annotation.StringRes public static final int no = 4335;
    @androidx.annotation.StringRes public static final int no_access = 4336;
    @androidx.annotation.StringRes public static final int no_apps_available = 4337;
    @androidx.annotation.StringRes public static final int no_color_label = 4338;
    @androidx.annotation.StringRes public static final int no_comment_state = 4339;
    @androidx.annotation.StringRes public static final int no_conditions_set_msg = 4340;
    @androidx.annotation.StringRes public static final int no_fill_label = 4341;
    @androidx.annotation.StringRes public static final int no_invite = 4342;
    @androidx.annotation.StringRes public static final int no_network_connection_label = 4343;
    @androidx.annotation.StringRes public static final int no_network_connection_retry_message = 4344;
    @androidx.annotation.StringRes public static final int no_recommendations = 4345;
    @androidx.annotation.StringRes public static final int no_search_results_label = 4346;
    @androidx.annotation.StringRes public static final int none_label_text_hint = 4347;
    @androidx.annotation.StringRes public static final int not_now_label = 4348;
    @androidx.annotation.StringRes public static final int not_set = 4349;
    @androidx.annotation.StringRes public static final int not_shared = 4350;
    @androidx.annotation.StringRes public static final int note_label = 4351;
    @androidx.annotation.StringRes public static final int notifications_label = 4352;
    /**
     * The ten digit entries are consecutive, so number_N equals 4353 + N. For example, number_7 =
     * 4353 + 7 = 4360 and number_9 = 4362. Any code that computes one of these ids from a digit
     * depends on this block staying contiguous and in this order. Inserting a name between
     * number_0 and number_9 would break that arithmetic.
     */
    @androidx.annotation.StringRes public static final int number_0 = 4353;
    @androidx.annotation.StringRes public static final int number_1 = 4354;
    @androidx.annotation.StringRes public static final int number_2 = 4355;
    @androidx.annotation.StringRes public static final int number_3 = 4356;
    @androidx.annotation.StringRes public static final int number_4 = 4357;
    @androidx.annotation.StringRes public static final int number_5 = 4358;
    @androidx.annotation.StringRes public static final int number_6 = 4359;
    @androidx.annotation.StringRes public static final int number_7 = 4360;
    @androidx.annotation.StringRes public static final int number_8 = 4361;
    @androidx.annotation.StringRes public static final int number_9 = 4362;
    /**
     * number_format sorts after number_9 because '9' comes before 'f', so it takes the next value,
     * 4363, right after the digit run. The number_format_ family then continues through
     * number_format_text = 4381.
     */
    @androidx.annotation.StringRes public static final int number_format = 4363;
    @androidx.annotation.StringRes public static final int number_format_all_currencies = 4364;
    @androidx.annotation.StringRes public static final int number_format_all_regionals = 4365;
    @androidx.annotation.StringRes public static final int number_format_common_currencies = 4366;
    @androidx.annotation.StringRes public static final int number_format_country = 4367;
    @androidx.annotation.StringRes public static final int number_format_currency = 4368;
    @androidx.annotation.StringRes public static final int number_format_dateandtime = 4369;
    @androidx.annotation.StringRes public static final int number_format_decimal = 4370;
    @androidx.annotation.StringRes public static final int number_format_decimal_separator = 4371;
    @androidx.annotation.StringRes public static final int number_format_duration = 4372;
    @androidx.annotation.StringRes public static final int number_format_fraction = 4373;
    @androidx.annotation.StringRes public static final int number_format_general = 4374;
    @androidx.annotation.StringRes public static final int number_format_negative_format = 4375;
    @androidx.annotation.StringRes public static final int number_format_number = 4376;
    @androidx.annotation.StringRes public static final int number_format_percentage = 4377;
    @androidx.annotation.StringRes public static final int number_format_regional = 4378;
    @androidx.annotation.StringRes public static final int number_format_scientific = 4379;
    @androidx.annotation.StringRes public static final int number_format_separators = 4380;
    @androidx.annotation.StringRes public static final int number_format_text = 4381;
    @androidx.annotation.StringRes public static final int of_label = 4382;
    @androidx.annotation.StringRes public static final int offline_not_supported_document_type = 4383;
    /**
     * ok is a separate field from its neighbours. Its value, 4384, comes only from its place in
     * the name order, not from its meaning.
     */
    @androidx.annotation.StringRes public static final int ok = 4384;
    @androidx.annotation.StringRes public static final int ole_not_supported_offline = 4385;
    @androidx.annotation.StringRes public static final int ole_resize_height_label = 4386;
    @androidx.annotation.StringRes public static final int ole_resize_width_label = 4387;
    @androidx.annotation.StringRes public static final int only_owner_of_sheer_can_delete_sheet_with_form = 4388;
    @androidx.annotation.StringRes public static final int open_label = 4389;
    @androidx.annotation.StringRes public static final int open_link_label = 4390;
    @androidx.annotation.StringRes public static final int opening_device_document = 4391;
    @androidx.annotation.StringRes public static final int opening_file_in_zoho_sheet = 4392;
    /**
     * The eleven option_paste_ entries run from 4393 to 4403 in name order. That order is
     * alphabetical, not the order in which any menu may list them. Code must not derive a paste
     * option from its id's offset within this run.
     */
    @androidx.annotation.StringRes public static final int option_paste_all = 4393;
    @androidx.annotation.StringRes public static final int option_paste_all_except_borders = 4394;
    @androidx.annotation.StringRes public static final int option_paste_all_except_notes = 4395;
    @androidx.annotation.StringRes public static final int option_paste_format = 4396;
    @androidx.annotation.StringRes public static final int option_paste_formulas = 4397;
    @androidx.annotation.StringRes public static final int option_paste_formulas_and_number_formats = 4398;
    @androidx.annotation.StringRes public static final int option_paste_notes = 4399;
    @androidx.annotation.StringRes public static final int option_paste_transpose = 4400;
    @androidx.annotation.StringRes public static final int option_paste_validation = 4401;
    @androidx.annotation.StringRes public static final int option_paste_values = 4402;
    @androidx.annotation.StringRes public static final int option_paste_values_and_number_format = 4403;
    @androidx.annotation.StringRes public static final int or_label = 4404;
    @androidx.annotation.StringRes public static final int owned_label = 4405;
    @androidx.annotation.StringRes public static final int owner = 4406;
    @androidx.annotation.StringRes public static final int owner_of_spreadsheet = 4407;
    @androidx.annotation.StringRes public static final int password_protected_title = 4408;
    @androidx.annotation.StringRes public static final int password_toggle_content_description = 4409;
    @androidx.annotation.StringRes public static final int paste_in_lock_range_confirm_msg = 4410;
    @androidx.annotation.StringRes public static final int paste_label = 4411;
    @androidx.annotation.StringRes public static final int paste_sheet_label = 4412;
    @androidx.annotation.StringRes public static final int paste_special_label = 4413;
    @androidx.annotation.StringRes public static final int path_password_eye = 4414;
    @androidx.annotation.StringRes public static final int path_password_eye_mask_strike_through = 4415;
    @androidx.annotation.StringRes public static final int path_password_eye_mask_visible = 4416;
    @androidx.annotation.StringRes public static final int path_password_strike_through = 4417;
    @androidx.annotation.StringRes public static final int permission_changed = 4418;
    @androidx.annotation.StringRes public static final int permission_denied = 4419;
    @androidx.annotation.StringRes public static final int permission_revoked = 4420;
    @androidx.annotation.StringRes public static final int permissions_notgranted_message = 4421;
    @androidx.annotation.StringRes public static final int photo = 4422;
    @androidx.annotation.StringRes public static final int pivot_alert_cancel = 4423;
    @androidx.annotation.StringRes public static final int pivot_alert_confirm = 4424;
    @androidx.annotation.StringRes public static final int pivot_alert_message = 4425;
    @androidx.annotation.StringRes public static final int pivot_alert_title = 4426;
    @androidx.annotation.StringRes public static final int play_chart = 4427;
    @androidx.annotation.StringRes public static final int playstore_comment_description = 4428;
    @androidx.annotation.StringRes public static final int playstore_comment_screenshot_title = 4429;
    @androidx.annotation.StringRes public static final int playstore_description_with_tablet_content = 4430;
    @androidx.annotation.StringRes public static final int preference_copied = 4431;
    @androidx.annotation.StringRes public static final int print_document_dialog_text = 4432;
    @androidx.annotation.StringRes public static final int print_sheet = 4433;
    @androidx.annotation.StringRes public static final int privacy = 4434;
    @androidx.annotation.StringRes public static final int privacy_dialog_sub_title = 4435;
    @androidx.annotation.StringRes public static final int privacy_policy_label = 4436;
    @androidx.annotation.StringRes public static final int product_tour_done_label = 4437;
    @androidx.annotation.StringRes public static final int product_tour_label = 4438;
    @androidx.annotation.StringRes public static final int publish_removed_301_msg = 4439;
    @androidx.annotation.StringRes public static final int quick_function_range_limit_message = 4440;
    @androidx.annotation.StringRes public static final int quick_settings_tile_label = 4441;
    @androidx.annotation.StringRes public static final int rate_our_app_label = 4442;
    @androidx.annotation.StringRes public static final int rate_us_message = 4443;
    @androidx.annotation.StringRes public static final int read_comment = 4444;
    @androidx.annotation.StringRes public static final int read_comment_document = 4445;
    @androidx.annotation.StringRes public static final int read_only_document = 4446;
    /**
     * read_only_document (4446), readonly (4447) and readwrite (4448) are adjacent only because of
     * name order. readonly and read_only_document have different names and different ids. A lookup
     * keyed on one does not find the other.
     */
    @androidx.annotation.StringRes public static final int readonly = 4447;
    @androidx.annotation.StringRes public static final int readwrite = 4448;
    @androidx.annotation.StringRes public static final int reapply_filter_label = 4449;
    @androidx.annotation.StringRes public static final int recommended_title = 4450;
    @androidx.annotation.StringRes public static final int reference_label = 4451;
    @androidx.annotation.StringRes public static final int refresh_pivot = 4452;
    @androidx.annotation.StringRes public static final int reload = 4453;
    @androidx.annotation.StringRes public static final int reload_chart = 4454;
    @androidx.annotation.StringRes public static final int reload_doc_dialog_message = 4455;
    @androidx.annotation.StringRes public static final int reload_doc_dialog_title = 4456;
    @androidx.annotation.StringRes public static final int reload_document_on_999_msg = 4457;
    @androidx.annotation.StringRes public static final int remove_share_link = 4458;
    @androidx.annotation.StringRes public static final int remove_sharing_dialog_msg = 4459;
    @androidx.annotation.StringRes public static final int remove_sharing_dialog_positive_action_label = 4460;
    @androidx.annotation.StringRes public static final int rename = 4461;
    @androidx.annotation.StringRes public static final int rename_dialog_invalid_sheet_name = 4462;
    @androidx.annotation.StringRes public static final int rename_dialog_invalid_sheet_name_too_long = 4463;
    @androidx.annotation.StringRes public static final int rename_dialog_title = 4464;
    @androidx.annotation.StringRes public static final int rename_document_hint = 4465;
    @androidx.annotation.StringRes public static final int rename_sheet_dialog = 4466;
    @androidx.annotation.StringRes public static final int reopen_label = 4467;
    @androidx.annotation.StringRes public static final int reopened_label = 4468;
    @androidx.annotation.StringRes public static final int replace = 4469;
    @androidx.annotation.StringRes public static final int replace_field_hint = 4470;
    @androidx.annotation.StringRes public static final int replace_image = 4471;
    @androidx.annotation.StringRes public static final int replace_image_error = 4472;
    @androidx.annotation.StringRes public static final int replace_text_for_hyperlink_contact = 4473;
    @androidx.annotation.StringRes public static final int replies_label = 4474;
    @androidx.annotation.StringRes public static final int reply_label = 4475;
    @androidx.annotation.StringRes public static final int report_bug = 4476;
    @androidx.annotation.StringRes public static final int request_access = 4477;
    @androidx.annotation.StringRes public static final int request_access_failure = 4478;
    @androidx.annotation.StringRes public static final int request_access_success = 4479;
    @androidx.annotation.StringRes public static final int resize_to_original = 4480;
    @androidx.annotation.StringRes public static final int resolve_label = 4481;
    @androidx.annotation.StringRes public static final int resolved_comments = 4482;
    @androidx.annotation.StringRes public static final int retry_label = 4483;
    @androidx.annotation.StringRes public static final int review_privacy = 4484;
    @androidx.annotation.StringRes public static final int roboto_regular = 4485;
    @androidx.annotation.StringRes public static final int rooted_msg = 4486;
    @androidx.annotation.StringRes public static final int rooted_title = 4487;
    @androidx.annotation.StringRes public static final int row_height = 4488;
    @androidx.annotation.StringRes public static final int row_height_label = 4489;
    @androidx.annotation.StringRes public static final int row_height_limit_exceeded = 4490;
    @androidx.annotation.StringRes public static final int run_macro = 4491;
    @androidx.annotation.StringRes public static final int save_changes_to_my_account_message = 4492;
    @androidx.annotation.StringRes public static final int save_label = 4493;
    @androidx.annotation.StringRes public static final int save_remote_doc_dialogue_title = 4494;
    @androidx.annotation.StringRes public static final int save_to_my_acc_message = 4495;
    @androidx.annotation.StringRes public static final int save_to_photos = 4496;
    @androidx.annotation.StringRes public static final int search = 4497;
    @androidx.annotation.StringRes public static final int search_menu_title = 4498;
    @androidx.annotation.StringRes public static final int search_reached_end_of_sheet = 4499;
    @androidx.annotation.StringRes public static final int search_reached_start_of_sheet = 4500;
    @androidx.annotation.StringRes public static final int select_all = 4501;
    @androidx.annotation.StringRes public static final int select_cell = 4502;
    @androidx.annotation.StringRes public static final int select_range_title = 4503;
    @androidx.annotation.StringRes public static final int send_email_label = 4504;
    @androidx.annotation.StringRes public static final int service_account_does_not_match_with_zs_account = 4505;
    @androidx.annotation.StringRes public static final int settings = 4506;
    /**
     * share (4507), share_as_label, share_export_needs_storage_permission, share_label and shared
     * (4511) sort this way because '_' comes before 'd' in character order. That is why shared
     * comes after all the share_ names rather than directly after share.
     */
    @androidx.annotation.StringRes public static final int share = 4507;
    @androidx.annotation.StringRes public static final int share_as_label = 4508;
    @androidx.annotation.StringRes public static final int share_export_needs_storage_permission = 4509;
    @androidx.annotation.StringRes public static final int share_label = 4510;
    @androidx.annotation.StringRes public static final int shared = 4511;
    @androidx.annotation.StringRes public static final int shared_with_me_empty_state_heading_label = 4512;
    @androidx.annotation.StringRes public static final int shared_with_me_empty_state_sub_heading_label = 4513;
    @androidx.annotation.StringRes public static final int shared_with_me_label = 4514;
    /**
     * sheet is 4515. The sheet_ entries that follow all have higher values, up to
     * sheet_view_selection = 4525.
     */
    @androidx.annotation.StringRes public static final int sheet = 4515;
    @androidx.annotation.StringRes public static final int sheet_contains_form_confirm_deletion = 4516;
    @androidx.annotation.StringRes public static final int sheet_copy_lock_settings = 4517;
    @androidx.annotation.StringRes public static final int sheet_name_reached_maximum_characters = 4518;
    @androidx.annotation.StringRes public static final int sheet_options_find_replace = 4519;
    @androidx.annotation.StringRes public static final int sheet_options_redo = 4520;
    @androidx.annotation.StringRes public static final int sheet_options_share_label = 4521;
    @androidx.annotation.StringRes public static final int sheet_options_text_formatting = 4522;
    @androidx.annotation.StringRes public static final int sheet_options_undo = 4523;
    @androidx.annotation.StringRes public static final int sheet_tabs_toggle_label = 4524;
    @androidx.annotation.StringRes public static final int sheet_view_selection = 4525;
    @androidx.annotation.StringRes public static final int show_note_label = 4526;
    /**
     * This is the highest value in the block. A name that sorts after sign_in_label can take 4528
     * without moving any existing value. A name inserted anywhere earlier keeps the one-step
     * pattern only if every later value moves up by one. Because of the inlining described above,
     * code compiled against the old numbers would then read the wrong ids until it is compiled
     * again.
     */
    @androidx.annotation.StringRes public static final int sign_in_label = 4527;
  }
}
