package com.zoho.sheet.android.viewer;

import androidx.annotation.StyleableRes;

/**
 * Each constant is a static final int initialised with a literal, so it is a compile-time
 * constant. That lets it appear in annotation arguments and switch case labels. It also means the
 * value is copied into every class that uses it, so a changed number reaches a caller only after
 * that caller is rebuilt.
 */
public final class R2 {
  /**
   * Each constant's name is a prefix and an attribute joined by an underscore, such as
   * MaterialButton and rippleColor. Every value shown here is distinct from every other, so one
   * constant can be used as a unique key or case label across all prefixes.
   */
  public static final class styleable {
    /**
     * The StyleableRes annotation tells androidx lint that this int is a styleable index. Passing
     * it where another resource kind is expected is reported, but the program still compiles.
     */
    @StyleableRes
    public static final int MaterialButton_rippleColor = 6216;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance = 6217;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay = 6218;

    @StyleableRes
    public static final int MaterialButton_strokeColor = 6219;

    @StyleableRes
    public static final int MaterialButton_strokeWidth = 6220;

    /**
     * The numbers are not contiguous across prefixes: MaterialButton ends at 6220 and
     * MaterialCalendar starts at 6224. Never derive one constant from another by adding an offset.
     */
    @StyleableRes
    public static final int MaterialCalendar_android_windowFullscreen = 6224;

    @StyleableRes
    public static final int MaterialCalendar_dayInvalidStyle = 6225;

    @StyleableRes
    public static final int MaterialCalendar_daySelectedStyle = 6226;

    @StyleableRes
    public static final int MaterialCalendar_dayStyle = 6227;

    @StyleableRes
    public static final int MaterialCalendar_dayTodayStyle = 6228;

    @StyleableRes
    public static final int MaterialCalendar_rangeFillColor = 6229;

    @StyleableRes
    public static final int MaterialCalendar_yearSelectedStyle = 6230;

    @StyleableRes
    public static final int MaterialCalendar_yearStyle = 6231;

    @StyleableRes
    public static final int MaterialCalendar_yearTodayStyle = 6232;

    /**
     * MaterialCalendarItem continues straight on from MaterialCalendar: 6232 is followed by 6233.
     * Its ten entries end at 6242, and MaterialCardView continues at 6243.
     */
    @StyleableRes
    public static final int MaterialCalendarItem_android_insetBottom = 6233;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetLeft = 6234;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetRight = 6235;

    @StyleableRes
    public static final int MaterialCalendarItem_android_insetTop = 6236;

    @StyleableRes
    public static final int MaterialCalendarItem_itemFillColor = 6237;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearance = 6238;

    @StyleableRes
    public static final int MaterialCalendarItem_itemShapeAppearanceOverlay = 6239;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeColor = 6240;

    @StyleableRes
    public static final int MaterialCalendarItem_itemStrokeWidth = 6241;

    @StyleableRes
    public static final int MaterialCalendarItem_itemTextColor = 6242;

    @StyleableRes
    public static final int MaterialCardView_android_checkable = 6243;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor = 6244;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon = 6245;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint = 6246;

    /**
     * The same attribute name under different prefixes is a different constant:
     * MaterialCardView_rippleColor is 6247 while MaterialButton_rippleColor is 6216. Use the one
     * whose prefix matches the component being read.
     */
    @StyleableRes
    public static final int MaterialCardView_rippleColor = 6247;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearance = 6248;

    @StyleableRes
    public static final int MaterialCardView_shapeAppearanceOverlay = 6249;

    @StyleableRes
    public static final int MaterialCardView_state_dragged = 6250;

    @StyleableRes
    public static final int MaterialCardView_strokeColor = 6251;

    @StyleableRes
    public static final int MaterialCardView_strokeWidth = 6252;

    @StyleableRes
    public static final int MaterialCheckBox_buttonTint = 6253;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors = 6254;

    @StyleableRes
    public static final int MaterialRadioButton_buttonTint = 6255;

    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors = 6256;

    @StyleableRes
    public static final int MaterialShape_shapeAppearance = 6257;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay = 6258;

    /**
     * MaterialTextAppearance and MaterialTextView each have an android_lineHeight and a lineHeight
     * constant. These are four different values, from 6259 to 6263 with
     * MaterialTextView_android_textAppearance in between.
     */
    @StyleableRes
    public static final int MaterialTextAppearance_android_lineHeight = 6259;

    @StyleableRes
    public static final int MaterialTextAppearance_lineHeight = 6260;

    @StyleableRes
    public static final int MaterialTextView_android_lineHeight = 6261;

    @StyleableRes
    public static final int MaterialTextView_android_textAppearance = 6262;

    @StyleableRes
    public static final int MaterialTextView_lineHeight = 6263;

    /**
     * The two max-height constants use different attribute names, maxHeightInDp (6264) and
     * maxHeightDp (6265). Each is tied to its own prefix.
     */
    @StyleableRes
    public static final int MaxHeightFrameLayout_maxHeightInDp = 6264;

    @StyleableRes
    public static final int MaxHeightLinearLayout_maxHeightDp = 6265;

    /**
     * MenuGroup is made up only of android_ entries, 6268 being android_id. MenuItem below mixes
     * android_ entries with unprefixed ones such as actionLayout and showAsAction.
     */
    @StyleableRes
    public static final int MenuGroup_android_checkableBehavior = 6266;

    @StyleableRes
    public static final int MenuGroup_android_enabled = 6267;

    @StyleableRes
    public static final int MenuGroup_android_id = 6268;

    @StyleableRes
    public static final int MenuGroup_android_menuCategory = 6269;

    @StyleableRes
    public static final int MenuGroup_android_orderInCategory = 6270;

    @StyleableRes
    public static final int MenuGroup_android_visible = 6271;

    @StyleableRes
    public static final int MenuItem_actionLayout = 6272;

    @StyleableRes
    public static final int MenuItem_actionProviderClass = 6273;

    @StyleableRes
    public static final int MenuItem_actionViewClass = 6274;

    @StyleableRes
    public static final int MenuItem_alphabeticModifiers = 6275;

    @StyleableRes
    public static final int MenuItem_android_alphabeticShortcut = 6276;

    @StyleableRes
    public static final int MenuItem_android_checkable = 6277;

    @StyleableRes
    public static final int MenuItem_android_checked = 6278;

    @StyleableRes
    public static final int MenuItem_android_enabled = 6279;

    @StyleableRes
    public static final int MenuItem_android_icon = 6280;

    @StyleableRes
    public static final int MenuItem_android_id = 6281;

    @StyleableRes
    public static final int MenuItem_android_menuCategory = 6282;

    @StyleableRes
    public static final int MenuItem_android_numericShortcut = 6283;

    @StyleableRes
    public static final int MenuItem_android_onClick = 6284;

    @StyleableRes
    public static final int MenuItem_android_orderInCategory = 6285;

    @StyleableRes
    public static final int MenuItem_android_title = 6286;

    @StyleableRes
    public static final int MenuItem_android_titleCondensed = 6287;

    @StyleableRes
    public static final int MenuItem_android_visible = 6288;

    @StyleableRes
    public static final int MenuItem_contentDescription = 6289;

    @StyleableRes
    public static final int MenuItem_iconTint = 6290;

    @StyleableRes
    public static final int MenuItem_iconTintMode = 6291;

    @StyleableRes
    public static final int MenuItem_numericModifiers = 6292;

    @StyleableRes
    public static final int MenuItem_showAsAction = 6293;

    @StyleableRes
    public static final int MenuItem_tooltipText = 6294;

    @StyleableRes
    public static final int MenuView_android_headerBackground = 6295;

    @StyleableRes
    public static final int MenuView_android_horizontalDivider = 6296;

    @StyleableRes
    public static final int MenuView_android_itemBackground = 6297;

    @StyleableRes
    public static final int MenuView_android_itemIconDisabledAlpha = 6298;

    @StyleableRes
    public static final int MenuView_android_itemTextAppearance = 6299;

    @StyleableRes
    public static final int MenuView_android_verticalDivider = 6300;

    @StyleableRes
    public static final int MenuView_android_windowAnimationStyle = 6301;

    @StyleableRes
    public static final int MenuView_preserveIconSpacing = 6302;

    @StyleableRes
    public static final int MenuView_subMenuArrow = 6303;

    @StyleableRes
    public static final int MockView_mock_diagonalsColor = 6304;

    @StyleableRes
    public static final int MockView_mock_label = 6305;

    @StyleableRes
    public static final int MockView_mock_labelBackgroundColor = 6306;

    @StyleableRes
    public static final int MockView_mock_labelColor = 6307;

    @StyleableRes
    public static final int MockView_mock_showDiagonals = 6308;

    @StyleableRes
    public static final int MockView_mock_showLabel = 6309;

    /**
     * Numbering jumps here from 6309 (the last MockView entry) to 6316. The six Motion_ values in
     * between, 6310 to 6315, are declared further down. Declaration order does not follow numeric
     * order.
     */
    @StyleableRes
    public static final int MotionHelper_onHide = 6316;

    @StyleableRes
    public static final int MotionHelper_onShow = 6317;

    @StyleableRes
    public static final int MotionLayout_applyMotionScene = 6318;

    @StyleableRes
    public static final int MotionLayout_currentState = 6319;

    @StyleableRes
    public static final int MotionLayout_layoutDescription = 6320;

    @StyleableRes
    public static final int MotionLayout_motionDebug = 6321;

    @StyleableRes
    public static final int MotionLayout_motionProgress = 6322;

    @StyleableRes
    public static final int MotionLayout_showPaths = 6323;

    @StyleableRes
    public static final int MotionScene_defaultDuration = 6324;

    @StyleableRes
    public static final int MotionScene_layoutDuringTransition = 6325;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailColor = 6326;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailScale = 6327;

    @StyleableRes
    public static final int MotionTelltales_telltales_velocityMode = 6328;

    /**
     * These Motion_ values, 6310 to 6315, are lower than the MotionHelper, MotionLayout,
     * MotionScene and MotionTelltales values declared above them. Sorting these lines by value
     * would move this block up.
     */
    @StyleableRes
    public static final int Motion_animate_relativeTo = 6310;

    @StyleableRes
    public static final int Motion_drawPath = 6311;

    @StyleableRes
    public static final int Motion_motionPathRotate = 6312;

    @StyleableRes
    public static final int Motion_motionStagger = 6313;

    @StyleableRes
    public static final int Motion_pathMotionArc = 6314;

    @StyleableRes
    public static final int Motion_transitionEasing = 6315;

    @StyleableRes
    public static final int MultiSelectListPreference_android_entries = 6329;

    @StyleableRes
    public static final int MultiSelectListPreference_android_entryValues = 6330;

    @StyleableRes
    public static final int MultiSelectListPreference_entries = 6331;

    @StyleableRes
    public static final int MultiSelectListPreference_entryValues = 6332;

    @StyleableRes
    public static final int NavigationView_android_background = 6333;

    @StyleableRes
    public static final int NavigationView_android_fitsSystemWindows = 6334;

    @StyleableRes
    public static final int NavigationView_android_maxWidth = 6335;

    @StyleableRes
    public static final int NavigationView_elevation = 6336;

    @StyleableRes
    public static final int NavigationView_headerLayout = 6337;

    @StyleableRes
    public static final int NavigationView_itemBackground = 6338;

    @StyleableRes
    public static final int NavigationView_itemHorizontalPadding = 6339;

    @StyleableRes
    public static final int NavigationView_itemIconPadding = 6340;

    @StyleableRes
    public static final int NavigationView_itemIconSize = 6341;

    @StyleableRes
    public static final int NavigationView_itemIconTint = 6342;

    @StyleableRes
    public static final int NavigationView_itemMaxLines = 6343;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearance = 6344;

    @StyleableRes
    public static final int NavigationView_itemShapeAppearanceOverlay = 6345;

    @StyleableRes
    public static final int NavigationView_itemShapeFillColor = 6346;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetBottom = 6347;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetEnd = 6348;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetStart = 6349;

    @StyleableRes
    public static final int NavigationView_itemShapeInsetTop = 6350;

    @StyleableRes
    public static final int NavigationView_itemTextAppearance = 6351;

    @StyleableRes
    public static final int NavigationView_itemTextColor = 6352;

    @StyleableRes
    public static final int NavigationView_menu = 6353;

    @StyleableRes
    public static final int OnClick_clickAction = 6354;

    @StyleableRes
    public static final int OnClick_targetId = 6355;

    @StyleableRes
    public static final int OnSwipe_dragDirection = 6356;

    @StyleableRes
    public static final int OnSwipe_dragScale = 6357;

    @StyleableRes
    public static final int OnSwipe_dragThreshold = 6358;

    @StyleableRes
    public static final int OnSwipe_limitBoundsTo = 6359;

    @StyleableRes
    public static final int OnSwipe_maxAcceleration = 6360;

    @StyleableRes
    public static final int OnSwipe_maxVelocity = 6361;

    @StyleableRes
    public static final int OnSwipe_moveWhenScrollAtTop = 6362;

    @StyleableRes
    public static final int OnSwipe_nestedScrollFlags = 6363;

    @StyleableRes
    public static final int OnSwipe_onTouchUp = 6364;

    @StyleableRes
    public static final int OnSwipe_touchAnchorId = 6365;

    @StyleableRes
    public static final int OnSwipe_touchAnchorSide = 6366;

    @StyleableRes
    public static final int OnSwipe_touchRegionId = 6367;

    /**
     * At 6371 this value is one above PopupWindow_overlapAnchor (6370), even though it is declared
     * before the PopupWindow entries. The four popup values run 6368 to 6371 in a different order
     * from the one shown.
     */
    @StyleableRes
    public static final int PopupWindowBackgroundState_state_above_anchor = 6371;

    @StyleableRes
    public static final int PopupWindow_android_popupAnimationStyle = 6368;

    @StyleableRes
    public static final int PopupWindow_android_popupBackground = 6369;

    @StyleableRes
    public static final int PopupWindow_overlapAnchor = 6370;

    /**
     * PreferenceFragmentCompat (6412 to 6415) is declared before PreferenceFragment (6408 to
     * 6411), yet its values are higher. Neither block overlaps the other.
     */
    @StyleableRes
    public static final int PreferenceFragmentCompat_allowDividerAfterLastItem = 6412;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_divider = 6413;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_dividerHeight = 6414;

    @StyleableRes
    public static final int PreferenceFragmentCompat_android_layout = 6415;

    @StyleableRes
    public static final int PreferenceFragment_allowDividerAfterLastItem = 6408;

    @StyleableRes
    public static final int PreferenceFragment_android_divider = 6409;

    @StyleableRes
    public static final int PreferenceFragment_android_dividerHeight = 6410;

    @StyleableRes
    public static final int PreferenceFragment_android_layout = 6411;

    @StyleableRes
    public static final int PreferenceGroup_android_orderingFromXml = 6416;

    @StyleableRes
    public static final int PreferenceGroup_initialExpandedChildrenCount = 6417;

    @StyleableRes
    public static final int PreferenceGroup_orderingFromXml = 6418;

    /**
     * PreferenceImageView lists android_maxHeight and android_maxWidth (6419, 6420) and then the
     * unprefixed maxHeight and maxWidth (6421, 6422). The four are separate values.
     */
    @StyleableRes
    public static final int PreferenceImageView_android_maxHeight = 6419;

    @StyleableRes
    public static final int PreferenceImageView_android_maxWidth = 6420;

    @StyleableRes
    public static final int PreferenceImageView_maxHeight = 6421;

    @StyleableRes
    public static final int PreferenceImageView_maxWidth = 6422;

    /**
     * PreferenceTheme runs from 6423 to 6438, above the Preference block (6372 to 6407) that is
     * declared after it.
     */
    @StyleableRes
    public static final int PreferenceTheme_checkBoxPreferenceStyle = 6423;

    @StyleableRes
    public static final int PreferenceTheme_dialogPreferenceStyle = 6424;

    @StyleableRes
    public static final int PreferenceTheme_dropdownPreferenceStyle = 6425;

    @StyleableRes
    public static final int PreferenceTheme_editTextPreferenceStyle = 6426;

    @StyleableRes
    public static final int PreferenceTheme_preferenceCategoryStyle = 6427;

    @StyleableRes
    public static final int PreferenceTheme_preferenceCategoryTitleTextAppearance = 6428;

    @StyleableRes
    public static final int PreferenceTheme_preferenceFragmentCompatStyle = 6429;

    @StyleableRes
    public static final int PreferenceTheme_preferenceFragmentListStyle = 6430;

    @StyleableRes
    public static final int PreferenceTheme_preferenceFragmentStyle = 6431;

    @StyleableRes
    public static final int PreferenceTheme_preferenceInformationStyle = 6432;

    @StyleableRes
    public static final int PreferenceTheme_preferenceScreenStyle = 6433;

    @StyleableRes
    public static final int PreferenceTheme_preferenceStyle = 6434;

    @StyleableRes
    public static final int PreferenceTheme_preferenceTheme = 6435;

    @StyleableRes
    public static final int PreferenceTheme_seekBarPreferenceStyle = 6436;

    @StyleableRes
    public static final int PreferenceTheme_switchPreferenceCompatStyle = 6437;

    @StyleableRes
    public static final int PreferenceTheme_switchPreferenceStyle = 6438;

    /**
     * Preference holds the longest consecutive run in this class: 36 values, from 6372 to 6407. It
     * has an android_ form and an unprefixed form for many of its attributes.
     */
    @StyleableRes
    public static final int Preference_allowDividerAbove = 6372;

    @StyleableRes
    public static final int Preference_allowDividerBelow = 6373;

    /**
     * Preference_android_defaultValue (6374) and Preference_defaultValue (6390) are separate
     * constants. Code that handles one form does not handle the other. The same split applies to
     * dependency, enabled, fragment, icon, iconSpaceReserved, key, layout, order, persistent,
     * selectable, shouldDisableView, singleLineTitle, summary, title and widgetLayout.
     */
    @StyleableRes
    public static final int Preference_android_defaultValue = 6374;

    @StyleableRes
    public static final int Preference_android_dependency = 6375;

    @StyleableRes
    public static final int Preference_android_enabled = 6376;

    @StyleableRes
    public static final int Preference_android_fragment = 6377;

    @StyleableRes
    public static final int Preference_android_icon = 6378;

    @StyleableRes
    public static final int Preference_android_iconSpaceReserved = 6379;

    @StyleableRes
    public static final int Preference_android_key = 6380;

    @StyleableRes
    public static final int Preference_android_layout = 6381;

    @StyleableRes
    public static final int Preference_android_order = 6382;

    @StyleableRes
    public static final int Preference_android_persistent = 6383;

    @StyleableRes
    public static final int Preference_android_selectable = 6384;

    @StyleableRes
    public static final int Preference_android_shouldDisableView = 6385;

    @StyleableRes
    public static final int Preference_android_singleLineTitle = 6386;

    @StyleableRes
    public static final int Preference_android_summary = 6387;

    @StyleableRes
    public static final int Preference_android_title = 6388;

    @StyleableRes
    public static final int Preference_android_widgetLayout = 6389;

    @StyleableRes
    public static final int Preference_defaultValue = 6390;

    @StyleableRes
    public static final int Preference_dependency = 6391;

    @StyleableRes
    public static final int Preference_enableCopying = 6392;

    @StyleableRes
    public static final int Preference_enabled = 6393;

    @StyleableRes
    public static final int Preference_fragment = 6394;

    @StyleableRes
    public static final int Preference_icon = 6395;

    @StyleableRes
    public static final int Preference_iconSpaceReserved = 6396;

    @StyleableRes
    public static final int Preference_isPreferenceVisible = 6397;

    @StyleableRes
    public static final int Preference_key = 6398;

    @StyleableRes
    public static final int Preference_layout = 6399;

    @StyleableRes
    public static final int Preference_order = 6400;

    @StyleableRes
    public static final int Preference_persistent = 6401;

    @StyleableRes
    public static final int Preference_selectable = 6402;

    @StyleableRes
    public static final int Preference_shouldDisableView = 6403;

    @StyleableRes
    public static final int Preference_singleLineTitle = 6404;

    @StyleableRes
    public static final int Preference_summary = 6405;

    @StyleableRes
    public static final int Preference_title = 6406;

    @StyleableRes
    public static final int Preference_widgetLayout = 6407;

    @StyleableRes
    public static final int PropertySet_android_alpha = 6439;

    @StyleableRes
    public static final int PropertySet_android_visibility = 6440;

    @StyleableRes
    public static final int PropertySet_layout_constraintTag = 6441;

    @StyleableRes
    public static final int PropertySet_motionProgress = 6442;

    @StyleableRes
    public static final int PropertySet_visibilityMode = 6443;

    /**
     * RangeSlider has a single entry here, values at 6444.
     */
    @StyleableRes
    public static final int RangeSlider_values = 6444;

    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 6445;

    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 6446;

    @StyleableRes
    public static final int RecyclerView_android_clipToPadding = 6447;

    @StyleableRes
    public static final int RecyclerView_android_descendantFocusability = 6448;

    @StyleableRes
    public static final int RecyclerView_android_orientation = 6449;

    @StyleableRes
    public static final int RecyclerView_fastScrollEnabled = 6450;

    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 6451;

    @StyleableRes
    public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6452;

    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6453;

    @StyleableRes
    public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6454;

    @StyleableRes
    public static final int RecyclerView_layoutManager = 6455;

    @StyleableRes
    public static final int RecyclerView_reverseLayout = 6456;

    @StyleableRes
    public static final int RecyclerView_spanCount = 6457;

    @StyleableRes
    public static final int RecyclerView_stackFromEnd = 6458;

    @StyleableRes
    public static final int ResizableRecyclerView_maximumHeight = 6459;

    @StyleableRes
    public static final int RobotoTextView_typeface = 6460;

    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 6461;

    /**
     * The prefix here is ScrollingViewBehavior_Layout, which itself contains an underscore. So the
     * prefix cannot be recovered by splitting the name at its first underscore.
     */
    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 6462;

    @StyleableRes
    public static final int SearchView_android_focusable = 6463;

    @StyleableRes
    public static final int SearchView_android_imeOptions = 6464;

    @StyleableRes
    public static final int SearchView_android_inputType = 6465;

    @StyleableRes
    public static final int SearchView_android_maxWidth = 6466;

    @StyleableRes
    public static final int SearchView_closeIcon = 6467;

    @StyleableRes
    public static final int SearchView_commitIcon = 6468;

    @StyleableRes
    public static final int SearchView_defaultQueryHint = 6469;

    @StyleableRes
    public static final int SearchView_goIcon = 6470;

    @StyleableRes
    public static final int SearchView_iconifiedByDefault = 6471;

    @StyleableRes
    public static final int SearchView_layout = 6472;

    @StyleableRes
    public static final int SearchView_queryBackground = 6473;

    @StyleableRes
    public static final int SearchView_queryHint = 6474;

    @StyleableRes
    public static final int SearchView_searchHintIcon = 6475;

    @StyleableRes
    public static final int SearchView_searchIcon = 6476;

    @StyleableRes
    public static final int SearchView_submitBackground = 6477;

    @StyleableRes
    public static final int SearchView_suggestionRowLayout = 6478;

    @StyleableRes
    public static final int SearchView_voiceIcon = 6479;

    /**
     * SeekBarPreference mixes forms. It has android_layout and android_max (6481, 6482) alongside
     * unprefixed adjustable, min, seekBarIncrement, showSeekBarValue and updatesContinuously. It
     * has no unprefixed max and no android_ min.
     */
    @StyleableRes
    public static final int SeekBarPreference_adjustable = 6480;

    @StyleableRes
    public static final int SeekBarPreference_android_layout = 6481;

    @StyleableRes
    public static final int SeekBarPreference_android_max = 6482;

    @StyleableRes
    public static final int SeekBarPreference_min = 6483;

    @StyleableRes
    public static final int SeekBarPreference_seekBarIncrement = 6484;

    @StyleableRes
    public static final int SeekBarPreference_showSeekBarValue = 6485;

    @StyleableRes
    public static final int SeekBarPreference_updatesContinuously = 6486;

    /**
     * ShapeAppearance entries start at 6487 and go up by one for each corner variant.
     * cornerFamilyTopLeft, at 6490, is the highest value shown in this class.
     */
    @StyleableRes
    public static final int ShapeAppearance_cornerFamily = 6487;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 6488;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomRight = 6489;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopLeft = 6490;
  }
}
