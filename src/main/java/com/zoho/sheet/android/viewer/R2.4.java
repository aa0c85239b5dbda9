package com.zoho.sheet.android.viewer;

import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;

/**
 * Holds int constants for Android resources, grouped by resource kind the way R is grouped, so a
 * reference reads R2.string.name or R2.style.name. Every field is static final and set from an int
 * literal, which makes it a compile-time constant. It can appear in switch labels and annotation
 * arguments, and javac copies the number into each class that uses it. A changed value therefore
 * has no effect on callers that are already compiled until they are rebuilt as well.
 */
public final class R2 {

    /**
     * String resource ids, 223 of them, running without gaps from 3403 to 3625 (3625 - 3403 + 1 =
     * 223). Each value is one more than the one above it, and the names run in ASCII order, so
     * upper-case names come before lower-case ones. If that sequence is kept, a name added in the
     * middle moves every later value up by one.
     */
    public static final class string {

        @StringRes
        public static final int Alert_ServerEncounteredErrorMessage = 3403;
        @StringRes
        public static final int Area = 3404;
        @StringRes
        public static final int Bar = 3405;
        @StringRes
        public static final int Bar3D = 3406;
        @StringRes
        public static final int Bubble = 3407;
        @StringRes
        public static final int CannotChangePartOfMergedCell = 3408;
        @StringRes
        public static final int Chart_title_subtitle = 3409;
        @StringRes
        public static final int Col3D = 3410;
        @StringRes
        public static final int Column = 3411;
        @StringRes
        public static final int DataVal_ExtendSelection = 3412;
        @StringRes
        public static final int DataVal_SheetSwitchResponseOnError = 3413;
        @StringRes
        public static final int DataVal_StopMsg = 3414;
        @StringRes
        public static final int Document_Parse_Error_LastSavedTime = 3415;
        @StringRes
        public static final int Document_Parse_Error_LastSavedTimeinDays = 3416;
        @StringRes
        public static final int Document_Parse_Error_LastSavedTimeinHours = 3417;
        @StringRes
        public static final int Document_Parse_Error_LastSavedTimeinMinutes = 3418;
        @StringRes
        public static final int Document_Parse_Error_LastSavedTimeinSeconds = 3419;
        @StringRes
        public static final int Document_Parse_Error_WithoutVersion = 3420;
        @StringRes
        public static final int ErrorMsg_Access_Denial = 3421;
        @StringRes
        public static final int ErrorMsg_Invalid_OauthScope = 3422;
        @StringRes
        public static final int ErrorMsg_OauthToken_Expired = 3423;
        @StringRes
        public static final int ErrorMsg_Resource_Deleted = 3424;
        @StringRes
        public static final int ErrorMsg_Resource_Trashed = 3425;
        @StringRes
        public static final int ErrorMsg_Shared_Resource_Trashed = 3426;
        @StringRes
        public static final int ErrorMsg_Spreadsheet_ErrorWhileProcessingRequest = 3427;
        @StringRes
        public static final int ErrorMsg_Spreadsheet_PreviewNotAvailable = 3428;
        @StringRes
        public static final int ErrorMsg_UnAuth_Redirect = 3429;
        @StringRes
        public static final int Error_Account_Resgistration_NotConfirmed = 3430;
        @StringRes
        public static final int Error_Action_Execution = 3431;
        @StringRes
        public static final int Error_Add_Action_To_Queue = 3432;
        /**
         * Error_Cell_Limit_Exceed (3433) and Error_Cell_Limit_Exceeded (3434) are two separate
         * ids, and using one in place of the other points at a different entry. The same holds for
         * the other Exceed and Exceeded pairs in this block.
         */
        @StringRes
        public static final int Error_Cell_Limit_Exceed = 3433;
        @StringRes
        public static final int Error_Cell_Limit_Exceeded = 3434;
        @StringRes
        public static final int Error_Col_Limit_Exceed = 3435;
        @StringRes
        public static final int Error_Column_Limit_Exceeded = 3436;
        @StringRes
        public static final int Error_Connection_Lost = 3437;
        @StringRes
        public static final int Error_Document_Load = 3438;
        @StringRes
        public static final int Error_Fillseries_Limit_Exceed = 3439;
        @StringRes
        public static final int Error_Fillseries_Limit_Exceeded = 3440;
        @StringRes
        public static final int Error_Internal_Server = 3441;
        @StringRes
        public static final int Error_LastSheetDelete = 3442;
        @StringRes
        public static final int Error_Maximum_Allowed_AuthToken = 3443;
        @StringRes
        public static final int Error_Operation_Not_Permissable = 3444;
        @StringRes
        public static final int Error_Pivot_Limit_Exceeded = 3445;
        @StringRes
        public static final int Error_Pivot_Table_Overlaps_With_Source = 3446;
        @StringRes
        public static final int Error_Pivot_Table_Part_Change = 3447;
        @StringRes
        public static final int Error_Row_Limit_Exceed = 3448;
        @StringRes
        public static final int Error_Row_Limit_Exceeded = 3449;
        @StringRes
        public static final int Error_Sheet_Limit_Exceed = 3450;
        @StringRes
        public static final int Error_Sheet_Modified_Or_Deleted = 3451;
        @StringRes
        public static final int Error_Sheet_Name_Exists = 3452;
        @StringRes
        public static final int Error_SizeExceed_Document_Save = 3453;
        @StringRes
        public static final int Error_Too_Many_Actions = 3454;
        @StringRes
        public static final int Error_Undefined = 3455;
        @StringRes
        public static final int Error_WMS_Connection_Lost = 3456;
        @StringRes
        public static final int Error_WMS_Join_Failed = 3457;
        @StringRes
        public static final int Error_WMS_Join_Failed_SharedUser = 3458;
        @StringRes
        public static final int FillSeries_YourCannotChangePartOfMergedCell = 3459;
        @StringRes
        public static final int Guage = 3460;
        @StringRes
        public static final int InsertCol_Alert_InsertingNotPossibleBeforUsedCol = 3461;
        @StringRes
        public static final int InsertCol_Alert_InsertingNotPossibleBeyondMaxCol = 3462;
        @StringRes
        public static final int InsertRow_Alert_InsertingNotPossibleBeforeUsedRow = 3463;
        @StringRes
        public static final int InsertRow_Alert_InsertingNotPossibleBeyondMaxRow = 3464;
        @StringRes
        public static final int Insert_CannotInsertOnFilterRange = 3465;
        @StringRes
        public static final int Insert_CannotInsertOnMergedCells = 3466;
        @StringRes
        public static final int Line = 3467;
        @StringRes
        public static final int Others = 3468;
        @StringRes
        public static final int Pie = 3469;
        @StringRes
        public static final int Pie3D = 3470;
        @StringRes
        public static final int ProtectedRange_alert_ProtectRangeMessage = 3471;
        @StringRes
        public static final int ProtectedRange_alert_ProtectRangeMessage_Merge = 3472;
        @StringRes
        public static final int ProtectedRange_alert_ProtectRangeMessage_Move = 3473;
        @StringRes
        public static final int Public_Collaborators_Limit_Exceeded = 3474;
        @StringRes
        public static final int Save_Error_NewDoc_SizeExceed = 3475;
        @StringRes
        public static final int Save_Error_SizeExceed = 3476;
        @StringRes
        public static final int Save_Error_SizeExceed_Note = 3477;
        @StringRes
        public static final int Scatter = 3478;
        @StringRes
        public static final int ShareView_Document_Parse_Error = 3479;
        @StringRes
        public static final int Share_dialog_CO_RWtoRO = 3480;
        @StringRes
        public static final int Share_dialog_COtoRW = 3481;
        @StringRes
        public static final int Share_dialog_PermissionChanged = 3482;
        @StringRes
        public static final int Share_dialog_ROtoCO = 3483;
        @StringRes
        public static final int Share_dialog_ROtoRW = 3484;
        @StringRes
        public static final int Share_dialog_RWtoCO = 3485;
        @StringRes
        public static final int Share_dialog_removeShareMsg = 3486;
        @StringRes
        public static final int SortingNotPossibleInMergedCellrange = 3487;
        @StringRes
        public static final int Spreadsheet_IsContainsChartImageButton = 3488;
        @StringRes
        public static final int Spreadsheet_Revert_Reopen = 3489;
        @StringRes
        public static final int Stock = 3490;
        @StringRes
        public static final int TimeSeries = 3491;
        @StringRes
        public static final int Trash_dialog_dlgMsg = 3492;
        @StringRes
        public static final int WaitMoreRequestInqueue = 3493;
        @StringRes
        public static final int Web = 3494;
        /**
         * Numbering carries on from Web at 3494. Upper-case letters sort before lower-case ones,
         * so the lower-case block starts here at 3495.
         */
        @StringRes
        public static final int abc_action_bar_home_description = 3495;
        @StringRes
        public static final int abc_action_bar_up_description = 3496;
        @StringRes
        public static final int abc_action_menu_overflow_description = 3497;
        @StringRes
        public static final int abc_action_mode_done = 3498;
        @StringRes
        public static final int abc_activity_chooser_view_see_all = 3499;
        @StringRes
        public static final int abc_activitychooserview_choose_application = 3500;
        @StringRes
        public static final int abc_capital_off = 3501;
        @StringRes
        public static final int abc_capital_on = 3502;
        @StringRes
        public static final int abc_font_family_body_1_material = 3503;
        @StringRes
        public static final int abc_font_family_body_2_material = 3504;
        @StringRes
        public static final int abc_font_family_button_material = 3505;
        @StringRes
        public static final int abc_font_family_caption_material = 3506;
        @StringRes
        public static final int abc_font_family_display_1_material = 3507;
        @StringRes
        public static final int abc_font_family_display_2_material = 3508;
        @StringRes
        public static final int abc_font_family_display_3_material = 3509;
        @StringRes
        public static final int abc_font_family_display_4_material = 3510;
        @StringRes
        public static final int abc_font_family_headline_material = 3511;
        @StringRes
        public static final int abc_font_family_menu_material = 3512;
        @StringRes
        public static final int abc_font_family_subhead_material = 3513;
        @StringRes
        public static final int abc_font_family_title_material = 3514;
        @StringRes
        public static final int abc_menu_alt_shortcut_label = 3515;
        @StringRes
        public static final int abc_menu_ctrl_shortcut_label = 3516;
        @StringRes
        public static final int abc_menu_delete_shortcut_label = 3517;
        @StringRes
        public static final int abc_menu_enter_shortcut_label = 3518;
        @StringRes
        public static final int abc_menu_function_shortcut_label = 3519;
        @StringRes
        public static final int abc_menu_meta_shortcut_label = 3520;
        @StringRes
        public static final int abc_menu_shift_shortcut_label = 3521;
        @StringRes
        public static final int abc_menu_space_shortcut_label = 3522;
        @StringRes
        public static final int abc_menu_sym_shortcut_label = 3523;
        @StringRes
        public static final int abc_prepend_shortcut_label = 3524;
        @StringRes
        public static final int abc_search_hint = 3525;
        @StringRes
        public static final int abc_searchview_description_clear = 3526;
        @StringRes
        public static final int abc_searchview_description_query = 3527;
        @StringRes
        public static final int abc_searchview_description_search = 3528;
        @StringRes
        public static final int abc_searchview_description_submit = 3529;
        @StringRes
        public static final int abc_searchview_description_voice = 3530;
        @StringRes
        public static final int abc_shareactionprovider_share_with = 3531;
        @StringRes
        public static final int abc_shareactionprovider_share_with_application = 3532;
        @StringRes
        public static final int abc_toolbar_collapse_description = 3533;
        @StringRes
        public static final int about_label = 3534;
        @StringRes
        public static final int access_filter_in_read_only_mode = 3535;
        @StringRes
        public static final int account_info = 3536;
        @StringRes
        public static final int account_mismatch = 3537;
        @StringRes
        public static final int active_collaborators = 3538;
        @StringRes
        public static final int activity_privacy_policy = 3539;
        @StringRes
        public static final int activity_terms_title = 3540;
        @StringRes
        public static final int add = 3541;
        @StringRes
        public static final int add_comment_label = 3542;
        @StringRes
        public static final int add_label = 3543;
        @StringRes
        public static final int add_levels_to_custom_sort_label = 3544;
        @StringRes
        public static final int add_people = 3545;
        @StringRes
        public static final int add_shortcut_label = 3546;
        @StringRes
        public static final int aggregation_col_popup_title = 3547;
        @StringRes
        public static final int aggregation_fn_popup_title = 3548;
        @StringRes
        public static final int aggregation_title = 3549;
        @StringRes
        public static final int agreements_label = 3550;
        @StringRes
        public static final int alert_continue = 3551;
        @StringRes
        public static final int align_bottom_label = 3552;
        @StringRes
        public static final int align_center_label = 3553;
        @StringRes
        public static final int align_left_label = 3554;
        @StringRes
        public static final int align_middle_label = 3555;
        @StringRes
        public static final int align_right_label = 3556;
        @StringRes
        public static final int align_top_label = 3557;
        @StringRes
        public static final int all = 3558;
        @StringRes
        public static final int all_categories = 3559;
        @StringRes
        public static final int all_functions_screen_title = 3560;
        @StringRes
        public static final int all_spreadsheet_empty_state_button_label = 3561;
        @StringRes
        public static final int all_spreadsheets_empty_state_heading_label = 3562;
        @StringRes
        public static final int all_spreadsheets_label = 3563;
        @StringRes
        public static final int analytics = 3564;
        @StringRes
        public static final int and_label = 3565;
        @StringRes
        public static final int app_name = 3566;
        @StringRes
        public static final int app_shortcut_action_search_fail = 3567;
        @StringRes
        public static final int appbar_scrolling_view_behavior = 3568;
        /**
         * This name and array_formulas_invalid_in_merge_cells read alike but are different ids,
         * 3569 and 3570.
         */
        @StringRes
        public static final int array_formulas_are_not_valid_in_merged_cells = 3569;
        @StringRes
        public static final int array_formulas_invalid_in_merge_cells = 3570;
        @StringRes
        public static final int as_excel_spreadsheet = 3571;
        @StringRes
        public static final int as_pdf = 3572;
        @StringRes
        public static final int ascending = 3573;
        @StringRes
        public static final int audio_permission_message = 3574;
        @StringRes
        public static final int auto_expand_title = 3575;
        @StringRes
        public static final int auto_fit_col_wd = 3576;
        @StringRes
        public static final int auto_fit_row_ht = 3577;
        @StringRes
        public static final int automatic_text_color_label = 3578;
        @StringRes
        public static final int back = 3579;
        @StringRes
        public static final int basic_colors_label = 3580;
        @StringRes
        public static final int bold = 3581;
        @StringRes
        public static final int border_color_label = 3582;
        @StringRes
        public static final int borders_label = 3583;
        @StringRes
        public static final int bottom_dialog_wrapper_tag = 3584;
        @StringRes
        public static final int bottom_sheet_behavior = 3585;
        @StringRes
        public static final int bottom_sheet_multi_scroll_behavior = 3586;
        @StringRes
        public static final int call_needs_contacts_permission = 3587;
        @StringRes
        public static final int call_option_add_to_contacts = 3588;
        @StringRes
        public static final int call_option_call_label = 3589;
        @StringRes
        public static final int call_option_edit_contact = 3590;
        @StringRes
        public static final int call_option_header_title = 3591;
        @StringRes
        public static final int camera_api_unsupported = 3592;
        @StringRes
        public static final int camera_open_error = 3593;
        @StringRes
        public static final int camera_opening_error = 3594;
        /**
         * cancel (3595) and cancel_label (3596) are distinct ids, and each one selects its own
         * entry.
         */
        @StringRes
        public static final int cancel = 3595;
        @StringRes
        public static final int cancel_label = 3596;
        @StringRes
        public static final int cannot_change_part_of_merge_cell = 3597;
        @StringRes
        public static final int cannot_change_part_of_pivot = 3598;
        @StringRes
        public static final int cannot_delete_cell_on_merged_cells = 3599;
        @StringRes
        public static final int cannot_find_search = 3600;
        @StringRes
        public static final int cannot_insert_cell_on_merged_cells = 3601;
        @StringRes
        public static final int cannot_paste_into_merge_cell = 3602;
        @StringRes
        public static final int cant_delete_part_of_form_range = 3603;
        @StringRes
        public static final int cant_delete_row_in_form_header_range = 3604;
        @StringRes
        public static final int cant_freeze_more_than_five_idx = 3605;
        @StringRes
        public static final int cant_insert_row_in_form_header_range = 3606;
        @StringRes
        public static final int case_sensitive_label = 3607;
        @StringRes
        public static final int cell = 3608;
        @StringRes
        public static final int cell_color_label = 3609;
        @StringRes
        public static final int cell_contains_a_blank_value = 3610;
        @StringRes
        public static final int cell_contains_an_error = 3611;
        @StringRes
        public static final int cell_contains_duplicate_value = 3612;
        @StringRes
        public static final int cell_contains_unique_value = 3613;
        @StringRes
        public static final int cell_does_not_contain_a_blank_value = 3614;
        @StringRes
        public static final int cell_does_not_contain_an_error = 3615;
        @StringRes
        public static final int cell_range_label = 3616;
        @StringRes
        public static final int cell_reference_ac_ar = 3617;
        @StringRes
        public static final int cell_reference_ac_rr = 3618;
        @StringRes
        public static final int cell_reference_description_ac_ar = 3619;
        @StringRes
        public static final int cell_reference_description_ac_rr = 3620;
        @StringRes
        public static final int cell_reference_description_rc_ar = 3621;
        @StringRes
        public static final int cell_reference_description_rc_rr = 3622;
        @StringRes
        public static final int cell_reference_rc_ar = 3623;
        @StringRes
        public static final int cell_reference_rc_rr = 3624;
        @StringRes
        public static final int cell_reference_screen_title = 3625;
    }

    /**
     * Style resource ids, 58 of them, running from 5159 to 5216 without gaps (5216 - 5159 + 1 =
     * 58). This range does not overlap the string range of 3403 to 3625, so no number in this
     * class names both a string and a style.
     */
    public static final class style {

        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_RadioButton = 5159;
        @StyleRes
        public static final int Widget_MaterialComponents_CompoundButton_Switch = 5160;
        @StyleRes
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton = 5161;
        @StyleRes
        public static final int Widget_MaterialComponents_ExtendedFloatingActionButton_Icon = 5162;
        @StyleRes
        public static final int Widget_MaterialComponents_FloatingActionButton = 5163;
        @StyleRes
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 5164;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 5165;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar = 5166;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 5167;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 5168;
        /**
         * MaterialCalendar_DayTextView (5168) sorts before MaterialCalendar_Day_Invalid (5169)
         * because 'T' comes before '_' in ASCII. The same rule puts Error_Col_Limit_Exceed before
         * Error_Column_Limit_Exceeded in the string block.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Invalid = 5169;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Selected = 5170;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day_Today = 5171;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Fullscreen = 5172;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderConfirmButton = 5173;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderDivider = 5174;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderLayout = 5175;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection = 5176;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderSelection_Fullscreen = 5177;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderTitle = 5178;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_HeaderToggleButton = 5179;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Item = 5180;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year = 5181;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Selected = 5182;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Year_Today = 5183;
        @StyleRes
        public static final int Widget_MaterialComponents_NavigationView = 5184;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu = 5185;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_ContextMenu = 5186;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_ListPopupWindow = 5187;
        @StyleRes
        public static final int Widget_MaterialComponents_PopupMenu_Overflow = 5188;
        @StyleRes
        public static final int Widget_MaterialComponents_ShapeableImageView = 5189;
        @StyleRes
        public static final int Widget_MaterialComponents_Slider = 5190;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar = 5191;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_FullWidth = 5192;
        @StyleRes
        public static final int Widget_MaterialComponents_Snackbar_TextView = 5193;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout = 5194;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_Colored = 5195;
        @StyleRes
        public static final int Widget_MaterialComponents_TabLayout_PrimarySurface = 5196;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox = 5197;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_FilledBox_Dense = 5198;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox = 5199;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputEditText_OutlinedBox_Dense = 5200;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox = 5201;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense = 5202;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_Dense_ExposedDropdownMenu = 5203;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_FilledBox_ExposedDropdownMenu = 5204;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox = 5205;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense = 5206;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_Dense_ExposedDropdownMenu = 5207;
        @StyleRes
        public static final int Widget_MaterialComponents_TextInputLayout_OutlinedBox_ExposedDropdownMenu = 5208;
        @StyleRes
        public static final int Widget_MaterialComponents_TextView = 5209;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar = 5210;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Primary = 5211;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_PrimarySurface = 5212;
        @StyleRes
        public static final int Widget_MaterialComponents_Toolbar_Surface = 5213;
        @StyleRes
        public static final int Widget_MaterialComponents_Tooltip = 5214;
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 5215;
        /**
         * This is the only lower-case style name, so it sorts after every Widget_ entry and holds
         * the highest value, 5216.
         */
        @StyleRes
        public static final int threedot_menu_dropdown = 5216;
    }
}
