package com.zoho.sheet.android.offline;
import androidx.annotation.StringRes;

/**
 * Holds string resource ids as int constants. Each field is static final with a constant
 * initializer, so Java treats it as a compile-time constant. Callers get the number copied into
 * their own class files. The fields can also appear where only constants are allowed, such as
 * annotation arguments and switch case labels. A changed value here reaches a caller only after
 * that caller is recompiled.
 */
public final class R2 {

    /**
     * The lowercase nested class name mirrors the resource type, so references read as
     * R2.string.copy. Every field here is a string id; other resource types do not belong in this
     * class.
     */
    public final static class string {
        @StringRes
        public static final int conditional_format_rule_join_and = 3862;
        @StringRes
        public static final int conditional_format_rule_join_is = 3863;
        @StringRes
        public static final int conditional_format_rule_join_is_in = 3864;
        @StringRes
        public static final int conditional_format_rule_join_is_in_the = 3865;
        @StringRes
        public static final int conditional_formats = 3866;
        @StringRes
        public static final int confirm_logout_message = 3867;
        @StringRes
        public static final int confirm_sheet_delete_msg = 3868;
        @StringRes
        public static final int confirm_sheet_delete_title = 3869;
        @StringRes
        public static final int confirm_sheet_paste_msg = 3870;
        @StringRes
        public static final int contact_permissions_notgranted_message = 3871;
        @StringRes
        public static final int contains_header_label = 3872;
        @StringRes
        public static final int content_loss_warning = 3873;
        @StringRes
        public static final int content_search_label = 3874;
        @StringRes
        public static final int coowner = 3875;
        @StringRes
        public static final int copied_label = 3876;
        @StringRes
        public static final int copy = 3877;
        @StringRes
        public static final int copy_chart = 3878;
        @StringRes
        public static final int copy_exceeds_cell_limit = 3879;
        @StringRes
        public static final int copy_label = 3880;
        @StringRes
        public static final int copy_link = 3881;
        @StringRes
        public static final int copy_spreadsheet_dialog_title = 3882;
        @StringRes
        public static final int copy_spreadsheet_label = 3883;
        @StringRes
        public static final int copy_toast_msg = 3884;
        @StringRes
        public static final int cover_image_label = 3885;
        @StringRes
        public static final int cozy_sheet_view = 3886;
        @StringRes
        public static final int create = 3887;
        @StringRes
        public static final int create_color_scales_title = 3888;
        @StringRes
        public static final int create_rules_title = 3889;
        @StringRes
        public static final int cs_maximum_value_hint = 3890;
        @StringRes
        public static final int cs_minimum_value_hint = 3891;
        @StringRes
        public static final int custom_filter_after_label = 3892;
        @StringRes
        public static final int custom_filter_before_label = 3893;
        @StringRes
        public static final int custom_filter_begins_with_label = 3894;
        @StringRes
        public static final int custom_filter_bottom_label = 3895;
        @StringRes
        public static final int custom_filter_contains_label = 3896;
        @StringRes
        public static final int custom_filter_does_not_begin_with = 3897;
        @StringRes
        public static final int custom_filter_does_not_contain_label = 3898;
        @StringRes
        public static final int custom_filter_does_not_end_with_label = 3899;
        @StringRes
        public static final int custom_filter_does_not_equals = 3900;
        @StringRes
        public static final int custom_filter_does_not_match_label = 3901;
        @StringRes
        public static final int custom_filter_ends_with_label = 3902;
        @StringRes
        public static final int custom_filter_equals_label = 3903;
        @StringRes
        public static final int custom_filter_greater_than_label = 3904;
        @StringRes
        public static final int custom_filter_greater_than_or_equal_to_label = 3905;
        @StringRes
        public static final int custom_filter_less_than_label = 3906;
        @StringRes
        public static final int custom_filter_less_than_or_equal_to_label = 3907;
        @StringRes
        public static final int custom_filter_matches_label = 3908;
        @StringRes
        public static final int custom_filter_on_or_after_label = 3909;
        @StringRes
        public static final int custom_filter_on_or_before_label = 3910;
        @StringRes
        public static final int custom_filter_select_condition_label = 3911;
        @StringRes
        public static final int custom_filter_top_label = 3912;
        @StringRes
        public static final int custom_label = 3913;
        @StringRes
        public static final int custom_sort_label = 3914;
        @StringRes
        public static final int custom_sort_orientation_label = 3915;
        /**
         * This and the two custom_uri entries after it are ids of strings, not the strings
         * themselves. Code building a URI has to resolve them through Resources.getString first.
         * Concatenating the int directly would put its digits, for example 3916, into the host.
         */
        @StringRes
        public static final int custom_uri_host = 3916;
        @StringRes
        public static final int custom_uri_rid_parameter = 3917;
        @StringRes
        public static final int custom_uri_scheme = 3918;
        @StringRes
        public static final int customize_label = 3919;
        @StringRes
        public static final int cut_label = 3920;
        @StringRes
        public static final int dark_theme = 3921;
        @StringRes
        public static final int data_from_picture = 3922;
        @StringRes
        public static final int data_with_filter = 3923;
        @StringRes
        public static final int datalabels = 3924;
        /**
         * This is the id of a format pattern string, not the pattern. It must be resolved to text
         * before being handed to a date formatter, which would otherwise get the number 3925.
         */
        @StringRes
        public static final int date_format = 3925;
        @StringRes
        public static final int default_color_label = 3926;
        @StringRes
        public static final int define_name_hint = 3927;
        @StringRes
        public static final int define_name_label = 3928;
        @StringRes
        public static final int define_range_hint = 3929;
        @StringRes
        public static final int delete = 3930;
        @StringRes
        public static final int delete_chart = 3931;
        @StringRes
        public static final int delete_chart_title = 3932;
        @StringRes
        public static final int delete_column = 3933;
        @StringRes
        public static final int delete_comment_confirmation = 3934;
        @StringRes
        public static final int delete_label = 3935;
        @StringRes
        public static final int delete_row = 3936;
        @StringRes
        public static final int delete_shift_cells_left = 3937;
        @StringRes
        public static final int delete_shift_cells_up = 3938;
        @StringRes
        public static final int descending = 3939;
        @StringRes
        public static final int details = 3940;
        @StringRes
        public static final int device_spreadsheet_label = 3941;
        @StringRes
        public static final int device_storage_option = 3942;
        @StringRes
        public static final int dialog_delete_forever_msg = 3943;
        @StringRes
        public static final int dir_items_label = 3944;
        @StringRes
        public static final int directory_empty_state_message = 3945;
        @StringRes
        public static final int directory_empty_state_message_1 = 3946;
        @StringRes
        public static final int discard = 3947;
        @StringRes
        public static final int discard_table = 3948;
        @StringRes
        public static final int discover_find_options_subtitle_1 = 3949;
        @StringRes
        public static final int discover_find_options_subtitle_2 = 3950;
        @StringRes
        public static final int discover_find_options_title = 3951;
        @StringRes
        public static final int discover_formatting_subtitle_1 = 3952;
        @StringRes
        public static final int discover_formatting_subtitle_2 = 3953;
        @StringRes
        public static final int discover_formatting_title = 3954;
        @StringRes
        public static final int discover_new_spreadsheet_subtitle_1 = 3955;
        @StringRes
        public static final int discover_new_spreadsheet_subtitle_2 = 3956;
        @StringRes
        public static final int discover_new_spreadsheet_title = 3957;
        @StringRes
        public static final int dismiss = 3958;
        @StringRes
        public static final int dismiss_label = 3959;
        @StringRes
        public static final int doc_access_permission_request = 3960;
        @StringRes
        public static final int doc_list_create_new_spreadsheet = 3961;
        @StringRes
        public static final int doc_list_first_load_text = 3962;
        @StringRes
        public static final int doc_list_loading_spreadsheet = 3963;
        @StringRes
        public static final int doc_list_request_failed_heading = 3964;
        @StringRes
        public static final int doc_list_request_failed_sub_heaing = 3965;
        @StringRes
        public static final int doc_list_trash_request_failure = 3966;
        @StringRes
        public static final int doc_option_remove_shareable_link = 3967;
        @StringRes
        public static final int doc_options_deleteforever_label = 3968;
        @StringRes
        public static final int doc_options_export_label = 3969;
        @StringRes
        public static final int doc_options_favorite_label = 3970;
        @StringRes
        public static final int doc_options_feedback_label = 3971;
        @StringRes
        public static final int doc_options_get_link = 3972;
        @StringRes
        public static final int doc_options_movetotrash_label = 3973;
        @StringRes
        public static final int doc_options_newsheet_label = 3974;
        @StringRes
        public static final int doc_options_removefavorite_label = 3975;
        @StringRes
        public static final int doc_options_removeshare_label = 3976;
        @StringRes
        public static final int doc_options_restore_label = 3977;
        @StringRes
        public static final int doc_options_share_label = 3978;
        @StringRes
        public static final int document = 3979;
        @StringRes
        public static final int document_corrupted_or_parsing_exception = 3980;
        @StringRes
        public static final int document_name_cannot_be_empty = 3981;
        @StringRes
        public static final int download = 3982;
        @StringRes
        public static final int download_spreadsheet_message = 3983;
        @StringRes
        public static final int downloaded_image_description = 3984;
        @StringRes
        public static final int drag_in_locked_sheet_error_msg = 3985;
        @StringRes
        public static final int edit_chart = 3986;
        @StringRes
        public static final int edit_chart_title = 3987;
        @StringRes
        public static final int edit_color_scales_title = 3988;
        @StringRes
        public static final int edit_comment_label = 3989;
        @StringRes
        public static final int edit_hyperlink_label = 3990;
        @StringRes
        public static final int edit_in = 3991;
        @StringRes
        public static final int edit_label = 3992;
        @StringRes
        public static final int edit_link_label = 3993;
        @StringRes
        public static final int edit_name_label = 3994;
        @StringRes
        public static final int edit_reply_label = 3995;
        @StringRes
        public static final int edit_rules_title = 3996;
        @StringRes
        public static final int editlabel = 3997;
        @StringRes
        public static final int editor_load_failure_dialog_go_back_action = 3998;
        @StringRes
        public static final int editor_load_failure_msg = 3999;
        @StringRes
        public static final int editor_load_failure_title = 4000;
        @StringRes
        public static final int editor_load_unsupported_url_msg = 4001;
        @StringRes
        public static final int editor_new_file_failure_msg = 4002;
        @StringRes
        public static final int enable_dark_theme = 4003;
        @StringRes
        public static final int enable_dc_switch = 4004;
        @StringRes
        public static final int enable_label = 4005;
        @StringRes
        public static final int enter_password_hint = 4006;
        @StringRes
        public static final int error = 4007;
        @StringRes
        public static final int error_cannot_add_comment = 4008;
        @StringRes
        public static final int error_cannot_add_reply = 4009;
        @StringRes
        public static final int error_cannot_copy_spreadsheet = 4010;
        @StringRes
        public static final int error_cannot_delete_comment = 4011;
        @StringRes
        public static final int error_cannot_edit_comment = 4012;
        @StringRes
        public static final int error_cannot_reopen_comment = 4013;
        @StringRes
        public static final int error_cannot_resolve_comment = 4014;
        @StringRes
        public static final int error_during_import_spreadsheet = 4015;
        @StringRes
        public static final int error_during_read_data_list_fetch = 4016;
        @StringRes
        public static final int error_during_search = 4017;
        @StringRes
        public static final int error_during_share = 4018;
        @StringRes
        public static final int error_icon_content_description = 4019;
        @StringRes
        public static final int error_invalid_hyperlink = 4020;
        @StringRes
        public static final int error_on_adding_to_favorites = 4021;
        @StringRes
        public static final int error_on_deleting_permanently = 4022;
        @StringRes
        public static final int error_on_emptying_trash = 4023;
        @StringRes
        public static final int error_on_fetching_list = 4024;
        @StringRes
        public static final int error_on_fetching_trash = 4025;
        @StringRes
        public static final int error_on_moving_to_trash = 4026;
        @StringRes
        public static final int error_on_pasting_from_clipboard = 4027;
        @StringRes
        public static final int error_on_removing_share = 4028;
        @StringRes
        public static final int error_on_renaming_sheet = 4029;
        @StringRes
        public static final int error_on_renaming_spreadsheet = 4030;
        @StringRes
        public static final int error_on_saving_to_my_account = 4031;
        @StringRes
        public static final int error_sync_failed = 4032;
        @StringRes
        public static final int error_while_getting_collab_details = 4033;
        @StringRes
        public static final int error_while_getting_shareable_link = 4034;
        @StringRes
        public static final int error_while_removing_from_favorites = 4035;
        @StringRes
        public static final int error_while_restoring_from_trash = 4036;
        @StringRes
        public static final int exceeds_max_request_size = 4037;
        @StringRes
        public static final int existing_data_found = 4038;
        @StringRes
        public static final int expand_button_title = 4039;
        @StringRes
        public static final int explore_chart = 4040;
        @StringRes
        public static final int explore_title = 4041;
        @StringRes
        public static final int export = 4042;
        @StringRes
        public static final int export_as_ods = 4043;
        @StringRes
        public static final int export_complete_message = 4044;
        @StringRes
        public static final int export_csv = 4045;
        @StringRes
        public static final int export_dialog_negative_label = 4046;
        @StringRes
        public static final int export_dialog_positive_label = 4047;
        @StringRes
        public static final int export_dialog_title = 4048;
        @StringRes
        public static final int export_download_failed = 4049;
        @StringRes
        public static final int export_excel_spreadsheet = 4050;
        @StringRes
        public static final int export_needs_storage_permission = 4051;
        @StringRes
        public static final int export_notification_description = 4052;
        @StringRes
        public static final int export_pdf = 4053;
        @StringRes
        public static final int exporting_progress_message = 4054;
        @StringRes
        public static final int exposed_dropdown_menu_content_description = 4055;
        @StringRes
        public static final int fab_transformation_scrim_behavior = 4056;
        @StringRes
        public static final int fab_transformation_sheet_behavior = 4057;
        @StringRes
        public static final int failure_in_opening_app_link = 4058;
        @StringRes
        public static final int fallback_menu_item_copy_link = 4059;
        @StringRes
        public static final int fallback_menu_item_open_in_browser = 4060;
        @StringRes
        public static final int fallback_menu_item_share_link = 4061;
        @StringRes
        public static final int favorites = 4062;
        @StringRes
        public static final int favorites_empty_state_header_label = 4063;
        @StringRes
        public static final int favorites_empty_state_sub_heading_label = 4064;
        @StringRes
        public static final int feedback_checkbox = 4065;
        @StringRes
        public static final int feedback_checkbox_text = 4066;
        @StringRes
        public static final int feedback_content_hint_label = 4067;
        @StringRes
        public static final int feedback_email_subject = 4068;
        @StringRes
        public static final int feedback_header_label = 4069;
        @StringRes
        public static final int feedback_label = 4070;
        @StringRes
        public static final int feedback_sending_label = 4071;
        @StringRes
        public static final int fetch_contact_description = 4072;
        @StringRes
        public static final int file_path = 4073;
        @StringRes
        public static final int file_path_label = 4074;
        @StringRes
        public static final int fill_color_label = 4075;
        @StringRes
        public static final int fill_color_sub_heading_recently_used = 4076;
        @StringRes
        public static final int fill_color_sub_heading_standard_colors = 4077;
        @StringRes
        public static final int fill_label = 4078;
        @StringRes
        public static final int filter_label = 4079;
        @StringRes
        public static final int filter_no_fill = 4080;
        @StringRes
        public static final int filter_text_color_label = 4081;
        @StringRes
        public static final int filter_title = 4082;
        @StringRes
        public static final int find = 4083;
        @StringRes
        public static final int find_field_hint = 4084;
        @StringRes
        public static final int find_options_label = 4085;
        @StringRes
        public static final int find_options_section_1_replace_all_label = 4086;
        @StringRes
        public static final int find_options_section_2_search_in_label = 4087;
        @StringRes
        public static final int find_options_section_2_spreadsheet_label = 4088;
        @StringRes
        public static final int find_options_section_2_this_column_label = 4089;
        @StringRes
        public static final int find_options_section_2_this_row_label = 4090;
        @StringRes
        public static final int find_options_section_2_this_sheet_label = 4091;
        @StringRes
        public static final int find_options_section_3_match_case_label = 4092;
        @StringRes
        public static final int find_options_section_3_match_cell_label = 4093;
        @StringRes
        public static final int fit_image_label = 4094;
        @StringRes
        public static final int folder_empty_label = 4095;
        @StringRes
        public static final int font_options_header_label = 4096;
        @StringRes
        public static final int forbidden_to_change_part_of_an_array = 4097;
        @StringRes
        public static final int forbidden_to_change_part_of_merge_cell = 4098;
        @StringRes
        public static final int force_update_dialog_action_update = 4099;
        @StringRes
        public static final int force_update_dialog_msg = 4100;
        @StringRes
        public static final int force_update_dialog_title = 4101;
        @StringRes
        public static final int format_painter_done_label = 4102;
        @StringRes
        public static final int format_painter_label = 4103;
        @StringRes
        public static final int format_painter_state_display_msg = 4104;
        @StringRes
        public static final int formula_bar_hint = 4105;
        @StringRes
        public static final int formula_bar_toggle_label = 4106;
        @StringRes
        public static final int formula_label = 4107;
        @StringRes
        public static final int formula_text_copied_message = 4108;
        @StringRes
        public static final int freeze_first_col = 4109;
        @StringRes
        public static final int freeze_first_row = 4110;
        @StringRes
        public static final int freeze_panes_label = 4111;
        @StringRes
        public static final int full_screen_label = 4112;
        @StringRes
        public static final int function_avg = 4113;
        @StringRes
        public static final int function_avg_label = 4114;
        @StringRes
        public static final int function_count = 4115;
        @StringRes
        public static final int function_count_label = 4116;
        @StringRes
        public static final int function_count_numbers = 4117;
        @StringRes
        public static final int function_max = 4118;
        @StringRes
        public static final int function_max_label = 4119;
        @StringRes
        public static final int function_min = 4120;
        @StringRes
        public static final int function_min_label = 4121;
        @StringRes
        public static final int function_sum = 4122;
        @StringRes
        public static final int function_sum_label = 4123;
        @StringRes
        public static final int gallery = 4124;
        @StringRes
        public static final int get_image_text = 4125;
        @StringRes
        public static final int go = 4126;
        @StringRes
        public static final int go_to_trash = 4127;
        @StringRes
        public static final int got_it_label = 4128;
        @StringRes
        public static final int goto_dialog_hint = 4129;
        @StringRes
        public static final int goto_dialog_invalid_range_error = 4130;
        @StringRes
        public static final int goto_hidden_cell_msg = 4131;
        @StringRes
        public static final int goto_label = 4132;
        @StringRes
        public static final int goto_privacy_settings = 4133;
        @StringRes
        public static final int grab_table = 4134;
        @StringRes
        public static final int grid_spacing_label = 4135;
        @StringRes
        public static final int gridlines = 4136;
        @StringRes
        public static final int gridlines_toggle_label = 4137;
        @StringRes
        public static final int headers_toggle_label = 4138;
        @StringRes
        public static final int heading_device_independent = 4139;
        @StringRes
        public static final int heading_make_it_simple = 4140;
        @StringRes
        public static final int heading_productivity_anywhere = 4141;
        @StringRes
        public static final int heading_seamless_collaboration = 4142;
        @StringRes
        public static final int hide_bottom_view_on_scroll_behavior = 4143;
        @StringRes
        public static final int hide_cell_content_label = 4144;
        @StringRes
        public static final int hide_col = 4145;
        @StringRes
        public static final int hide_column_error_mesage = 4146;
        @StringRes
        public static final int hide_label = 4147;
        @StringRes
        public static final int hide_row_error_message = 4148;
        @StringRes
        public static final int hide_rows = 4149;
        @StringRes
        public static final int hide_sheet = 4150;
        @StringRes
        public static final int hide_sheets = 4151;
        @StringRes
        public static final int hide_unhide_label = 4152;
        @StringRes
        public static final int home_tab_label = 4153;
        @StringRes
        public static final int hyperlink_invalid_display_text = 4154;
        @StringRes
        public static final int hyperlink_invalid_error = 4155;
        @StringRes
        public static final int hyperlink_invalidmail_error = 4156;
        @StringRes
        public static final int hyperlink_invalidphone_error = 4157;
        @StringRes
        public static final int hyperlink_invalidrange_error = 4158;
        @StringRes
        public static final int hyperlink_label = 4159;
        @StringRes
        public static final int hyperlink_remove_label = 4160;
        @StringRes
        public static final int hyperlink_title = 4161;
        @StringRes
        public static final int iam_network_error_on_token_fetch = 4162;
        @StringRes
        public static final int icon_content_description = 4163;
        @StringRes
        public static final int ihc_title = 4164;
        @StringRes
        public static final int image_download_failed = 4165;
        @StringRes
        public static final int image_label = 4166;
        @StringRes
        public static final int image_save_failed = 4167;
        @StringRes
        public static final int image_upload_error = 4168;
        @StringRes
        public static final int import_authentication_failed = 4169;
        @StringRes
        public static final int import_authentication_failed_description = 4170;
        @StringRes
        public static final int import_description = 4171;
        @StringRes
        public static final int import_exceeds_max_size_limit = 4172;
        @StringRes
        public static final int import_failure_no_of_cells_exceeded = 4173;
        @StringRes
        public static final int import_failure_no_of_columns_exceeded = 4174;
        @StringRes
        public static final int import_failure_no_of_rows_exceeded = 4175;
        @StringRes
        public static final int import_remote_doc = 4176;
        @StringRes
        public static final int import_request_timeout = 4177;
        @StringRes
        public static final int import_success_msg = 4178;
        @StringRes
        public static final int import_to_sheet = 4179;
        @StringRes
        public static final int import_uploading_takes_more_time = 4180;
        @StringRes
        public static final int insert_chart_title = 4181;
        @StringRes
        public static final int insert_column = 4182;
        @StringRes
        public static final int insert_delete_label = 4183;
        @StringRes
        public static final int insert_delete_title = 4184;
        @StringRes
        public static final int insert_function = 4185;
        @StringRes
        public static final int insert_function_permission_denied = 4186;
        @StringRes
        public static final int insert_image_error = 4187;
        @StringRes
        public static final int insert_or_delete_in_form_range = 4188;
        @StringRes
        public static final int insert_row = 4189;
        @StringRes
        public static final int insert_shift_cells_down = 4190;
    }
}
