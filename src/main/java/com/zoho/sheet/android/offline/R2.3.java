package com.zoho.sheet.android.offline;

import androidx.annotation.StyleableRes;

/**
 * Holds nothing but static int constants, grouped in nested classes. Every field is a static final
 * int with a literal initializer, so javac copies the number into each class that reads it.
 * Changing a value here does not reach classes already compiled against the old one until they are
 * rebuilt as well.
 */
public final class R2 {

  /**
   * Constants are read as R2.styleable.NAME. Within this listing each value is one more than the
   * one before it, in declaration order, with a single jump after
   * PopupWindowBackgroundState_state_above_anchor. Keep every value distinct: two names sharing a
   * number could not both be case labels in one switch, because duplicate labels do not compile.
   */
  public static final class styleable {

    @StyleableRes
    public static final int Layout_layout_constraintVertical_weight=6368;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_default=6369;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_max=6370;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_min=6371;

    @StyleableRes
    public static final int Layout_layout_constraintWidth_percent=6372;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteX=6373;

    @StyleableRes
    public static final int Layout_layout_editor_absoluteY=6374;

    @StyleableRes
    public static final int Layout_layout_goneMarginBottom=6375;

    @StyleableRes
    public static final int Layout_layout_goneMarginEnd=6376;

    @StyleableRes
    public static final int Layout_layout_goneMarginLeft=6377;

    @StyleableRes
    public static final int Layout_layout_goneMarginRight=6378;

    @StyleableRes
    public static final int Layout_layout_goneMarginStart=6379;

    @StyleableRes
    public static final int Layout_layout_goneMarginTop=6380;

    @StyleableRes
    public static final int Layout_maxHeight=6381;

    @StyleableRes
    public static final int Layout_maxWidth=6382;

    @StyleableRes
    public static final int Layout_minHeight=6383;

    @StyleableRes
    public static final int Layout_minWidth=6384;

    /**
     * Names with an android_ segment and names without one are separate constants with separate
     * values. LinearLayoutCompat_android_gravity (6387) and
     * LinearLayoutCompat_Layout_android_layout_gravity (6394) are different fields, and one cannot
     * stand in for the other.
     */
    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAligned=6385;

    @StyleableRes
    public static final int LinearLayoutCompat_android_baselineAlignedChildIndex=6386;

    @StyleableRes
    public static final int LinearLayoutCompat_android_gravity=6387;

    @StyleableRes
    public static final int LinearLayoutCompat_android_orientation=6388;

    @StyleableRes
    public static final int LinearLayoutCompat_android_weightSum=6389;

    @StyleableRes
    public static final int LinearLayoutCompat_divider=6390;

    @StyleableRes
    public static final int LinearLayoutCompat_dividerPadding=6391;

    @StyleableRes
    public static final int LinearLayoutCompat_measureWithLargestChild=6392;

    @StyleableRes
    public static final int LinearLayoutCompat_showDividers=6393;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_gravity=6394;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_height=6395;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_weight=6396;

    @StyleableRes
    public static final int LinearLayoutCompat_Layout_android_layout_width=6397;

    @StyleableRes
    public static final int LinearProgressIndicator_indeterminateAnimationType=6398;

    @StyleableRes
    public static final int LinearProgressIndicator_indicatorDirectionLinear=6399;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownHorizontalOffset=6400;

    @StyleableRes
    public static final int ListPopupWindow_android_dropDownVerticalOffset=6401;

    /**
     * ListPreference_android_entries (6402) and ListPreference_entries (6404) differ only by the
     * android_ segment, yet they hold different numbers. Code that reads one of them does not see
     * the value of the other.
     */
    @StyleableRes
    public static final int ListPreference_android_entries=6402;

    @StyleableRes
    public static final int ListPreference_android_entryValues=6403;

    @StyleableRes
    public static final int ListPreference_entries=6404;

    @StyleableRes
    public static final int ListPreference_entryValues=6405;

    @StyleableRes
    public static final int ListPreference_useSimpleSummaryProvider=6406;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetBottom=6407;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetEnd=6408;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetStart=6409;

    @StyleableRes
    public static final int MaterialAlertDialog_backgroundInsetTop=6410;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogBodyTextStyle=6411;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTheme=6412;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleIconStyle=6413;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitlePanelStyle=6414;

    @StyleableRes
    public static final int MaterialAlertDialogTheme_materialAlertDialogTitleTextStyle=6415;

    @StyleableRes
    public static final int MaterialAutoCompleteTextView_android_inputType=6416;

    @StyleableRes
    public static final int MaterialButton_android_background=6417;

    @StyleableRes
    public static final int MaterialButton_android_checkable=6418;

    @StyleableRes
    public static final int MaterialButton_android_insetBottom=6419;

    @StyleableRes
    public static final int MaterialButton_android_insetLeft=6420;

    @StyleableRes
    public static final int MaterialButton_android_insetRight=6421;

    @StyleableRes
    public static final int MaterialButton_android_insetTop=6422;

    @StyleableRes
    public static final int MaterialButton_backgroundTint=6423;

    @StyleableRes
    public static final int MaterialButton_backgroundTintMode=6424;

    @StyleableRes
    public static final int MaterialButton_cornerRadius=6425;

    @StyleableRes
    public static final int MaterialButton_elevation=6426;

    @StyleableRes
    public static final int MaterialButton_icon=6427;

    @StyleableRes
    public static final int MaterialButton_iconGravity=6428;

    @StyleableRes
    public static final int MaterialButton_iconPadding=6429;

    @StyleableRes
    public static final int MaterialButton_iconSize=6430;

    @StyleableRes
    public static final int MaterialButton_iconTint=6431;

    @StyleableRes
    public static final int MaterialButton_iconTintMode=6432;

    @StyleableRes
    public static final int MaterialButton_rippleColor=6433;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance=6434;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay=6435;

    @StyleableRes
    public static final int MaterialButton_strokeColor=6436;

    @StyleableRes
    public static final int MaterialButton_strokeWidth=6437;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_checkedButton=6438;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_selectionRequired=6439;

    @StyleableRes
    public static final int MaterialButtonToggleGroup_singleSelection=6440;

    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen=6441;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle=6442;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle=6443;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle=6444;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle=6445;

    @StyleableRes
    public static final int MaterialCalendar_nestedScrollable=6446;

    @StyleableRes
    public static final int MaterialCalendar_rangeFillColor=6447;

    @StyleableRes
    public static final int MaterialCalendar_yearSelectedStyle=6448;

    @StyleableRes
    public static final int MaterialCalendar_yearStyle=6449;

    @StyleableRes
    public static final int MaterialCalendar_yearTodayStyle=6450;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom=6451;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft=6452;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight=6453;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop=6454;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor=6455;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance=6456;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay=6457;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor=6458;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth=6459;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor=6460;

    @StyleableRes
    public static final int MaterialCardView_android_checkable=6461;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor=6462;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon=6463;

    @StyleableRes
    public static final int MaterialCardView_checkedIconMargin=6464;

    @StyleableRes
    public static final int MaterialCardView_checkedIconSize=6465;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint=6466;

    @StyleableRes
    public static final int MaterialCardView_rippleColor=6467;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearance=6468;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearanceOverlay=6469;

    @StyleableRes
    public static final int MaterialCardView_state_dragged=6470;

    @StyleableRes
    public static final int MaterialCardView_strokeColor=6471;

    @StyleableRes
    public static final int MaterialCardView_strokeWidth=6472;

    @StyleableRes
    public static final int MaterialCheckBox_buttonTint=6473;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors=6474;

    @StyleableRes
    public static final int MaterialRadioButton_buttonTint=6475;

    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors=6476;

    @StyleableRes
    public static final int MaterialShape_shapeAppearance=6477;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay=6478;

    @StyleableRes
    public static final int MaterialTextAppearance_android_letterSpacing=6479;

    @StyleableRes
    public static final int MaterialTextAppearance_android_lineHeight=6480;

    /**
     * MaterialTextAppearance_lineHeight (6481) sits beside
     * MaterialTextAppearance_android_lineHeight (6480). Similar pairs appear under
     * MaterialTextView and PreferenceImageView. Pick the field by its exact name, not by its
     * neighbour's number.
     */
    @StyleableRes
    public static final int MaterialTextAppearance_lineHeight=6481;

    @StyleableRes
    public static final int MaterialTextView_android_lineHeight=6482;

    @StyleableRes
    public static final int MaterialTextView_android_textAppearance=6483;

    @StyleableRes
    public static final int MaterialTextView_lineHeight=6484;

    @StyleableRes
    public static final int MaterialTimePicker_clockIcon=6485;

    @StyleableRes
    public static final int MaterialTimePicker_keyboardIcon=6486;

    @StyleableRes
    public static final int MaterialToolbar_navigationIconTint=6487;

    @StyleableRes
    public static final int MaxHeightFrameLayout_maxHeightInDp=6488;

    @StyleableRes
    public static final int MaxHeightLinearLayout_maxHeightDp=6489;

    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior=6490;

    @StyleableRes
    public static final int MenuGroup_android_enabled=6491;

    @StyleableRes
    public static final int MenuGroup_android_id=6492;

    @StyleableRes
    public static final int MenuGroup_android_menuCategory=6493;

    @StyleableRes
    public static final int MenuGroup_android_orderInCategory=6494;

    @StyleableRes
    public static final int MenuGroup_android_visible=6495;

    @StyleableRes
    public static final int MenuItem_actionLayout=6496;

    @StyleableRes
    public static final int MenuItem_actionProviderClass=6497;

    @StyleableRes
    public static final int MenuItem_actionViewClass=6498;

    @StyleableRes
    public static final int MenuItem_alphabeticModifiers=6499;

    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut=6500;

    @StyleableRes
    public static final int MenuItem_android_checkable=6501;

    @StyleableRes
    public static final int MenuItem_android_checked=6502;

    @StyleableRes
    public static final int MenuItem_android_enabled=6503;

    @StyleableRes
    public static final int MenuItem_android_icon=6504;

    @StyleableRes
    public static final int MenuItem_android_id=6505;

    @StyleableRes
    public static final int MenuItem_android_menuCategory=6506;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut=6507;

    @StyleableRes
    public static final int MenuItem_android_onClick=6508;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory=6509;

    @StyleableRes
    public static final int MenuItem_android_title=6510;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed=6511;

    @StyleableRes
    public static final int MenuItem_android_visible=6512;

    @StyleableRes
    public static final int MenuItem_contentDescription=6513;

    @StyleableRes
    public static final int MenuItem_iconTint=6514;

    @StyleableRes
    public static final int MenuItem_iconTintMode=6515;

    @StyleableRes
    public static final int MenuItem_numericModifiers=6516;

    @StyleableRes
    public static final int MenuItem_showAsAction=6517;

    @StyleableRes
    public static final int MenuItem_tooltipText=6518;

    @StyleableRes
    public static final int MenuView_android_headerBackground=6519;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider=6520;

    @StyleableRes
    public static final int MenuView_android_itemBackground=6521;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha=6522;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance=6523;

    @StyleableRes
    public static final int MenuView_android_verticalDivider=6524;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle=6525;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing=6526;

    @StyleableRes
    public static final int MenuView_subMenuArrow=6527;

    @StyleableRes
    public static final int MockView_mock_diagonalsColor=6528;

    @StyleableRes
    public static final int MockView_mock_label=6529;

    @StyleableRes
    public static final int MockView_mock_labelBackgroundColor=6530;

    @StyleableRes
    public static final int MockView_mock_labelColor=6531;

    @StyleableRes
    public static final int MockView_mock_showDiagonals=6532;

    @StyleableRes
    public static final int MockView_mock_showLabel=6533;

    @StyleableRes
    public static final int Motion_animate_relativeTo=6534;

    @StyleableRes
    public static final int Motion_drawPath=6535;

    @StyleableRes
    public static final int Motion_motionPathRotate=6536;

    @StyleableRes
    public static final int Motion_motionStagger=6537;

    @StyleableRes
    public static final int Motion_pathMotionArc=6538;

    @StyleableRes
    public static final int Motion_transitionEasing=6539;

    @StyleableRes
    public static final int MotionHelper_onHide=6540;

    @StyleableRes
    public static final int MotionHelper_onShow=6541;

    @StyleableRes
    public static final int MotionLayout_applyMotionScene=6542;

    @StyleableRes
    public static final int MotionLayout_currentState=6543;

    @StyleableRes
    public static final int MotionLayout_layoutDescription=6544;

    @StyleableRes
    public static final int MotionLayout_motionDebug=6545;

    @StyleableRes
    public static final int MotionLayout_motionProgress=6546;

    @StyleableRes
    public static final int MotionLayout_showPaths=6547;

    @StyleableRes
    public static final int MotionScene_defaultDuration=6548;

    @StyleableRes
    public static final int MotionScene_layoutDuringTransition=6549;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailColor=6550;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailScale=6551;

    @StyleableRes
    public static final int MotionTelltales_telltales_velocityMode=6552;

    /**
     * The MultiSelectListPreference entries run 6553 to 6556, in the same name order as the
     * ListPreference entries at 6402 to 6405. The numbers themselves differ, so neither group's
     * values can be reused for the other.
     */
    @StyleableRes
    public static final int MultiSelectListPreference_android_entries=6553;

    @StyleableRes
    public static final int MultiSelectListPreference_android_entryValues=6554;

    @StyleableRes
    public static final int MultiSelectListPreference_entries=6555;

    @StyleableRes
    public static final int MultiSelectListPreference_entryValues=6556;

    @StyleableRes
    public static final int NavigationView_android_background=6557;

    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows=6558;

    @StyleableRes
    public static final int NavigationView_android_maxWidth=6559;

    @StyleableRes
    public static final int NavigationView_elevation=6560;

    @StyleableRes
    public static final int NavigationView_headerLayout=6561;

    @StyleableRes
    public static final int NavigationView_itemBackground=6562;

    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding=6563;

    @StyleableRes
    public static final int NavigationView_itemIconPadding=6564;

    @StyleableRes
    public static final int NavigationView_itemIconSize=6565;

    @StyleableRes
    public static final int NavigationView_itemIconTint=6566;

    @StyleableRes
    public static final int NavigationView_itemMaxLines=6567;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearance=6568;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearanceOverlay=6569;

    @StyleableRes
    public static final int NavigationView_itemShapeFillColor=6570;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetBottom=6571;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetEnd=6572;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetStart=6573;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetTop=6574;

    @StyleableRes
    public static final int NavigationView_itemTextAppearance=6575;

    @StyleableRes
    public static final int NavigationView_itemTextColor=6576;

    @StyleableRes
    public static final int NavigationView_menu=6577;

    @StyleableRes
    public static final int NavigationView_shapeAppearance=6578;

    @StyleableRes
    public static final int NavigationView_shapeAppearanceOverlay=6579;

    @StyleableRes
    public static final int OnClick_clickAction=6580;

    @StyleableRes
    public static final int OnClick_targetId=6581;

    @StyleableRes
    public static final int OnSwipe_dragDirection=6582;

    @StyleableRes
    public static final int OnSwipe_dragScale=6583;

    @StyleableRes
    public static final int OnSwipe_dragThreshold=6584;

    @StyleableRes
    public static final int OnSwipe_limitBoundsTo=6585;

    @StyleableRes
    public static final int OnSwipe_maxAcceleration=6586;

    @StyleableRes
    public static final int OnSwipe_maxVelocity=6587;

    @StyleableRes
    public static final int OnSwipe_moveWhenScrollAtTop=6588;

    @StyleableRes
    public static final int OnSwipe_nestedScrollFlags=6589;

    @StyleableRes
    public static final int OnSwipe_onTouchUp=6590;

    @StyleableRes
    public static final int OnSwipe_touchAnchorId=6591;

    @StyleableRes
    public static final int OnSwipe_touchAnchorSide=6592;

    @StyleableRes
    public static final int OnSwipe_touchRegionId=6593;

    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle=6594;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground=6595;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor=6596;

    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor=6597;

    /**
     * This value is 6634, not 6598. No name in this class holds the numbers from 6598 to 6633, so
     * do not derive a field's value from its neighbour by adding one.
     */
    @StyleableRes
    public static final int PreferenceFragment_allowDividerAfterLastItem=6634;

    @StyleableRes
    public static final int PreferenceFragment_android_divider=6635;

    @StyleableRes
    public static final int PreferenceFragment_android_dividerHeight=6636;

    @StyleableRes
    public static final int PreferenceFragment_android_layout=6637;

    @StyleableRes
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem=6638;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_divider=6639;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_dividerHeight=6640;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_layout=6641;

    @StyleableRes
    public static final int PreferenceGroup_android_orderingFromXml=6642;

    @StyleableRes
    public static final int PreferenceGroup_initialExpandedChildrenCount=6643;

    @StyleableRes
    public static final int PreferenceGroup_orderingFromXml=6644;

    @StyleableRes
    public static final int PreferenceImageView_android_maxHeight=6645;

    @StyleableRes
    public static final int PreferenceImageView_android_maxWidth=6646;

    @StyleableRes
    public static final int PreferenceImageView_maxHeight=6647;

    @StyleableRes
    public static final int PreferenceImageView_maxWidth=6648;

    @StyleableRes
    public static final int PreferenceTheme_checkBoxPreferenceStyle=6649;

    @StyleableRes
    public static final int PreferenceTheme_dialogPreferenceStyle=6650;

    @StyleableRes
    public static final int PreferenceTheme_dropdownPreferenceStyle=6651;

    @StyleableRes
    public static final int PreferenceTheme_editTextPreferenceStyle=6652;

    @StyleableRes
    public static final int PreferenceTheme_preferenceCategoryStyle=6653;

    /**
     * This is the last field in the class, at 6654. A new constant given the next number must not
     * collide with any value already used elsewhere in this class.
     */
    @StyleableRes
    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance=6654;
  }
}
