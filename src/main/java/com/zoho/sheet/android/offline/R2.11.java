package com.zoho.sheet.android.offline;

import androidx.annotation.AttrRes;
import androidx.annotation.BoolRes;
import androidx.annotation.ColorRes;

/**
 * Holds int constants grouped by resource kind in nested classes, one class per kind. Every field
 * is static final and set from a literal, so each is a compile-time constant. That is why they can
 * appear where Java demands constants, such as annotation arguments and switch case labels.
 * Callers compile the number itself into their own code, not a reference to the field. If a value
 * here changes, classes already compiled against the old number keep using it until they are
 * recompiled too.
 */
public final class R2 {
  /**
   * Attribute constants run without gaps from 66 to 159, one per field, in the order the fields
   * are listed. The list is in case-sensitive ordinal order of the names, so uppercase letters
   * sort before '_' and lowercase letters sort after it. A name inserted in the middle keeps that
   * pattern only if every later value moves up by one. A switch or lookup elsewhere that holds one
   * of the old numbers would then point at a different name.
   */
  public static final class attr {
    @AttrRes
    public static final int actionBarDivider = 66;

    @AttrRes
    public static final int actionBarItemBackground = 67;

    @AttrRes
    public static final int actionBarPopupTheme = 68;

    @AttrRes
    public static final int actionBarSize = 69;

    @AttrRes
    public static final int actionBarSplitStyle = 70;

    @AttrRes
    public static final int actionBarStyle = 71;

    @AttrRes
    public static final int actionBarTabBarStyle = 72;

    @AttrRes
    public static final int actionBarTabStyle = 73;

    @AttrRes
    public static final int actionBarTabTextStyle = 74;

    @AttrRes
    public static final int actionBarTheme = 75;

    @AttrRes
    public static final int actionBarWidgetTheme = 76;

    @AttrRes
    public static final int actionButtonStyle = 77;

    @AttrRes
    public static final int actionDropDownStyle = 78;

    @AttrRes
    public static final int actionLayout = 79;

    @AttrRes
    public static final int actionMenuTextAppearance = 80;

    @AttrRes
    public static final int actionMenuTextColor = 81;

    @AttrRes
    public static final int actionModeBackground = 82;

    @AttrRes
    public static final int actionModeCloseButtonStyle = 83;

    @AttrRes
    public static final int actionModeCloseDrawable = 84;

    @AttrRes
    public static final int actionModeCopyDrawable = 85;

    @AttrRes
    public static final int actionModeCutDrawable = 86;

    @AttrRes
    public static final int actionModeFindDrawable = 87;

    @AttrRes
    public static final int actionModePasteDrawable = 88;

    @AttrRes
    public static final int actionModePopupWindowStyle = 89;

    @AttrRes
    public static final int actionModeSelectAllDrawable = 90;

    @AttrRes
    public static final int actionModeShareDrawable = 91;

    @AttrRes
    public static final int actionModeSplitBackground = 92;

    @AttrRes
    public static final int actionModeStyle = 93;

    @AttrRes
    public static final int actionModeWebSearchDrawable = 94;

    @AttrRes
    public static final int actionOverflowButtonStyle = 95;

    @AttrRes
    public static final int actionOverflowMenuStyle = 96;

    @AttrRes
    public static final int actionProviderClass = 97;

    @AttrRes
    public static final int actionTextColorAlpha = 98;

    @AttrRes
    public static final int actionViewClass = 99;

    @AttrRes
    public static final int activityChooserViewStyle = 100;

    @AttrRes
    public static final int adjustable = 101;

    @AttrRes
    public static final int alertDialogButtonGroupStyle = 102;

    @AttrRes
    public static final int alertDialogCenterButtons = 103;

    @AttrRes
    public static final int alertDialogStyle = 104;

    @AttrRes
    public static final int alertDialogTheme = 105;

    @AttrRes
    public static final int allowDividerAbove = 106;

    @AttrRes
    public static final int allowDividerAfterLastItem = 107;

    @AttrRes
    public static final int allowDividerBelow = 108;

    @AttrRes
    public static final int allowStacking = 109;

    @AttrRes
    public static final int alpha = 110;

    @AttrRes
    public static final int alphabeticModifiers = 111;

    @AttrRes
    public static final int altSrc = 112;

    /**
     * Worked example of the ordering. "animate_relativeTo" (113) comes before "animationMode"
     * (114) because at the eighth character '_' sorts below 'i'.
     */
    @AttrRes
    public static final int animate_relativeTo = 113;

    @AttrRes
    public static final int animationMode = 114;

    @AttrRes
    public static final int appBarLayoutStyle = 115;

    @AttrRes
    public static final int applyMotionScene = 116;

    @AttrRes
    public static final int arcMode = 117;

    @AttrRes
    public static final int arrowHeadLength = 118;

    @AttrRes
    public static final int arrowShaftLength = 119;

    @AttrRes
    public static final int attributeName = 120;

    @AttrRes
    public static final int autoCompleteTextViewStyle = 121;

    @AttrRes
    public static final int autoSizeMaxTextSize = 122;

    @AttrRes
    public static final int autoSizeMinTextSize = 123;

    @AttrRes
    public static final int autoSizePresetSizes = 124;

    @AttrRes
    public static final int autoSizeStepGranularity = 125;

    @AttrRes
    public static final int autoSizeTextType = 126;

    @AttrRes
    public static final int autoTransition = 127;

    @AttrRes
    public static final int background = 128;

    @AttrRes
    public static final int backgroundColor = 129;

    @AttrRes
    public static final int backgroundInsetBottom = 130;

    @AttrRes
    public static final int backgroundInsetEnd = 131;

    @AttrRes
    public static final int backgroundInsetStart = 132;

    @AttrRes
    public static final int backgroundInsetTop = 133;

    @AttrRes
    public static final int backgroundOverlayColorAlpha = 134;

    @AttrRes
    public static final int backgroundSplit = 135;

    @AttrRes
    public static final int backgroundStacked = 136;

    @AttrRes
    public static final int backgroundTint = 137;

    @AttrRes
    public static final int backgroundTintMode = 138;

    @AttrRes
    public static final int badgeGravity = 139;

    @AttrRes
    public static final int badgeStyle = 140;

    @AttrRes
    public static final int badgeTextColor = 141;

    @AttrRes
    public static final int barLength = 142;

    @AttrRes
    public static final int barrierAllowsGoneWidgets = 143;

    @AttrRes
    public static final int barrierDirection = 144;

    @AttrRes
    public static final int barrierMargin = 145;

    @AttrRes
    public static final int behavior_autoHide = 146;

    @AttrRes
    public static final int behavior_autoShrink = 147;

    @AttrRes
    public static final int behavior_draggable = 148;

    @AttrRes
    public static final int behavior_expandedOffset = 149;

    @AttrRes
    public static final int behavior_fitToContents = 150;

    @AttrRes
    public static final int behavior_halfExpandedRatio = 151;

    @AttrRes
    public static final int behavior_hideable = 152;

    @AttrRes
    public static final int behavior_overlapTop = 153;

    @AttrRes
    public static final int behavior_peekHeight = 154;

    @AttrRes
    public static final int behavior_saveFlags = 155;

    @AttrRes
    public static final int behavior_skipCollapsed = 156;

    /**
     * "borderWidth" (157) comes before "borderlessButtonStyle" (158) because uppercase 'W' sorts
     * below lowercase 'l'. The comparison is not case-folded.
     */
    @AttrRes
    public static final int borderWidth = 157;

    @AttrRes
    public static final int borderlessButtonStyle = 158;

    /**
     * Last attribute entry. The next group starts at 1007, so 160 through 1006 are used by none of
     * the shown classes. No code should compute a neighbouring id by adding one across a group
     * boundary.
     */
    @AttrRes
    public static final int bottomAppBarStyle = 159;
  }

  /**
   * Bool constants fill 1007 to 1012 with no gaps and follow the same name ordering as the
   * attribute group. None of their values falls inside the attribute or color ranges.
   */
  public static final class bool {
    @BoolRes
    public static final int abc_action_bar_embed_tabs = 1007;

    @BoolRes
    public static final int abc_allow_stacked_button_bar = 1008;

    @BoolRes
    public static final int abc_config_actionMenuItemAllCaps = 1009;

    @BoolRes
    public static final int config_materialPreferenceIconSpaceReserved = 1010;

    @BoolRes
    public static final int mtrl_btn_textappearance_all_caps = 1011;

    @BoolRes
    public static final int smallest_width_600dp = 1012;
  }

  /**
   * Color constants run without gaps from 1501 to 1721, which is 221 entries. They are ordered by
   * the same case-sensitive comparison of names. No value in this group repeats or overlaps the
   * attribute range (66 to 159) or the bool range (1007 to 1012). So a given number in any of
   * these groups maps back to exactly one field.
   */
  public static final class color {
    @ColorRes
    public static final int nav_bg_dark = 1501;

    @ColorRes
    public static final int nav_bg_light = 1502;

    @ColorRes
    public static final int nav_header_flux = 1503;

    @ColorRes
    public static final int nav_separator = 1504;

    @ColorRes
    public static final int navigation_view_divider = 1505;

    @ColorRes
    public static final int navview_icon_unchecked_color = 1506;

    @ColorRes
    public static final int navview_selected_item_text_color = 1507;

    @ColorRes
    public static final int negative_formats_displaycolor = 1508;

    @ColorRes
    public static final int no_invite_text_color = 1509;

    @ColorRes
    public static final int no_search_results_label_color = 1510;

    @ColorRes
    public static final int not_shared_text_color = 1511;

    @ColorRes
    public static final int note_divider_view_bg = 1512;

    @ColorRes
    public static final int notification_action_color_filter = 1513;

    @ColorRes
    public static final int notification_comment_text_color = 1514;

    @ColorRes
    public static final int notification_dot_color = 1515;

    @ColorRes
    public static final int notification_icon_bg_color = 1516;

    @ColorRes
    public static final int notification_material_background_media_default_color = 1517;

    @ColorRes
    public static final int nr_range_selection_box_blue = 1518;

    /**
     * One-letter names take their place in the same ordering as long ones. "o" (1519) sorts right
     * after "nr_range_selection_box_blue" (1518) and before "p" (1520). Renaming such a field
     * moves it, along with the numbering that depends on its position.
     */
    @ColorRes
    public static final int o = 1519;

    @ColorRes
    public static final int p = 1520;

    @ColorRes
    public static final int paste_special_option_title_color = 1521;

    @ColorRes
    public static final int permission_text_color = 1522;

    @ColorRes
    public static final int pick_list_add_item_fab = 1523;

    @ColorRes
    public static final int pick_list_add_item_text = 1524;

    @ColorRes
    public static final int pick_list_header_bg_color = 1525;

    @ColorRes
    public static final int pick_list_selection_header = 1526;

    @ColorRes
    public static final int pick_list_swipe_delete_bg = 1527;

    @ColorRes
    public static final int pivot_col_header_color = 1528;

    @ColorRes
    public static final int pivot_grid_row_color = 1529;

    @ColorRes
    public static final int pivot_table_col_header_title_color = 1530;

    @ColorRes
    public static final int pivot_table_data_color = 1531;

    @ColorRes
    public static final int pivot_table_line_color = 1532;

    @ColorRes
    public static final int pivot_table_line_color_opacity = 1533;

    @ColorRes
    public static final int pivot_table_transparent_shade = 1534;

    @ColorRes
    public static final int popup_bg = 1535;

    @ColorRes
    public static final int popup_bg_dark = 1536;

    @ColorRes
    public static final int popup_header = 1537;

    @ColorRes
    public static final int preference_fallback_accent_color = 1538;

    @ColorRes
    public static final int pressedgreen = 1539;

    @ColorRes
    public static final int primary_dark_material_dark = 1540;

    @ColorRes
    public static final int primary_dark_material_light = 1541;

    @ColorRes
    public static final int primary_material_dark = 1542;

    @ColorRes
    public static final int primary_material_light = 1543;

    @ColorRes
    public static final int primary_text_default_material_dark = 1544;

    @ColorRes
    public static final int primary_text_default_material_light = 1545;

    @ColorRes
    public static final int primary_text_disabled_material_dark = 1546;

    @ColorRes
    public static final int primary_text_disabled_material_light = 1547;

    @ColorRes
    public static final int q = 1548;

    @ColorRes
    public static final int r = 1549;

    @ColorRes
    public static final int radiobutton_themeable_attribute_color = 1550;

    @ColorRes
    public static final int rect_bg = 1551;

    @ColorRes
    public static final int reopen_text_color = 1552;

    @ColorRes
    public static final int reply_text_color = 1553;

    @ColorRes
    public static final int resolved_text_color = 1554;

    @ColorRes
    public static final int right_arrow_tint = 1555;

    @ColorRes
    public static final int ripple_material_dark = 1556;

    @ColorRes
    public static final int ripple_material_light = 1557;

    @ColorRes
    public static final int row_column_bg = 1558;

    @ColorRes
    public static final int row_column_selected = 1559;

    @ColorRes
    public static final int s = 1560;

    @ColorRes
    public static final int scroll_background = 1561;

    @ColorRes
    public static final int scroll_handler_color = 1562;

    @ColorRes
    public static final int search_bar_background = 1563;

    @ColorRes
    public static final int secondary_text_color = 1564;

    @ColorRes
    public static final int secondary_text_color_dark = 1565;

    @ColorRes
    public static final int secondary_text_color_light = 1566;

    @ColorRes
    public static final int secondary_text_default_material_dark = 1567;

    @ColorRes
    public static final int secondary_text_default_material_light = 1568;

    @ColorRes
    public static final int secondary_text_disabled_material_dark = 1569;

    @ColorRes
    public static final int secondary_text_disabled_material_light = 1570;

    @ColorRes
    public static final int select_all_text_color = 1571;

    @ColorRes
    public static final int selected_border_line_bg = 1572;

    @ColorRes
    public static final int selected_sheet_bg = 1573;

    @ColorRes
    public static final int selected_tab_text_color = 1574;

    @ColorRes
    public static final int selection_box_inside_color = 1575;

    @ColorRes
    public static final int send_reply_icon_tint_color = 1576;

    @ColorRes
    public static final int separator = 1577;

    @ColorRes
    public static final int separator_54_percent = 1578;

    @ColorRes
    public static final int separator_color = 1579;

    @ColorRes
    public static final int separator_dark = 1580;

    @ColorRes
    public static final int separator_light = 1581;

    @ColorRes
    public static final int settings_header_bg = 1582;

    @ColorRes
    public static final int settings_pane_option_text_color = 1583;

    @ColorRes
    public static final int settings_text_color = 1584;

    @ColorRes
    public static final int share_screens_input_field_color = 1585;

    @ColorRes
    public static final int share_text_color = 1586;

    @ColorRes
    public static final int share_titl_color = 1587;

    /**
     * Uppercase inside a name changes its position. "sheetListingBackground" (1588) sorts before
     * "sheet_add_icon" (1589) because 'L' is below '_'.
     */
    @ColorRes
    public static final int sheetListingBackground = 1588;

    @ColorRes
    public static final int sheet_add_icon = 1589;

    @ColorRes
    public static final int sheet_tabs_background = 1590;

    @ColorRes
    public static final int sheet_tabs_background_new = 1591;

    @ColorRes
    public static final int sheet_tabs_border_color = 1592;

    @ColorRes
    public static final int sheet_tabs_divider_color = 1593;

    @ColorRes
    public static final int sm_icon_color = 1594;

    @ColorRes
    public static final int sm_tint_76_percent = 1595;

    @ColorRes
    public static final int sm_zs_background_color = 1596;

    @ColorRes
    public static final int sm_zs_text_color = 1597;

    @ColorRes
    public static final int snackbar_action_label_color = 1598;

    @ColorRes
    public static final int sort_button_icon_color = 1599;

    @ColorRes
    public static final int sort_options_title_color = 1600;

    @ColorRes
    public static final int span_text_color = 1601;

    @ColorRes
    public static final int sparkline_destination_selection = 1602;

    @ColorRes
    public static final int sparkline_source_selection = 1603;

    @ColorRes
    public static final int spinner_bg = 1604;

    @ColorRes
    public static final int splash_layout_bg_color = 1605;

    @ColorRes
    public static final int splash_layout_status_bar_color = 1606;

    @ColorRes
    public static final int switch_thumb_disabled_material_dark = 1607;

    @ColorRes
    public static final int switch_thumb_disabled_material_light = 1608;

    @ColorRes
    public static final int switch_thumb_material_dark = 1609;

    @ColorRes
    public static final int switch_thumb_material_light = 1610;

    @ColorRes
    public static final int switch_thumb_normal_material_dark = 1611;

    @ColorRes
    public static final int switch_thumb_normal_material_light = 1612;

    @ColorRes
    public static final int t = 1613;

    @ColorRes
    public static final int tab_popup_bg = 1614;

    @ColorRes
    public static final int tab_selected_icon_bg_color = 1615;

    @ColorRes
    public static final int test_mtrl_calendar_day = 1616;

    @ColorRes
    public static final int test_mtrl_calendar_day_selected = 1617;

    @ColorRes
    public static final int text_45_percent = 1618;

    @ColorRes
    public static final int text_54_percent = 1619;

    @ColorRes
    public static final int text_65_percent = 1620;

    @ColorRes
    public static final int text_70_percent = 1621;

    @ColorRes
    public static final int text_87_percent_white = 1622;

    @ColorRes
    public static final int text_disabled = 1623;

    @ColorRes
    public static final int text_input_dialog_negative_button_text_color = 1624;

    @ColorRes
    public static final int tint = 1625;

    @ColorRes
    public static final int tint_76_percent = 1626;

    @ColorRes
    public static final int tint_black = 1627;

    @ColorRes
    public static final int tint_white = 1628;

    @ColorRes
    public static final int toolbar_background_color = 1629;

    @ColorRes
    public static final int toolbar_background_color_dark = 1630;

    @ColorRes
    public static final int toolbar_background_color_new = 1631;

    @ColorRes
    public static final int toolbar_background_color_new_dark = 1632;

    @ColorRes
    public static final int toolbar_background_color_new_light = 1633;

    @ColorRes
    public static final int toolbar_icon_color = 1634;

    @ColorRes
    public static final int tooltip_background_dark = 1635;

    @ColorRes
    public static final int tooltip_background_light = 1636;

    /**
     * "top" (1637) sorts between "tooltip_background_light" (1636) and "translucentPrimaryDark"
     * (1638), because at the third character 'p' comes after 'o' and before 'r'.
     */
    @ColorRes
    public static final int top = 1637;

    /**
     * "translucentPrimaryDark" (1638) comes before "translucent_green" (1639) for the same reason:
     * after the shared prefix, 'P' sorts below '_'.
     */
    @ColorRes
    public static final int translucentPrimaryDark = 1638;

    @ColorRes
    public static final int translucent_green = 1639;

    @ColorRes
    public static final int u = 1640;

    @ColorRes
    public static final int unselected_background = 1641;

    @ColorRes
    public static final int unselected_bg = 1642;

    @ColorRes
    public static final int unselected_bg_dark = 1643;

    @ColorRes
    public static final int unselected_bg_light = 1644;

    @ColorRes
    public static final int unselected_sheet_title_color = 1645;

    @ColorRes
    public static final int unselected_tab_locked_icon_color = 1646;

    @ColorRes
    public static final int unselected_tab_text_color = 1647;

    @ColorRes
    public static final int v = 1648;

    @ColorRes
    public static final int view_note_header_content_divider_bg = 1649;

    @ColorRes
    public static final int view_note_header_text_color = 1650;

    @ColorRes
    public static final int view_note_layout_action_done = 1651;

    @ColorRes
    public static final int view_note_layout_bg = 1652;

    @ColorRes
    public static final int view_separator_color = 1653;

    @ColorRes
    public static final int view_separator_color_dark = 1654;

    @ColorRes
    public static final int view_separator_color_light = 1655;

    @ColorRes
    public static final int w = 1656;

    @ColorRes
    public static final int walkthrough_heading_text_color = 1657;

    @ColorRes
    public static final int walkthrough_sign_in_text_color = 1658;

    @ColorRes
    public static final int walkthrough_sign_up_text_color = 1659;

    @ColorRes
    public static final int walkthrough_sub_heading_text_color = 1660;

    @ColorRes
    public static final int whats_new_icon_bg = 1661;

    @ColorRes
    public static final int whats_new_rect_bg = 1662;

    @ColorRes
    public static final int whats_new_text_color = 1663;

    @ColorRes
    public static final int white = 1664;

    @ColorRes
    public static final int white_70_percent = 1665;

    @ColorRes
    public static final int x = 1666;

    @ColorRes
    public static final int y = 1667;

    @ColorRes
    public static final int z = 1668;

    @ColorRes
    public static final int zia_add_text_color = 1669;

    @ColorRes
    public static final int zia_fullview_line_separator = 1670;

    @ColorRes
    public static final int zia_header_background = 1671;

    @ColorRes
    public static final int zia_query_result_titleColor = 1672;

    @ColorRes
    public static final int zia_title_hint_color = 1673;

    @ColorRes
    public static final int zs_action_button_color = 1674;

    @ColorRes
    public static final int zs_background = 1675;

    @ColorRes
    public static final int zs_background_black_color = 1676;

    @ColorRes
    public static final int zs_background_color = 1677;

    @ColorRes
    public static final int zs_background_dark = 1678;

    @ColorRes
    public static final int zs_background_light = 1679;

    @ColorRes
    public static final int zs_background_white_color = 1680;

    @ColorRes
    public static final int zs_black_color = 1681;

    @ColorRes
    public static final int zs_black_text_color = 1682;

    @ColorRes
    public static final int zs_black_tint_color = 1683;

    @ColorRes
    public static final int zs_button_background_color = 1684;

    @ColorRes
    public static final int zs_button_bg_color = 1685;

    @ColorRes
    public static final int zs_card_background_black_color = 1686;

    @ColorRes
    public static final int zs_card_background_color = 1687;

    @ColorRes
    public static final int zs_card_background_white_color = 1688;

    @ColorRes
    public static final int zs_dark_background_color = 1689;

    @ColorRes
    public static final int zs_dim_black_color = 1690;

    @ColorRes
    public static final int zs_dim_color = 1691;

    @ColorRes
    public static final int zs_dim_white_color = 1692;

    @ColorRes
    public static final int zs_doc_background = 1693;

    @ColorRes
    public static final int zs_doc_background_dark = 1694;

    @ColorRes
    public static final int zs_doc_background_light = 1695;

    @ColorRes
    public static final int zs_doc_title_green_color = 1696;

    @ColorRes
    public static final int zs_document_title_color = 1697;

    @ColorRes
    public static final int zs_fab_background_color = 1698;

    @ColorRes
    public static final int zs_format_painter_header_color = 1699;

    @ColorRes
    public static final int zs_green = 1700;

    @ColorRes
    public static final int zs_green_color = 1701;

    @ColorRes
    public static final int zs_hint_black_color = 1702;

    @ColorRes
    public static final int zs_hint_color = 1703;

    @ColorRes
    public static final int zs_hint_white_color = 1704;

    @ColorRes
    public static final int zs_lighter_tint_color = 1705;

    @ColorRes
    public static final int zs_mild_text_color = 1706;

    @ColorRes
    public static final int zs_rounded_rect_background_color = 1707;

    @ColorRes
    public static final int zs_separator = 1708;

    @ColorRes
    public static final int zs_separator_dark = 1709;

    @ColorRes
    public static final int zs_separator_light = 1710;

    @ColorRes
    public static final int zs_subtext_black_color = 1711;

    @ColorRes
    public static final int zs_subtext_color = 1712;

    @ColorRes
    public static final int zs_subtext_white_color = 1713;

    @ColorRes
    public static final int zs_tap_target_color = 1714;

    @ColorRes
    public static final int zs_text_70_percent = 1715;

    @ColorRes
    public static final int zs_text_color = 1716;

    @ColorRes
    public static final int zs_unselected_background_color = 1717;

    @ColorRes
    public static final int zs_white_color = 1718;

    @ColorRes
    public static final int zs_white_tint_color = 1719;

    @ColorRes
    public static final int zs_zia_header_background_color = 1720;

    /**
     * Last color entry, 1721. It is the highest value in the shown classes, and a new color name
     * sorting after it would take 1722.
     */
    @ColorRes
    public static final int zsgreen = 1721;
  }
}
