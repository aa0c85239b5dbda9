package com.zoho.sheet.android.viewer;

import androidx.annotation.StyleableRes;
import androidx.annotation.StyleRes;
import androidx.annotation.StringRes;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Only static nested classes, no methods and no instance state. A constant is read as
 * R2.<kind>.<name>, and the same simple name can sit in several kinds with different numbers. For
 * example, title is 898 in attr and 4397 in string, and colorAccent is 241 in attr and 1164 in
 * color, so the kind class must always be written out.
 */
public final class R2 {
  /**
   * The styleable constants take the highest values in the file, 6216 to 6766, even though this
   * class is declared first. Values rise first with the prefix that names the group and then with
   * the attribute name after it, both compared character by character in ASCII order. Where the
   * declaration order below disagrees with that, the numbers show the real order.
   */
  public static final class styleable {
    /**
     * 6216 is the smallest styleable value shown. The MaterialButton entries run 6216 to 6220 in
     * attribute-name order, so shapeAppearance (6217) follows rippleColor because 'r' sorts before
     * 's'.
     */
    @StyleableRes
    public static final int MaterialButton_rippleColor = 6216;

    @StyleableRes
    public static final int MaterialButton_shapeAppearance = 6217;

    @StyleableRes
    public static final int MaterialButton_shapeAppearanceOverlay = 6218;

    @StyleableRes
    public static final int MaterialButton_strokeColor = 6219;

    /**
     * After 6220 the next declared value is 6224, at MaterialCalendar_android_windowFullscreen.
     * Subtracting the first value from the last therefore does not count the fields, and a new
     * constant needs a number that appears nowhere else in the file.
     */
    @StyleableRes
    public static final int MaterialButton_strokeWidth = 6220;

    /**
     * The MaterialCalendar group holds nine values, 6224 to 6232. android_windowFullscreen leads
     * because "android_" sorts before "day". yearSelectedStyle (6230) comes before yearStyle
     * (6231) because "Se" sorts before "St", and yearStyle comes before yearTodayStyle (6232)
     * because 'S' sorts before 'T'.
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
     * The MaterialCalendarItem group holds ten values, 6233 to 6242. The four android_inset* names
     * come first in Bottom, Left, Right, Top order, then the six item* names from itemFillColor
     * 6237 to itemTextColor 6242.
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

    /**
     * The MaterialCardView group holds ten values, 6243 to 6252. android_checkable (6243) precedes
     * cardForegroundColor (6244) because "an" sorts before "ca". state_dragged (6250) sits between
     * shapeAppearanceOverlay (6249) and strokeColor (6251) because "sta" sorts before "str".
     */
    @StyleableRes
    public static final int MaterialCardView_android_checkable = 6243;

    @StyleableRes
    public static final int MaterialCardView_cardForegroundColor = 6244;

    @StyleableRes
    public static final int MaterialCardView_checkedIcon = 6245;

    @StyleableRes
    public static final int MaterialCardView_checkedIconTint = 6246;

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

    /**
     * MaterialCheckBox (6253, 6254) and MaterialRadioButton (6255, 6256) use the same two
     * attribute names, but each group has its own numbers. MaterialCheckBox_buttonTint 6253 and
     * MaterialRadioButton_buttonTint 6255 are different constants and cannot be swapped for one
     * another.
     */
    @StyleableRes
    public static final int MaterialCheckBox_buttonTint = 6253;

    @StyleableRes
    public static final int MaterialCheckBox_useMaterialThemeColors = 6254;

    @StyleableRes
    public static final int MaterialRadioButton_buttonTint = 6255;

    @StyleableRes
    public static final int MaterialRadioButton_useMaterialThemeColors = 6256;

    /**
     * The attribute name shapeAppearance is declared under several groups, each with its own
     * value: MaterialButton 6217, MaterialCardView 6248, MaterialShape 6257, ShapeableImageView
     * 6497 and TextInputLayout 6678. The attr class has its own shapeAppearance of 753, so the
     * group prefix decides which number is meant.
     */
    @StyleableRes
    public static final int MaterialShape_shapeAppearance = 6257;

    @StyleableRes
    public static final int MaterialShape_shapeAppearanceOverlay = 6258;

    /**
     * Each of the next two groups declares android_lineHeight and lineHeight as separate
     * constants. MaterialTextAppearance uses 6259 and 6260. MaterialTextView uses 6261 and 6263,
     * with android_textAppearance 6262 in between, because "android_t" sorts after "android_l"
     * while every "android_" name still sorts before "lineHeight".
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
     * These are two groups with one constant each, 6264 and 6265. Their attribute names are
     * spelled differently (maxHeightInDp and maxHeightDp), and a reference has to use the exact
     * name of the group it means.
     */
    @StyleableRes
    public static final int MaxHeightFrameLayout_maxHeightInDp = 6264;

    @StyleableRes
    public static final int MaxHeightLinearLayout_maxHeightDp = 6265;

    /**
     * The MenuGroup group holds six values, 6266 to 6271, and every one carries the android_
     * prefix. Ordered by the rest of the name: checkableBehavior, enabled, id, menuCategory,
     * orderInCategory, visible.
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

    /**
     * The MenuItem group holds 23 values, 6272 to 6294. Four unprefixed names that sort before
     * "android_" take 6272 to 6275; alphabeticModifiers gets there because 'l' sorts before 'n'.
     * The thirteen android_ names take 6276 to 6288, and contentDescription through tooltipText
     * take 6289 to 6294.
     */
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

    /**
     * checkable (6277) comes before checked (6278) because, after the shared "check", 'a' sorts
     * before 'e'.
     */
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

    /**
     * The attr class has its own contentDescription of 270, which is not this 6289. The two are
     * separate constants of different kinds.
     */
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

    /**
     * The MenuView group holds nine values, 6295 to 6303. Seven android_ names come first, then
     * preserveIconSpacing (6302) and subMenuArrow (6303). The matching attr values, 719 and 800,
     * are different numbers.
     */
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

    /**
     * The MockView group holds six values, 6304 to 6309, and every attribute name begins with
     * mock_. The ordering is plain ASCII, so mock_label (6305) comes before
     * mock_labelBackgroundColor (6306) and mock_labelColor (6307).
     */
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
     * MotionHelper is declared here, ahead of Motion_ further down, yet its values (6316, 6317)
     * are higher. Numbering puts the shorter prefix first: Motion 6310–6315, MotionHelper
     * 6316–6317, MotionLayout 6318–6323, MotionScene 6324–6325, MotionTelltales 6326–6328.
     */
    @StyleableRes
    public static final int MotionHelper_onHide = 6316;

    @StyleableRes
    public static final int MotionHelper_onShow = 6317;

    /**
     * The MotionLayout group holds six values, 6318 to 6323. The same attribute names in attr are
     * different numbers: applyMotionScene 116, currentState 304 and showPaths 762.
     */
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

    /**
     * The MotionScene group has two values, 6324 and 6325. layoutDuringTransition is also declared
     * under Transition as 6744, and the two constants are not interchangeable.
     */
    @StyleableRes
    public static final int MotionScene_defaultDuration = 6324;

    @StyleableRes
    public static final int MotionScene_layoutDuringTransition = 6325;

    /**
     * The MotionTelltales group holds 6326 to 6328. Its names keep the telltales_ part after the
     * group prefix, and the attr class lists the same three names as 848 to 850.
     */
    @StyleableRes
    public static final int MotionTelltales_telltales_tailColor = 6326;

    @StyleableRes
    public static final int MotionTelltales_telltales_tailScale = 6327;

    @StyleableRes
    public static final int MotionTelltales_telltales_velocityMode = 6328;

    /**
     * The Motion_ group drops back to 6310 to 6315 even though it is declared after values up to
     * 6328. After 6315 the next value is 6329, so neighbouring lines in this file can be far apart
     * in value.
     */
    @StyleableRes
    public static final int Motion_animate_relativeTo = 6310;

    @StyleableRes
    public static final int Motion_drawPath = 6311;

    @StyleableRes
    public static final int Motion_motionPathRotate = 6312;

    @StyleableRes
    public static final int Motion_motionStagger = 6313;

    /**
     * pathMotionArc has a value in three places: Motion 6314, Transition 6746 and attr 689.
     */
    @StyleableRes
    public static final int Motion_pathMotionArc = 6314;

    @StyleableRes
    public static final int Motion_transitionEasing = 6315;

    /**
     * The MultiSelectListPreference group holds four values, 6329 to 6332. Each attribute appears
     * twice, android_entries 6329 beside entries 6331 and android_entryValues 6330 beside
     * entryValues 6332, because every "android_" name sorts first.
     */
    @StyleableRes
    public static final int MultiSelectListPreference_android_entries = 6329;

    @StyleableRes
    public static final int MultiSelectListPreference_android_entryValues = 6330;

    @StyleableRes
    public static final int MultiSelectListPreference_entries = 6331;

    @StyleableRes
    public static final int MultiSelectListPreference_entryValues = 6332;

    /**
     * The NavigationView group holds 21 values, 6333 to 6353. The three android_ names take 6333
     * to 6335, elevation 6336, headerLayout 6337, fifteen item* names 6338 to 6352, and menu 6353.
     */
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

    /**
     * The four itemShapeInset* names are ordered Bottom, End, Start, Top, as plain text sorting
     * gives. They take 6347 to 6350.
     */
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

    /**
     * The OnClick group has two values, 6354 and 6355. In attr the same names are clickAction 227
     * and targetId 847.
     */
    @StyleableRes
    public static final int OnClick_clickAction = 6354;

    @StyleableRes
    public static final int OnClick_targetId = 6355;

    /**
     * The OnSwipe group holds twelve values, 6356 to 6367. dragDirection, dragScale and
     * dragThreshold take 6356 to 6358 because "drag" sorts before "limit", "max", "move",
     * "nested", "on" and "touch".
     */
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
     * PopupWindowBackgroundState is declared before PopupWindow, yet its single value 6371 lies
     * above PopupWindow's 6368–6370, because numbering puts the shorter prefix first. attr has
     * state_above_anchor as 789.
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
     * PreferenceFragmentCompat is declared before PreferenceFragment but is numbered after it
     * (6412–6415 against 6408–6411). Both groups use the same four attribute names in the same
     * order, so each Compat constant is exactly 4 higher; for example, android_divider is 6409 in
     * one and 6413 in the other.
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

    /**
     * The PreferenceGroup group holds 6416 to 6418. android_orderingFromXml (6416) and
     * orderingFromXml (6418) are separate constants, with initialExpandedChildrenCount (6417)
     * between them because "android_" sorts before "i" and "i" before "o".
     */
    @StyleableRes
    public static final int PreferenceGroup_android_orderingFromXml = 6416;

    @StyleableRes
    public static final int PreferenceGroup_initialExpandedChildrenCount = 6417;

    @StyleableRes
    public static final int PreferenceGroup_orderingFromXml = 6418;

    /**
     * The PreferenceImageView group holds 6419 to 6422: two android_ names, then the same two
     * names without the prefix.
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
     * The PreferenceTheme group holds sixteen values, 6423 to 6438. It is declared before
     * Preference_ but numbered after it. In value order the Preference family runs Preference
     * 6372, PreferenceFragment 6408, PreferenceFragmentCompat 6412, PreferenceGroup 6416,
     * PreferenceImageView 6419, PreferenceTheme 6423.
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

    /**
     * PreferenceTheme_preferenceTheme (6435) and attr.preferenceTheme (715) share a name but are
     * different constants of different kinds.
     */
    @StyleableRes
    public static final int PreferenceTheme_preferenceTheme = 6435;

    @StyleableRes
    public static final int PreferenceTheme_seekBarPreferenceStyle = 6436;

    @StyleableRes
    public static final int PreferenceTheme_switchPreferenceCompatStyle = 6437;

    @StyleableRes
    public static final int PreferenceTheme_switchPreferenceStyle = 6438;

    /**
     * The Preference group holds 36 values, 6372 to 6407. allowDividerAbove and allowDividerBelow
     * take 6372 and 6373, sixteen android_ names take 6374 to 6389, and eighteen unprefixed names
     * take 6390 to 6407.
     */
    @StyleableRes
    public static final int Preference_allowDividerAbove = 6372;

    @StyleableRes
    public static final int Preference_allowDividerBelow = 6373;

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

    /**
     * Names shared by the prefixed and unprefixed runs are not a fixed distance apart.
     * android_defaultValue 6374 pairs with defaultValue 6390 (+16), but android_enabled 6376 pairs
     * with enabled 6393 (+17) because enableCopying 6392 comes in first. android_key 6380 pairs
     * with key 6398 (+18) once isPreferenceVisible 6397 is added as well.
     */
    @StyleableRes
    public static final int Preference_defaultValue = 6390;

    @StyleableRes
    public static final int Preference_dependency = 6391;

    /**
     * enableCopying (6392) comes before enabled (6393) because, after "enable", 'C' (67) sorts
     * before 'd' (100).
     */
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

    /**
     * The PropertySet group holds five values, 6439 to 6443. motionProgress 6442 is a different
     * constant from MotionLayout_motionProgress 6322, and visibilityMode is 943 in attr.
     */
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
     * RangeSlider is a one-value group, 6444. attr has values as 940.
     */
    @StyleableRes
    public static final int RangeSlider_values = 6444;

    /**
     * The RecycleListView group holds 6445 and 6446. It sorts ahead of RecyclerView because 'L'
     * sorts before 'r'.
     */
    @StyleableRes
    public static final int RecycleListView_paddingBottomNoButtons = 6445;

    @StyleableRes
    public static final int RecycleListView_paddingTopNoTitle = 6446;

    /**
     * The RecyclerView group holds twelve values, 6447 to 6458. Three android_ names come first,
     * then five fastScroll* names (6450–6454), then layoutManager, reverseLayout, spanCount and
     * stackFromEnd (6455–6458). In attr the last three are 735, 776 and 782.
     */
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

    /**
     * Four groups in a row hold one value each: ResizableRecyclerView 6459, RobotoTextView 6460
     * (attr typeface is 935), ScrimInsetsFrameLayout 6461, and ScrollingViewBehavior_Layout 6462
     * (attr behavior_overlapTop is 153).
     */
    @StyleableRes
    public static final int ResizableRecyclerView_maximumHeight = 6459;

    @StyleableRes
    public static final int RobotoTextView_typeface = 6460;

    @StyleableRes
    public static final int ScrimInsetsFrameLayout_insetForeground = 6461;

    @StyleableRes
    public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 6462;

    /**
     * The SearchView group holds seventeen values, 6463 to 6479. Four android_ names (focusable,
     * imeOptions, inputType, maxWidth) take 6463 to 6466, and thirteen unprefixed names follow in
     * ASCII order.
     */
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
     * The SeekBarPreference group holds seven values, 6480 to 6486. adjustable (6480) precedes
     * android_layout (6481) because "ad" sorts before "an". This is one of the few groups whose
     * first value is not an android_ name.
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
     * The ShapeAppearance group holds ten values, 6487 to 6496: cornerFamily and its four corner
     * forms, then cornerSize and its four. For every corner the size constant is the family
     * constant plus 5; for example, TopLeft goes from 6490 to 6495. In attr, cornerRadius 291 sits
     * between the two runs, so the distance there is 6.
     */
    @StyleableRes
    public static final int ShapeAppearance_cornerFamily = 6487;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomLeft = 6488;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyBottomRight = 6489;

    @StyleableRes
    public static final int ShapeAppearance_cornerFamilyTopLeft = 6490;

        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 6491;

        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 6492;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 6493;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 6494;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 6495;

        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 6496;

        /**
         * The ShapeableImageView group holds 6497 to 6500. strokeColor and strokeWidth here are
         * separate from MaterialButton 6219–6220 and MaterialCardView 6251–6252.
         */
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearance = 6497;

        @StyleableRes
        public static final int ShapeableImageView_shapeAppearanceOverlay = 6498;

        @StyleableRes
        public static final int ShapeableImageView_strokeColor = 6499;

        @StyleableRes
        public static final int ShapeableImageView_strokeWidth = 6500;

        /**
         * The Slider group holds nineteen values, 6501 to 6519. The five android_ names (enabled,
         * stepSize, value, valueFrom, valueTo) take 6501 to 6505, and the fourteen halo, label,
         * thumb, tick and track names follow.
         */
        @StyleableRes
        public static final int Slider_android_enabled = 6501;

        @StyleableRes
        public static final int Slider_android_stepSize = 6502;

        @StyleableRes
        public static final int Slider_android_value = 6503;

        @StyleableRes
        public static final int Slider_android_valueFrom = 6504;

        @StyleableRes
        public static final int Slider_android_valueTo = 6505;

        @StyleableRes
        public static final int Slider_haloColor = 6506;

        @StyleableRes
        public static final int Slider_haloRadius = 6507;

        @StyleableRes
        public static final int Slider_labelBehavior = 6508;

        @StyleableRes
        public static final int Slider_labelStyle = 6509;

        @StyleableRes
        public static final int Slider_thumbColor = 6510;

        @StyleableRes
        public static final int Slider_thumbElevation = 6511;

        @StyleableRes
        public static final int Slider_thumbRadius = 6512;

        @StyleableRes
        public static final int Slider_tickColor = 6513;

        @StyleableRes
        public static final int Slider_tickColorActive = 6514;

        @StyleableRes
        public static final int Slider_tickColorInactive = 6515;

        @StyleableRes
        public static final int Slider_trackColor = 6516;

        @StyleableRes
        public static final int Slider_trackColorActive = 6517;

        @StyleableRes
        public static final int Slider_trackColorInactive = 6518;

        @StyleableRes
        public static final int Slider_trackHeight = 6519;

        /**
         * The Snackbar group holds 6520 to 6522, and the SnackbarLayout group after it holds eight
         * values, 6523 to 6530. In value order Snackbar comes first because it is the shorter
         * prefix.
         */
        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 6520;

        @StyleableRes
        public static final int Snackbar_snackbarStyle = 6521;

        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 6522;

        /**
         * actionTextColorAlpha (6523) precedes android_maxWidth (6524) because "ac" sorts before
         * "an". backgroundTint (6527) here is not ViewBackgroundHelper_backgroundTint (6761) or
         * attr backgroundTint (137).
         */
        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 6523;

        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 6524;

        @StyleableRes
        public static final int SnackbarLayout_animationMode = 6525;

        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6526;

        @StyleableRes
        public static final int SnackbarLayout_backgroundTint = 6527;

        @StyleableRes
        public static final int SnackbarLayout_backgroundTintMode = 6528;

        @StyleableRes
        public static final int SnackbarLayout_elevation = 6529;

        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 6530;

        /**
         * The Spinner group holds 6531 to 6535: four android_ names, then popupTheme.
         * Toolbar_popupTheme is 6708 and attr popupTheme is 704, both different constants.
         */
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 6531;

        @StyleableRes
        public static final int Spinner_android_entries = 6532;

        @StyleableRes
        public static final int Spinner_android_popupBackground = 6533;

        @StyleableRes
        public static final int Spinner_android_prompt = 6534;

        @StyleableRes
        public static final int Spinner_popupTheme = 6535;

        /**
         * In value order: State 6536–6537, StateListDrawable 6538–6543, StateListDrawableItem
         * 6544, StateSet 6545. "StateL" sorts before "StateS", and the shorter prefix
         * "StateListDrawable" comes before the longer one.
         */
        @StyleableRes
        public static final int State_android_id = 6536;

        @StyleableRes
        public static final int State_constraints = 6537;

        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 6538;

        @StyleableRes
        public static final int StateListDrawable_android_dither = 6539;

        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 6540;

        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 6541;

        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 6542;

        @StyleableRes
        public static final int StateListDrawable_android_visible = 6543;

        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 6544;

        @StyleableRes
        public static final int StateSet_defaultState = 6545;

        /**
         * The SwitchCompat group holds fourteen values, 6546 to 6559. Three android_ names
         * (textOff, textOn, thumb) come first, then eleven unprefixed names from showText to
         * trackTintMode.
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 6546;

        @StyleableRes
        public static final int SwitchCompat_android_textOn = 6547;

        @StyleableRes
        public static final int SwitchCompat_android_thumb = 6548;

        @StyleableRes
        public static final int SwitchCompat_showText = 6549;

        @StyleableRes
        public static final int SwitchCompat_splitTrack = 6550;

        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 6551;

        @StyleableRes
        public static final int SwitchCompat_switchPadding = 6552;

        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 6553;

        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 6554;

        @StyleableRes
        public static final int SwitchCompat_thumbTint = 6555;

        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 6556;

        @StyleableRes
        public static final int SwitchCompat_track = 6557;

        @StyleableRes
        public static final int SwitchCompat_trackTint = 6558;

        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 6559;

        /**
         * SwitchMaterial_useMaterialThemeColors (6560) is the third styleable constant with that
         * attribute name, after 6254 and 6256. attr useMaterialThemeColors is 938.
         */
        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 6560;

        /**
         * The SwitchPreference group holds ten values, 6561 to 6570: five android_ names, then the
         * same five names without the prefix. Each pair is exactly 5 apart; for example,
         * android_summaryOff 6562 pairs with summaryOff 6567.
         */
        @StyleableRes
        public static final int SwitchPreference_android_disableDependentsState = 6561;

        @StyleableRes
        public static final int SwitchPreference_android_summaryOff = 6562;

        @StyleableRes
        public static final int SwitchPreference_android_summaryOn = 6563;

        @StyleableRes
        public static final int SwitchPreference_android_switchTextOff = 6564;

        @StyleableRes
        public static final int SwitchPreference_android_switchTextOn = 6565;

        @StyleableRes
        public static final int SwitchPreference_disableDependentsState = 6566;

        @StyleableRes
        public static final int SwitchPreference_summaryOff = 6567;

        @StyleableRes
        public static final int SwitchPreference_summaryOn = 6568;

        @StyleableRes
        public static final int SwitchPreference_switchTextOff = 6569;

        @StyleableRes
        public static final int SwitchPreference_switchTextOn = 6570;

        /**
         * SwitchPreferenceCompat repeats SwitchPreference's ten names in the same order, so each
         * constant here is exactly 10 higher than its counterpart; for example,
         * android_disableDependentsState goes from 6561 to 6571.
         */
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 6571;

        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOff = 6572;

        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOn = 6573;

        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOff = 6574;

        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOn = 6575;

        @StyleableRes
        public static final int SwitchPreferenceCompat_disableDependentsState = 6576;

        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOff = 6577;

        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOn = 6578;

        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOff = 6579;

        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOn = 6580;

        /**
         * The TabItem group holds three android_ values, 6581 to 6583.
         */
        @StyleableRes
        public static final int TabItem_android_icon = 6581;

        @StyleableRes
        public static final int TabItem_android_layout = 6582;

        @StyleableRes
        public static final int TabItem_android_text = 6583;

        /**
         * The TabLayout group holds 25 values, 6584 to 6608. attr lists the same names from
         * tabBackground 821 to tabUnboundedRipple 846, but it also has tabStyle 843. The distance
         * between the two numbers is therefore 5763 up to tabSelectedTextColor and 5762
         * afterwards.
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 6584;

        @StyleableRes
        public static final int TabLayout_tabContentStart = 6585;

        @StyleableRes
        public static final int TabLayout_tabGravity = 6586;

        @StyleableRes
        public static final int TabLayout_tabIconTint = 6587;

        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 6588;

        @StyleableRes
        public static final int TabLayout_tabIndicator = 6589;

        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 6590;

        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 6591;

        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 6592;

        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 6593;

        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 6594;

        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 6595;

        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 6596;

        @StyleableRes
        public static final int TabLayout_tabMinWidth = 6597;

        @StyleableRes
        public static final int TabLayout_tabMode = 6598;

        @StyleableRes
        public static final int TabLayout_tabPadding = 6599;

        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 6600;

        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 6601;

        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 6602;

        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 6603;

        @StyleableRes
        public static final int TabLayout_tabRippleColor = 6604;

        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 6605;

        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 6606;

        @StyleableRes
        public static final int TabLayout_tabTextColor = 6607;

        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 6608;

        /**
         * The TextAppearance group holds sixteen values, 6609 to 6624. Twelve android_ names take
         * 6609 to 6620, then fontFamily, fontVariationSettings, textAllCaps and textLocale.
         * android_fontFamily 6609 and fontFamily 6621 are separate constants.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 6609;

        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 6610;

        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 6611;

        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 6612;

        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 6613;

        @StyleableRes
        public static final int TextAppearance_android_textColor = 6614;

        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 6615;

        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 6616;

        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 6617;

        @StyleableRes
        public static final int TextAppearance_android_textSize = 6618;

        @StyleableRes
        public static final int TextAppearance_android_textStyle = 6619;

        @StyleableRes
        public static final int TextAppearance_android_typeface = 6620;

        @StyleableRes
        public static final int TextAppearance_fontFamily = 6621;

        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 6622;

        @StyleableRes
        public static final int TextAppearance_textAllCaps = 6623;

        @StyleableRes
        public static final int TextAppearance_textLocale = 6624;

        /**
         * TextInputEditText is a one-value group, 6625. The attr constant of the same attribute
         * name is 877.
         */
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 6625;

        /**
         * The TextInputLayout group holds 62 values, 6626 to 6687. Three android_ names (enabled,
         * hint, textColorHint) take 6626 to 6628, and the other 59 follow in runs by prefix.
         */
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 6626;

        @StyleableRes
        public static final int TextInputLayout_android_hint = 6627;

        /**
         * This textColorHint constant, 6628, is not TextAppearance_android_textColorHint, which is
         * 6615.
         */
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 6628;

        /**
         * The box* run is eleven values, 6629 to 6639, matching attr's box* run of 163 to 173 name
         * for name, so every constant here is attr's plus 6466.
         */
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 6629;

        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 6630;

        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 6631;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 6632;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 6633;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 6634;

        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 6635;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 6636;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 6637;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 6638;

        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 6639;

        /**
         * The counter* run is six values, 6640 to 6645. attr's counter* run is 297 to 302, 6343
         * lower for each name.
         */
        @StyleableRes
        public static final int TextInputLayout_counterEnabled = 6640;

        @StyleableRes
        public static final int TextInputLayout_counterMaxLength = 6641;

        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextAppearance = 6642;

        @StyleableRes
        public static final int TextInputLayout_counterOverflowTextColor = 6643;

        @StyleableRes
        public static final int TextInputLayout_counterTextAppearance = 6644;

        @StyleableRes
        public static final int TextInputLayout_counterTextColor = 6645;

        /**
         * endIcon* takes 6646 to 6651 and error* takes 6652 to 6658. "endIcon" sorts before
         * "error" because 'n' sorts before 'r'.
         */
        @StyleableRes
        public static final int TextInputLayout_endIconCheckable = 6646;

        @StyleableRes
        public static final int TextInputLayout_endIconContentDescription = 6647;

        @StyleableRes
        public static final int TextInputLayout_endIconDrawable = 6648;

        @StyleableRes
        public static final int TextInputLayout_endIconMode = 6649;

        @StyleableRes
        public static final int TextInputLayout_endIconTint = 6650;

        @StyleableRes
        public static final int TextInputLayout_endIconTintMode = 6651;

        @StyleableRes
        public static final int TextInputLayout_errorContentDescription = 6652;

        @StyleableRes
        public static final int TextInputLayout_errorEnabled = 6653;

        @StyleableRes
        public static final int TextInputLayout_errorIconDrawable = 6654;

        @StyleableRes
        public static final int TextInputLayout_errorIconTint = 6655;

        @StyleableRes
        public static final int TextInputLayout_errorIconTintMode = 6656;

        @StyleableRes
        public static final int TextInputLayout_errorTextAppearance = 6657;

        @StyleableRes
        public static final int TextInputLayout_errorTextColor = 6658;

        /**
         * helperText* takes 6659 to 6662 and hint* takes 6663 to 6666. helperText (6659) comes
         * before helperTextEnabled (6660) because a name sorts before any longer name that starts
         * with it.
         */
        @StyleableRes
        public static final int TextInputLayout_helperText = 6659;

        @StyleableRes
        public static final int TextInputLayout_helperTextEnabled = 6660;

        @StyleableRes
        public static final int TextInputLayout_helperTextTextAppearance = 6661;

        @StyleableRes
        public static final int TextInputLayout_helperTextTextColor = 6662;

        @StyleableRes
        public static final int TextInputLayout_hintAnimationEnabled = 6663;

        @StyleableRes
        public static final int TextInputLayout_hintEnabled = 6664;

        @StyleableRes
        public static final int TextInputLayout_hintTextAppearance = 6665;

        @StyleableRes
        public static final int TextInputLayout_hintTextColor = 6666;

        /**
         * The passwordToggle* run is five values, 6667 to 6671, in the same order as attr 684 to
         * 688, so the distance is 5983 for each.
         */
        @StyleableRes
        public static final int TextInputLayout_passwordToggleContentDescription = 6667;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleDrawable = 6668;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleEnabled = 6669;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleTint = 6670;

        @StyleableRes
        public static final int TextInputLayout_passwordToggleTintMode = 6671;

        /**
         * placeholder* takes 6672 to 6674 and prefix* takes 6675 to 6677. attr also has
         * placeholder_emptyVisibility (701), which has no counterpart in this group.
         */
        @StyleableRes
        public static final int TextInputLayout_placeholderText = 6672;

        @StyleableRes
        public static final int TextInputLayout_placeholderTextAppearance = 6673;

        @StyleableRes
        public static final int TextInputLayout_placeholderTextColor = 6674;

        @StyleableRes
        public static final int TextInputLayout_prefixText = 6675;

        @StyleableRes
        public static final int TextInputLayout_prefixTextAppearance = 6676;

        @StyleableRes
        public static final int TextInputLayout_prefixTextColor = 6677;

        @StyleableRes
        public static final int TextInputLayout_shapeAppearance = 6678;

        @StyleableRes
        public static final int TextInputLayout_shapeAppearanceOverlay = 6679;

        /**
         * startIcon* takes 6680 to 6684 (attr 784 to 788), and suffix* takes 6685 to 6687, which
         * closes the group. The shapeAppearance pair just before them is 6678 and 6679.
         */
        @StyleableRes
        public static final int TextInputLayout_startIconCheckable = 6680;

        @StyleableRes
        public static final int TextInputLayout_startIconContentDescription = 6681;

        @StyleableRes
        public static final int TextInputLayout_startIconDrawable = 6682;

        @StyleableRes
        public static final int TextInputLayout_startIconTint = 6683;

        @StyleableRes
        public static final int TextInputLayout_startIconTintMode = 6684;

        @StyleableRes
        public static final int TextInputLayout_suffixText = 6685;

        @StyleableRes
        public static final int TextInputLayout_suffixTextAppearance = 6686;

        @StyleableRes
        public static final int TextInputLayout_suffixTextColor = 6687;

        /**
         * The ThemeEnforcement group holds 6688 to 6690. android_textAppearance leads because "an"
         * sorts before "en".
         */
        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 6688;

        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 6689;

        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 6690;

        /**
         * The Toolbar group holds thirty values, 6691 to 6720. The two android_ names (gravity,
         * minHeight) lead, then buttonGravity 6693 and the rest in ASCII order.
         */
        @StyleableRes
        public static final int Toolbar_android_gravity = 6691;

        @StyleableRes
        public static final int Toolbar_android_minHeight = 6692;

        @StyleableRes
        public static final int Toolbar_buttonGravity = 6693;

        @StyleableRes
        public static final int Toolbar_collapseContentDescription = 6694;

        @StyleableRes
        public static final int Toolbar_collapseIcon = 6695;

        @StyleableRes
        public static final int Toolbar_contentInsetEnd = 6696;

        @StyleableRes
        public static final int Toolbar_contentInsetEndWithActions = 6697;

        @StyleableRes
        public static final int Toolbar_contentInsetLeft = 6698;

        @StyleableRes
        public static final int Toolbar_contentInsetRight = 6699;

        @StyleableRes
        public static final int Toolbar_contentInsetStart = 6700;

        @StyleableRes
        public static final int Toolbar_contentInsetStartWithNavigation = 6701;

        @StyleableRes
        public static final int Toolbar_logo = 6702;

        @StyleableRes
        public static final int Toolbar_logoDescription = 6703;

        @StyleableRes
        public static final int Toolbar_maxButtonHeight = 6704;

        @StyleableRes
        public static final int Toolbar_menu = 6705;

        @StyleableRes
        public static final int Toolbar_navigationContentDescription = 6706;

        @StyleableRes
        public static final int Toolbar_navigationIcon = 6707;

        @StyleableRes
        public static final int Toolbar_popupTheme = 6708;

        @StyleableRes
        public static final int Toolbar_subtitle = 6709;

        @StyleableRes
        public static final int Toolbar_subtitleTextAppearance = 6710;

        @StyleableRes
        public static final int Toolbar_subtitleTextColor = 6711;

        @StyleableRes
        public static final int Toolbar_title = 6712;

        /**
         * titleMargin (6713) is followed by Bottom, End, Start and Top (6714–6717) and only then
         * by titleMargins (6718), because uppercase letters sort before 's'. attr keeps the same
         * order, 900 to 905.
         */
        @StyleableRes
        public static final int Toolbar_titleMargin = 6713;

        @StyleableRes
        public static final int Toolbar_titleMarginBottom = 6714;

        @StyleableRes
        public static final int Toolbar_titleMarginEnd = 6715;

        @StyleableRes
        public static final int Toolbar_titleMarginStart = 6716;

        @StyleableRes
        public static final int Toolbar_titleMarginTop = 6717;

        @StyleableRes
        public static final int Toolbar_titleMargins = 6718;

        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 6719;

        @StyleableRes
        public static final int Toolbar_titleTextColor = 6720;

        /**
         * The Tooltip group holds seven values, 6721 to 6727. Six android_ names come first,
         * including android_layout_margin, and backgroundTint is last.
         */
        @StyleableRes
        public static final int Tooltip_android_layout_margin = 6721;

        @StyleableRes
        public static final int Tooltip_android_minHeight = 6722;

        @StyleableRes
        public static final int Tooltip_android_minWidth = 6723;

        @StyleableRes
        public static final int Tooltip_android_padding = 6724;

        @StyleableRes
        public static final int Tooltip_android_text = 6725;

        @StyleableRes
        public static final int Tooltip_android_textAppearance = 6726;

        @StyleableRes
        public static final int Tooltip_backgroundTint = 6727;

        /**
         * The Transform group holds eleven values, 6728 to 6738, and every name in it carries the
         * android_ prefix.
         */
        @StyleableRes
        public static final int Transform_android_elevation = 6728;

        @StyleableRes
        public static final int Transform_android_rotation = 6729;

        @StyleableRes
        public static final int Transform_android_rotationX = 6730;

        @StyleableRes
        public static final int Transform_android_rotationY = 6731;

        @StyleableRes
        public static final int Transform_android_scaleX = 6732;

        @StyleableRes
        public static final int Transform_android_scaleY = 6733;

        @StyleableRes
        public static final int Transform_android_transformPivotX = 6734;

        @StyleableRes
        public static final int Transform_android_transformPivotY = 6735;

        @StyleableRes
        public static final int Transform_android_translationX = 6736;

        @StyleableRes
        public static final int Transform_android_translationY = 6737;

        @StyleableRes
        public static final int Transform_android_translationZ = 6738;

        /**
         * The Transition group holds eleven values, 6739 to 6749. android_id (6739) leads, and
         * transitionDisable and transitionFlags close it.
         */
        @StyleableRes
        public static final int Transition_android_id = 6739;

        @StyleableRes
        public static final int Transition_autoTransition = 6740;

        @StyleableRes
        public static final int Transition_constraintSetEnd = 6741;

        @StyleableRes
        public static final int Transition_constraintSetStart = 6742;

        @StyleableRes
        public static final int Transition_duration = 6743;

        @StyleableRes
        public static final int Transition_layoutDuringTransition = 6744;

        @StyleableRes
        public static final int Transition_motionInterpolator = 6745;

        @StyleableRes
        public static final int Transition_pathMotionArc = 6746;

        @StyleableRes
        public static final int Transition_staggered = 6747;

        @StyleableRes
        public static final int Transition_transitionDisable = 6748;

        @StyleableRes
        public static final int Transition_transitionFlags = 6749;

        /**
         * The Variant group holds 6750 to 6754: constraints, then the four region_* names. attr's
         * region_* values are 731 to 734.
         */
        @StyleableRes
        public static final int Variant_constraints = 6750;

        @StyleableRes
        public static final int Variant_region_heightLessThan = 6751;

        @StyleableRes
        public static final int Variant_region_heightMoreThan = 6752;

        @StyleableRes
        public static final int Variant_region_widthLessThan = 6753;

        @StyleableRes
        public static final int Variant_region_widthMoreThan = 6754;

        /**
         * View is a one-value group, 6755. The next declared value,
         * ViewBackgroundHelper_android_background, is 6760, a step of 5, so these values are not
         * consecutive either.
         */
        @StyleableRes
        public static final int View_android_focusable = 6755;

        /**
         * The ViewBackgroundHelper group holds 6760 to 6762. Its backgroundTint (6761) differs
         * from SnackbarLayout_backgroundTint (6527) and attr backgroundTint (137).
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 6760;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 6761;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 6762;

        /**
         * ViewPager2 is a one-value group, 6763, and sorts before ViewStubCompat because 'P' sorts
         * before 'S'. Its android_orientation is not RecyclerView_android_orientation (6449).
         */
        @StyleableRes
        public static final int ViewPager2_android_orientation = 6763;

        /**
         * The ViewStubCompat group holds the last three values, 6764 to 6766. 6766 is the largest
         * number in the whole file.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_id = 6764;

        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 6765;

        @StyleableRes
        public static final int ViewStubCompat_android_layout = 6766;
  }
  /**
   * 286 constants holding every value from 4931 to 5216, with no gaps. The first 228 are written
   * in hex (0x1343 to 0x1426) and the rest in decimal, which changes nothing, since 0x1426 is 5158
   * and the decimal run starts at 5159. A style name's dots show up here as underscores.
   */
  public static final class style {
    /**
     * The ThemeOverlay_ names take 0x1343 (4931) to 0x1359 (4953), 23 values, and come before
     * every Theme_ name. Comparing "ThemeO" with "Theme_", 'O' (79) sorts before '_' (95).
     */
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_DayNight_BottomSheetDialog=0x1343;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog=0x1344;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert=0x1345;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Dialog_Alert_Framework=0x1346;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light=0x1347;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_BottomSheetDialog=0x1348;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework=0x1349;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog=0x134a;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Centered=0x134b;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date=0x134c;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Calendar=0x134d;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text=0x134e;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Header_Text_Day=0x134f;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialAlertDialog_Picker_Date_Spinner=0x1350;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar=0x1351;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_MaterialCalendar_Fullscreen=0x1352;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText=0x1353;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox=0x1354;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_FilledBox_Dense=0x1355;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox=0x1356;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_TextInputEditText_OutlinedBox_Dense=0x1357;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Primary=0x1358;
    @StyleRes
    public static final int ThemeOverlay_MaterialComponents_Toolbar_Surface=0x1359;
    /**
     * The Theme_AppCompat names take 0x135a (4954) to 0x136f (4975), 22 values.
     */
    @StyleRes
    public static final int Theme_AppCompat=0x135a;
    @StyleRes
    public static final int Theme_AppCompat_CompactMenu=0x135b;
    @StyleRes
    public static final int Theme_AppCompat_DayNight=0x135c;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_DarkActionBar=0x135d;
    /**
     * DayNight_Dialog (0x135e), DayNight_DialogWhenLarge (0x135f), then DayNight_Dialog_Alert
     * (0x1360). After "Dialog", 'W' (87) sorts before '_' (95), so a longer name can land between
     * a base name and its underscore forms.
     */
    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog=0x135e;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_DialogWhenLarge=0x135f;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog_Alert=0x1360;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_Dialog_MinWidth=0x1361;
    @StyleRes
    public static final int Theme_AppCompat_DayNight_NoActionBar=0x1362;
    @StyleRes
    public static final int Theme_AppCompat_Dialog=0x1363;
    @StyleRes
    public static final int Theme_AppCompat_DialogWhenLarge=0x1364;
    @StyleRes
    public static final int Theme_AppCompat_Dialog_Alert=0x1365;
    @StyleRes
    public static final int Theme_AppCompat_Dialog_MinWidth=0x1366;
    @StyleRes
    public static final int Theme_AppCompat_Empty=0x1367;
    @StyleRes
    public static final int Theme_AppCompat_Light=0x1368;
    @StyleRes
    public static final int Theme_AppCompat_Light_DarkActionBar=0x1369;
    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog=0x136a;
    @StyleRes
    public static final int Theme_AppCompat_Light_DialogWhenLarge=0x136b;
    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog_Alert=0x136c;
    @StyleRes
    public static final int Theme_AppCompat_Light_Dialog_MinWidth=0x136d;
    @StyleRes
    public static final int Theme_AppCompat_Light_NoActionBar=0x136e;
    @StyleRes
    public static final int Theme_AppCompat_NoActionBar=0x136f;
    /**
     * The Theme_Design names take 0x1370 to 0x1375, six values.
     */
    @StyleRes
    public static final int Theme_Design=0x1370;
    @StyleRes
    public static final int Theme_Design_BottomSheetDialog=0x1371;
    @StyleRes
    public static final int Theme_Design_Light=0x1372;
    @StyleRes
    public static final int Theme_Design_Light_BottomSheetDialog=0x1373;
    @StyleRes
    public static final int Theme_Design_Light_NoActionBar=0x1374;
    @StyleRes
    public static final int Theme_Design_NoActionBar=0x1375;
    /**
     * The Theme_MaterialComponents names take 0x1376 (4982) to 0x13a6 (5030), 49 values.
     */
    @StyleRes
    public static final int Theme_MaterialComponents=0x1376;
    @StyleRes
    public static final int Theme_MaterialComponents_BottomSheetDialog=0x1377;
    @StyleRes
    public static final int Theme_MaterialComponents_Bridge=0x1378;
    @StyleRes
    public static final int Theme_MaterialComponents_CompactMenu=0x1379;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight=0x137a;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_BottomSheetDialog=0x137b;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Bridge=0x137c;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar=0x137d;
    /**
     * Each _Bridge name sorts right after its base name, so a base and its Bridge form are always
     * 1 apart; for example, DayNight_DarkActionBar 0x137d pairs with DayNight_DarkActionBar_Bridge
     * 0x137e.
     */
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DarkActionBar_Bridge=0x137e;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog=0x137f;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_DialogWhenLarge=0x1380;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert=0x1381;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Alert_Bridge=0x1382;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_Bridge=0x1383;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize=0x1384;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_FixedSize_Bridge=0x1385;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth=0x1386;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_Dialog_MinWidth_Bridge=0x1387;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_NoActionBar=0x1388;
    @StyleRes
    public static final int Theme_MaterialComponents_DayNight_NoActionBar_Bridge=0x1389;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog=0x138a;
    @StyleRes
    public static final int Theme_MaterialComponents_DialogWhenLarge=0x138b;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert=0x138c;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Alert_Bridge=0x138d;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_Bridge=0x138e;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_FixedSize=0x138f;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_FixedSize_Bridge=0x1390;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_MinWidth=0x1391;
    @StyleRes
    public static final int Theme_MaterialComponents_Dialog_MinWidth_Bridge=0x1392;
    @StyleRes
    public static final int Theme_MaterialComponents_Light=0x1393;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_BarSize=0x1394;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_BottomSheetDialog=0x1395;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Bridge=0x1396;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DarkActionBar=0x1397;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DarkActionBar_Bridge=0x1398;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog=0x1399;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_DialogWhenLarge=0x139a;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Alert=0x139b;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Alert_Bridge=0x139c;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_Bridge=0x139d;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize=0x139e;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_FixedSize_Bridge=0x139f;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth=0x13a0;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_Dialog_MinWidth_Bridge=0x13a1;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_LargeTouch=0x13a2;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_NoActionBar=0x13a3;
    @StyleRes
    public static final int Theme_MaterialComponents_Light_NoActionBar_Bridge=0x13a4;
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar=0x13a5;
    @StyleRes
    public static final int Theme_MaterialComponents_NoActionBar_Bridge=0x13a6;
    /**
     * Theme_NavigationBar 0x13a7 (5031) closes the Theme_ names. ViewHighLighterTheme 0x13a8
     * (5032) follows, between Theme_ and Widget_ because 'V' sorts before 'W'.
     */
    @StyleRes
    public static final int Theme_NavigationBar=0x13a7;
    @StyleRes
    public static final int ViewHighLighterTheme=0x13a8;
    /**
     * The Widget_AppCompat_ names take 0x13a9 (5033) to 0x13f1 (5105), 73 values.
     */
    @StyleRes
    public static final int Widget_AppCompat_ActionBar=0x13a9;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_Solid=0x13aa;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabBar=0x13ab;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabText=0x13ac;
    @StyleRes
    public static final int Widget_AppCompat_ActionBar_TabView=0x13ad;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton=0x13ae;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_CloseMode=0x13af;
    @StyleRes
    public static final int Widget_AppCompat_ActionButton_Overflow=0x13b0;
    @StyleRes
    public static final int Widget_AppCompat_ActionMode=0x13b1;
    @StyleRes
    public static final int Widget_AppCompat_ActivityChooserView=0x13b2;
    @StyleRes
    public static final int Widget_AppCompat_AutoCompleteTextView=0x13b3;
    @StyleRes
    public static final int Widget_AppCompat_Button=0x13b4;
    /**
     * ButtonBar (0x13b5) and ButtonBar_AlertDialog (0x13b6) come before Button_Borderless
     * (0x13b7). After "Button", 'B' (66) sorts before '_' (95).
     */
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar=0x13b5;
    @StyleRes
    public static final int Widget_AppCompat_ButtonBar_AlertDialog=0x13b6;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless=0x13b7;
    @StyleRes
    public static final int Widget_AppCompat_Button_Borderless_Colored=0x13b8;
    @StyleRes
    public static final int Widget_AppCompat_Button_ButtonBar_AlertDialog=0x13b9;
    @StyleRes
    public static final int Widget_AppCompat_Button_Colored=0x13ba;
    @StyleRes
    public static final int Widget_AppCompat_Button_Small=0x13bb;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_CheckBox=0x13bc;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_RadioButton=0x13bd;
    @StyleRes
    public static final int Widget_AppCompat_CompoundButton_Switch=0x13be;
    @StyleRes
    public static final int Widget_AppCompat_DrawerArrowToggle=0x13bf;
    @StyleRes
    public static final int Widget_AppCompat_DropDownItem_Spinner=0x13c0;
    @StyleRes
    public static final int Widget_AppCompat_EditText=0x13c1;
    @StyleRes
    public static final int Widget_AppCompat_ImageButton=0x13c2;
    /**
     * The Widget_AppCompat_Light_ names take 0x13c3 to 0x13d8, 22 values, between ImageButton
     * 0x13c2 and ListMenuView 0x13d9, because "Lig" sorts before "Lis".
     */
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar=0x13c3;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid=0x13c4;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_Solid_Inverse=0x13c5;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar=0x13c6;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabBar_Inverse=0x13c7;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText=0x13c8;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabText_Inverse=0x13c9;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView=0x13ca;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionBar_TabView_Inverse=0x13cb;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton=0x13cc;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_CloseMode=0x13cd;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionButton_Overflow=0x13ce;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActionMode_Inverse=0x13cf;
    @StyleRes
    public static final int Widget_AppCompat_Light_ActivityChooserView=0x13d0;
    @StyleRes
    public static final int Widget_AppCompat_Light_AutoCompleteTextView=0x13d1;
    @StyleRes
    public static final int Widget_AppCompat_Light_DropDownItem_Spinner=0x13d2;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListPopupWindow=0x13d3;
    @StyleRes
    public static final int Widget_AppCompat_Light_ListView_DropDown=0x13d4;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu=0x13d5;
    @StyleRes
    public static final int Widget_AppCompat_Light_PopupMenu_Overflow=0x13d6;
    @StyleRes
    public static final int Widget_AppCompat_Light_SearchView=0x13d7;
    @StyleRes
    public static final int Widget_AppCompat_Light_Spinner_DropDown_ActionBar=0x13d8;
    @StyleRes
    public static final int Widget_AppCompat_ListMenuView=0x13d9;
    @StyleRes
    public static final int Widget_AppCompat_ListPopupWindow=0x13da;
    @StyleRes
    public static final int Widget_AppCompat_ListView=0x13db;
    @StyleRes
    public static final int Widget_AppCompat_ListView_DropDown=0x13dc;
    @StyleRes
    public static final int Widget_AppCompat_ListView_Menu=0x13dd;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu=0x13de;
    @StyleRes
    public static final int Widget_AppCompat_PopupMenu_Overflow=0x13df;
    @StyleRes
    public static final int Widget_AppCompat_PopupWindow=0x13e0;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar=0x13e1;
    @StyleRes
    public static final int Widget_AppCompat_ProgressBar_Horizontal=0x13e2;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar=0x13e3;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Indicator=0x13e4;
    @StyleRes
    public static final int Widget_AppCompat_RatingBar_Small=0x13e5;
    @StyleRes
    public static final int Widget_AppCompat_SearchView=0x13e6;
    @StyleRes
    public static final int Widget_AppCompat_SearchView_ActionBar=0x13e7;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar=0x13e8;
    @StyleRes
    public static final int Widget_AppCompat_SeekBar_Discrete=0x13e9;
    @StyleRes
    public static final int Widget_AppCompat_Spinner=0x13ea;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown=0x13eb;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_DropDown_ActionBar=0x13ec;
    @StyleRes
    public static final int Widget_AppCompat_Spinner_Underlined=0x13ed;
    @StyleRes
    public static final int Widget_AppCompat_TextView=0x13ee;
    @StyleRes
    public static final int Widget_AppCompat_TextView_SpinnerItem=0x13ef;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar=0x13f0;
    @StyleRes
    public static final int Widget_AppCompat_Toolbar_Button_Navigation=0x13f1;
    /**
     * Widget_Compat_ takes 0x13f2 and 0x13f3, and Widget_Design_ then takes 0x13f4 (5108) to
     * 0x13fe (5118), eleven values.
     */
    @StyleRes
    public static final int Widget_Compat_NotificationActionContainer=0x13f2;
    @StyleRes
    public static final int Widget_Compat_NotificationActionText=0x13f3;
    @StyleRes
    public static final int Widget_Design_AppBarLayout=0x13f4;
    @StyleRes
    public static final int Widget_Design_BottomNavigationView=0x13f5;
    @StyleRes
    public static final int Widget_Design_BottomSheet_Modal=0x13f6;
    @StyleRes
    public static final int Widget_Design_CollapsingToolbar=0x13f7;
    @StyleRes
    public static final int Widget_Design_FloatingActionButton=0x13f8;
    @StyleRes
    public static final int Widget_Design_NavigationView=0x13f9;
    @StyleRes
    public static final int Widget_Design_ScrimInsetsFrameLayout=0x13fa;
    @StyleRes
    public static final int Widget_Design_Snackbar=0x13fb;
    @StyleRes
    public static final int Widget_Design_TabLayout=0x13fc;
    @StyleRes
    public static final int Widget_Design_TextInputEditText=0x13fd;
    @StyleRes
    public static final int Widget_Design_TextInputLayout=0x13fe;
    /**
     * The Widget_MaterialComponents_ names start at 0x13ff (5119) and run through the decimal
     * block to Tooltip at 5214, 96 values.
     */
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Primary=0x13ff;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_PrimarySurface=0x1400;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Solid=0x1401;
    @StyleRes
    public static final int Widget_MaterialComponents_ActionBar_Surface=0x1402;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Primary=0x1403;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_PrimarySurface=0x1404;
    @StyleRes
    public static final int Widget_MaterialComponents_AppBarLayout_Surface=0x1405;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox=0x1406;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_FilledBox_Dense=0x1407;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox=0x1408;
    @StyleRes
    public static final int Widget_MaterialComponents_AutoCompleteTextView_OutlinedBox_Dense=0x1409;
    @StyleRes
    public static final int Widget_MaterialComponents_Badge=0x140a;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar=0x140b;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_Colored=0x140c;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomAppBar_PrimarySurface=0x140d;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView=0x140e;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_Colored=0x140f;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomNavigationView_PrimarySurface=0x1410;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet=0x1411;
    @StyleRes
    public static final int Widget_MaterialComponents_BottomSheet_Modal=0x1412;
    @StyleRes
    public static final int Widget_MaterialComponents_Button=0x1413;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_Icon=0x1414;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton=0x1415;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_OutlinedButton_Icon=0x1416;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton=0x1417;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog=0x1418;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Flush=0x1419;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Dialog_Icon=0x141a;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Icon=0x141b;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_TextButton_Snackbar=0x141c;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton=0x141d;
    @StyleRes
    public static final int Widget_MaterialComponents_Button_UnelevatedButton_Icon=0x141e;
    @StyleRes
    public static final int Widget_MaterialComponents_CardView=0x141f;
    @StyleRes
    public static final int Widget_MaterialComponents_CheckedTextView=0x1420;
    @StyleRes
    public static final int Widget_MaterialComponents_ChipGroup=0x1421;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Action=0x1422;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Choice=0x1423;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Entry=0x1424;
    @StyleRes
    public static final int Widget_MaterialComponents_Chip_Filter=0x1425;
    @StyleRes
    public static final int Widget_MaterialComponents_CompoundButton_CheckBox=0x1426;

        /**
         * The values switch to decimal here: 0x1426 above is 5158, so 5159 carries on the same
         * sequence with no gap and no overlap.
         */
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
        /**
         * Light_ActionBar_Solid (5164) sits between FloatingActionButton (5163) and
         * MaterialButtonToggleGroup (5165), because "Li" sorts before "Ma".
         */
        @StyleRes
        public static final int Widget_MaterialComponents_Light_ActionBar_Solid = 5164;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialButtonToggleGroup = 5165;
        /**
         * The MaterialCalendar style names take 5166 to 5183, eighteen values. Day (5167) and
         * DayTextView (5168) come before Day_Invalid (5169), because 'T' sorts before '_'.
         */
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar = 5166;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_Day = 5167;
        @StyleRes
        public static final int Widget_MaterialComponents_MaterialCalendar_DayTextView = 5168;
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
        /**
         * The TextInputLayout style names take 5201 to 5208. FilledBox_Dense (5202) and
         * FilledBox_Dense_ExposedDropdownMenu (5203) come before FilledBox_ExposedDropdownMenu
         * (5204), because 'D' sorts before 'E'.
         */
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
        /**
         * Widget_Support_CoordinatorLayout (5215) is the last capitalised name.
         * threedot_menu_dropdown (5216) closes the class because a lowercase first letter sorts
         * after every uppercase one.
         */
        @StyleRes
        public static final int Widget_Support_CoordinatorLayout = 5215;
        @StyleRes
        public static final int threedot_menu_dropdown = 5216;
  }

    /**
     * 371 constants in two unbroken runs: 3403 to 3625 (223 values) and 4326 to 4473 (148 values).
     * Every name that starts with an uppercase letter, from Alert_ to Web (3403–3494), comes
     * before the lowercase names that begin at abc_ (3495).
     */
    public static final class string {

        /**
         * 3403 is the smallest string value, directly above the single plurals value, 3402.
         */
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
        /**
         * LastSavedTime (3415) comes before its inDays, inHours, inMinutes and inSeconds forms
         * (3416–3419), because a name sorts before the longer names that extend it. WithoutVersion
         * (3420) follows.
         */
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
        /**
         * The ErrorMsg_ names (3421–3429) come before the Error_ names (3430–3456), because after
         * "Error", 'M' (77) sorts before '_' (95).
         */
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
         * Exceed and Exceeded are separate constants with different values: Cell 3433/3434,
         * Fillseries 3439/3440 and Row 3448/3449. Col and Column are 3435 and 3436.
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
        /**
         * The Share_dialog_ names take 3480 to 3486. CO_RWtoRO (3480) comes before COtoRW (3481)
         * because '_' (95) sorts before 't' (116).
         */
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
         * The abc_ string names take 3495 to 3533, 39 values.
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
        /**
         * The abc_font_family_* names take 3503 to 3514, twelve values.
         */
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
        /**
         * The nine abc_menu_*_shortcut_label names take 3515 to 3523, and
         * abc_prepend_shortcut_label is 3524.
         */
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
        /**
         * about_label (3534) follows the abc_ names because "abc" sorts before "abo".
         */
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
        /**
         * A bare name and its _label form are separate constants: add 3541 and add_label 3543,
         * with add_comment_label 3542 between them because "add_c" sorts before "add_l".
         */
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
         * These two array-formula names are separate constants, 3569 and 3570, as is
         * you_cannot_change_only_part_of_an_array (4457).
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
         * cancel (3595) and cancel_label (3596) are separate constants, and so are share (4334)
         * and share_label (4337).
         */
        @StringRes
        public static final int cancel = 3595;
        @StringRes
        public static final int cancel_label = 3596;
        /**
         * cannot_change_part_of_merge_cell (3597) is not CannotChangePartOfMergedCell (3408) or
         * FillSeries_YourCannotChangePartOfMergedCell (3459); the three names have three values.
         */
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
        /**
         * The cell_reference_* names take 3617 to 3625, nine values. cell_reference_screen_title
         * (3625) ends the first run of strings.
         */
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
        /**
         * The second run of strings starts here at 4326. The annotation is written fully
         * qualified, but it is the same StringRes imported at the top.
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
        /**
         * The sort_options_* names take 4362 to 4367, six values. sort_options_label (4362) comes
         * before the lastcreated, lastmodified and lastopened forms because 'l','a','b' sorts
         * before 'l','a','s'.
         */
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
        /**
         * subtitle (4381) and title (4397) here are string constants. attr has subtitle as 802 and
         * title as 898.
         */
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
        /**
         * The trash_ names take 4401 to 4407. trash_dialog_msg (4401) is separate from
         * Trash_dialog_dlgMsg (3492), which lies in the uppercase run.
         */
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
         * v7_preference_off (4432) and v7_preference_on (4433) come before version_label (4434),
         * because '7' (55) sorts before 'e' (101).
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
        /**
         * The whats_new_* names take 4437 to 4446, ten values. whats_new_ocr_message_1 (4442) and
         * _2 (4443) are in numeric order only because each is a single digit.
         */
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
        /**
         * xtitle (4454), xtitle_hint (4455), ytitle (4458) and ytitle_hint (4459) are four
         * separate constants.
         */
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
        /**
         * The zia_* names take 4461 to 4466, six values.
         */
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
         * The zs_ names take 4468 to 4473, and 4473 is the largest string value.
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
        @androidx.annotation.StringRes
        public static final int zs_redir_url = 4473;
    }
    /**
     * 171 constants holding every value from 3231 to 3401. The annotation is written fully
     * qualified because LayoutRes is not among the imports at the top of the file. Shortening it
     * would need a new import.
     */
    public final static class layout {
        /**
         * The abc_ layout names take 3231 to 3258, 28 values.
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
        /**
         * browser_actions_* takes 3259 and 3260, and custom_dialog takes 3261.
         */
        @androidx.annotation.LayoutRes
        public static final int browser_actions_context_menu_page = 3259;
        @androidx.annotation.LayoutRes
        public static final int browser_actions_context_menu_row = 3260;
        @androidx.annotation.LayoutRes
        public static final int custom_dialog = 3261;
        /**
         * The design_ layout names take 3262 to 3276, fifteen values.
         */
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
        /**
         * expand_button is 3277 and image_frame is 3278.
         */
        @androidx.annotation.LayoutRes
        public static final int expand_button = 3277;
        @androidx.annotation.LayoutRes
        public static final int image_frame = 3278;
        /**
         * The mtrl_ layout names take 3279 to 3306, 28 values: alert-dialog names 3279–3284,
         * calendar names 3285–3294, snackbar names 3295–3296 and picker names 3297–3306.
         */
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
        /**
         * day (3285), day_of_week (3286) and days_of_week (3287) fall in this order because "day"
         * sorts before "day_" and '_' (95) sorts before 's' (115).
         */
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
        /**
         * The notification_ layout names take 3307 to 3321, fifteen values.
         */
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
        /**
         * The bare name preference (3322) comes before preference_category (3323), and the
         * preference names run on to 3337, sixteen values in all.
         */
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
        /**
         * resize_tooltip_layout is 3338, select_dialog_* takes 3339 to 3341, and
         * support_simple_spinner_dropdown_item is 3342.
         */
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
        /**
         * The test_ layout names take 3343 to 3351, nine values.
         */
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
        /**
         * The text_view_ names take 3352 to 3356. They follow test_ because 's' sorts before 'x'.
         */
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
         * The zs_ layout names take 3357 to 3401, 45 values.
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
         * 3401 is the last layout value. The plurals constant below takes 3402 and the string
         * class starts at 3403.
         */
        @androidx.annotation.LayoutRes
        public static final int zs_workbook_load_error_dialog = 3401;
    }
    /**
     * One constant, 3402, between the layout and string blocks. PluralsRes is not imported, so the
     * annotation is written fully qualified.
     */
    public final static class plurals {
        @androidx.annotation.PluralsRes
        public static final int mtrl_badge_content_description = 3402;
    }
  /**
   * Two runs: 1673 to 1695 (23 values) and 2284 to 2299 (16 values). 1673 follows color's last
   * value, 1672, and 2299 sits directly below drawable's first value, 2300.
   */
  public static final class dimen {
    /**
     * The abc_action_bar_* names take 1673 to 1685, thirteen values, and abc_action_button_* takes
     * 1686 to 1688.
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
     * abc_cascading_menus_min_smallest_width (1695) ends the first run. The next declared value is
     * 2284, so the two runs are far apart.
     */
    @DimenRes
    public static final int abc_cascading_menus_min_smallest_width = 1695;

    /**
     * user_indication_text_size (2284) opens the second run.
     */
    @DimenRes
  public static final int user_indication_text_size=2284;
  

    @DimenRes
  public static final int user_presence_edit_selection_box_border_weight=2285;
  

    @DimenRes
  public static final int user_presence_layout_max_height=2286;
  

    @DimenRes
  public static final int view_note_content_font_size=2287;
  

    @DimenRes
  public static final int view_note_header_font_size=2288;
  

    @DimenRes
  public static final int view_note_header_height=2289;
  

    @DimenRes
  public static final int view_note_layout_content_max_height=2290;
  

    @DimenRes
  public static final int view_note_layout_height=2291;
  

    @DimenRes
  public static final int view_note_layout_max_height=2292;
  

    @DimenRes
  public static final int winloss_mini_padding=2293;
  

    @DimenRes
  public static final int zoom_layout_text_size=2294;
  

    /**
     * zs_dp_16 (2295), _18, _20 and _22 come before zs_dp_8 (2299), because '8' (56) sorts after
     * '2' (50). The number in a name does not set its order.
     */
    @DimenRes
  public static final int zs_dp_16=2295;
  

    @DimenRes
  public static final int zs_dp_18=2296;
  

    @DimenRes
  public static final int zs_dp_20=2297;
  

    @DimenRes
  public static final int zs_dp_22=2298;
  

    @DimenRes
  public static final int zs_dp_8=2299;
  }

  /**
   * 259 constants holding every value from 2300 to 2558 in one unbroken run.
   */
  public static final class drawable {
    /**
     * The abc_ drawable names take 2300 to 2385, 86 values, ending at abc_vector_test.
     */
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

    /**
     * Zero-padded endings such as _000 and _015 (2305, 2306) keep text order the same as numeric
     * order. zs_dp_8 in dimen shows what happens without the padding.
     */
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
     * appbar_menu_bg (2386) is the first drawable after the abc_ names.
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

    /**
     * The btn_checkbox_* and btn_radio_* drawables take 2394 to 2401. The btn_ names in anim are a
     * separate block, 13 to 24.
     */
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

    /**
     * The design_ drawable names take 2403 to 2408, six values.
     */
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

    /**
     * ic_mtrl_ takes 2412 to 2415, material_ic_ takes 2416 to 2422 and mtrl_ takes 2423 to 2431.
     */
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

    /**
     * The notification_ drawables take 2435 to 2446, twelve values, and
     * notify_panel_notification_icon_bg follows at 2447.
     */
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

    /**
     * The sm_ drawables take 2456 to 2458.
     */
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

    /**
     * The zs_ic_ drawables take 2462 to 2553, 92 values.
     */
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

    /**
     * The zs_ic_is_ names take 2497 to 2528, 32 values. halfheart, halfpie and halfstar
     * (2507–2509) come before heart (2510), because "ha" sorts before "he".
     */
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

    /**
     * scroll_handler_expanded (2544) comes before scroll_handler_initial (2545), in plain text
     * order.
     */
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

    /**
     * The zs_install_ names take 2554 to 2557, and zs_ph_img_loading_failed (2558) is the largest
     * drawable value.
     */
    @DrawableRes
    public static final int zs_install_app_icon = 2554;

    @DrawableRes
    public static final int zs_install_banner_bg = 2555;

    @DrawableRes
    public static final int zs_install_banner_icon_bg = 2556;

    @DrawableRes
    public static final int zs_install_button_bg = 2557;

    @DrawableRes
    public static final int zs_ph_img_loading_failed = 2558;
  }
  
  /**
   * 377 constants in two runs: 971 to 1282 (312 values) and 1608 to 1672 (65 values). ColorRes is
   * not imported, so every annotation here is written fully qualified.
   */
  public static final class color {

    /**
     * The ten all-caps names take 971 to 980 and come before every lowercase name, because
     * uppercase letters sort first.
     */
    @androidx.annotation.ColorRes public static final int EDITABLE_RANGE_BG_SELECTED=971;
      @androidx.annotation.ColorRes public static final int EDITABLE_RANGE_TEXT_SELECTED=972;
      @androidx.annotation.ColorRes public static final int FIXED_RANGE_BG_SELECTED=973;
      @androidx.annotation.ColorRes public static final int FIXED_RANGE_BG_UNSELECTED=974;
      @androidx.annotation.ColorRes public static final int FIXED_RANGE_TEXT_SELECTED=975;
      @androidx.annotation.ColorRes public static final int FIXED_RANGE_TEXT_UNSELECTED=976;
      @androidx.annotation.ColorRes public static final int TEMPLATE_BG_SELECTED=977;
      @androidx.annotation.ColorRes public static final int TEMPLATE_BG_UNSELECTED=978;
      @androidx.annotation.ColorRes public static final int TEMPLATE_TEXT_SELECTED=979;
      @androidx.annotation.ColorRes public static final int TEMPLATE_TEXT_UNSELECTED=980;
      @androidx.annotation.ColorRes public static final int a=981;
      /**
       * Numbered names sort as text, not as numbers: a1 982, a10 983, a11 984 up to a19 992, then
       * a2 993, a20 994, a3 995, and a9 at 1001.
       */
      @androidx.annotation.ColorRes public static final int a1=982;
      @androidx.annotation.ColorRes public static final int a10=983;
      @androidx.annotation.ColorRes public static final int a11=984;
      @androidx.annotation.ColorRes public static final int a12=985;
      @androidx.annotation.ColorRes public static final int a13=986;
      @androidx.annotation.ColorRes public static final int a14=987;
      @androidx.annotation.ColorRes public static final int a15=988;
      @androidx.annotation.ColorRes public static final int a16=989;
      @androidx.annotation.ColorRes public static final int a17=990;
      @androidx.annotation.ColorRes public static final int a18=991;
      @androidx.annotation.ColorRes public static final int a19=992;
      @androidx.annotation.ColorRes public static final int a2=993;
      @androidx.annotation.ColorRes public static final int a20=994;
      @androidx.annotation.ColorRes public static final int a3=995;
      @androidx.annotation.ColorRes public static final int a4=996;
      @androidx.annotation.ColorRes public static final int a5=997;
      @androidx.annotation.ColorRes public static final int a6=998;
      @androidx.annotation.ColorRes public static final int a7=999;
      @androidx.annotation.ColorRes public static final int a8=1000;
      @androidx.annotation.ColorRes public static final int a9=1001;
      /**
       * The abc_ colors take 1002 to 1027, 26 values, between a9 (1001) and ac1 (1028), because
       * '9' (57) sorts before 'b' (98) and "ab" sorts before "ac".
       */
      @androidx.annotation.ColorRes public static final int abc_background_cache_hint_selector_material_dark=1002;
      @androidx.annotation.ColorRes public static final int abc_background_cache_hint_selector_material_light=1003;
      @androidx.annotation.ColorRes public static final int abc_btn_colored_borderless_text_material=1004;
      @androidx.annotation.ColorRes public static final int abc_btn_colored_text_material=1005;
      @androidx.annotation.ColorRes public static final int abc_color_highlight_material=1006;
      @androidx.annotation.ColorRes public static final int abc_decor_view_status_guard=1007;
      @androidx.annotation.ColorRes public static final int abc_decor_view_status_guard_light=1008;
      @androidx.annotation.ColorRes public static final int abc_hint_foreground_material_dark=1009;
      @androidx.annotation.ColorRes public static final int abc_hint_foreground_material_light=1010;
      @androidx.annotation.ColorRes public static final int abc_input_method_navigation_guard=1011;
      @androidx.annotation.ColorRes public static final int abc_primary_text_disable_only_material_dark=1012;
      @androidx.annotation.ColorRes public static final int abc_primary_text_disable_only_material_light=1013;
      @androidx.annotation.ColorRes public static final int abc_primary_text_material_dark=1014;
      @androidx.annotation.ColorRes public static final int abc_primary_text_material_light=1015;
      @androidx.annotation.ColorRes public static final int abc_search_url_text=1016;
      @androidx.annotation.ColorRes public static final int abc_search_url_text_normal=1017;
      @androidx.annotation.ColorRes public static final int abc_search_url_text_pressed=1018;
      @androidx.annotation.ColorRes public static final int abc_search_url_text_selected=1019;
      @androidx.annotation.ColorRes public static final int abc_secondary_text_material_dark=1020;
      @androidx.annotation.ColorRes public static final int abc_secondary_text_material_light=1021;
      @androidx.annotation.ColorRes public static final int abc_tint_btn_checkable=1022;
      @androidx.annotation.ColorRes public static final int abc_tint_default=1023;
      @androidx.annotation.ColorRes public static final int abc_tint_edittext=1024;
      @androidx.annotation.ColorRes public static final int abc_tint_seek_thumb=1025;
      @androidx.annotation.ColorRes public static final int abc_tint_spinner=1026;
      @androidx.annotation.ColorRes public static final int abc_tint_switch_track=1027;
      /**
       * The ac names follow the same text order: ac1 1028, ac10 1029 up to ac19 1038, ac2 1039,
       * ac20 1040, and ac9 at 1047.
       */
      @androidx.annotation.ColorRes public static final int ac1=1028;
      @androidx.annotation.ColorRes public static final int ac10=1029;
      @androidx.annotation.ColorRes public static final int ac11=1030;
      @androidx.annotation.ColorRes public static final int ac12=1031;
      @androidx.annotation.ColorRes public static final int ac13=1032;
      @androidx.annotation.ColorRes public static final int ac14=1033;
      @androidx.annotation.ColorRes public static final int ac15=1034;
      @androidx.annotation.ColorRes public static final int ac16=1035;
      @androidx.annotation.ColorRes public static final int ac17=1036;
      @androidx.annotation.ColorRes public static final int ac18=1037;
      @androidx.annotation.ColorRes public static final int ac19=1038;
      @androidx.annotation.ColorRes public static final int ac2=1039;
      @androidx.annotation.ColorRes public static final int ac20=1040;
      @androidx.annotation.ColorRes public static final int ac3=1041;
      @androidx.annotation.ColorRes public static final int ac4=1042;
      @androidx.annotation.ColorRes public static final int ac5=1043;
      @androidx.annotation.ColorRes public static final int ac6=1044;
      @androidx.annotation.ColorRes public static final int ac7=1045;
      @androidx.annotation.ColorRes public static final int ac8=1046;
      @androidx.annotation.ColorRes public static final int ac9=1047;
      @androidx.annotation.ColorRes public static final int accentDark=1048;
      @androidx.annotation.ColorRes public static final int accentDocListing=1049;
      @androidx.annotation.ColorRes public static final int accentLight=1050;
      @androidx.annotation.ColorRes public static final int accentTrial=1051;
      @androidx.annotation.ColorRes public static final int accent_light_38_percent=1052;
      @androidx.annotation.ColorRes public static final int accent_material_dark=1053;
      @androidx.annotation.ColorRes public static final int accent_material_light=1054;
      @androidx.annotation.ColorRes public static final int active_collab_background=1055;
      @androidx.annotation.ColorRes public static final int active_collab_background_dark=1056;
      @androidx.annotation.ColorRes public static final int active_collab_background_light=1057;
      @androidx.annotation.ColorRes public static final int active_collab_text_color=1058;
      @androidx.annotation.ColorRes public static final int active_sheet_background=1059;
      @androidx.annotation.ColorRes public static final int active_sheet_color=1060;
      @androidx.annotation.ColorRes public static final int active_sheet_text=1061;
      @androidx.annotation.ColorRes public static final int add_comment_bg=1062;
      @androidx.annotation.ColorRes public static final int add_comment_cell_range_text_color=1063;
      @androidx.annotation.ColorRes public static final int add_comment_text_color=1064;
      @androidx.annotation.ColorRes public static final int add_sheet=1065;
      @androidx.annotation.ColorRes public static final int add_sheet_tab_border_start_color=1066;
      @androidx.annotation.ColorRes public static final int androidx_core_ripple_material_light=1067;
      @androidx.annotation.ColorRes public static final int androidx_core_secondary_text_default_material_light=1068;
      @androidx.annotation.ColorRes public static final int app_bg_color=1069;
      @androidx.annotation.ColorRes public static final int appbar_color=1070;
      @androidx.annotation.ColorRes public static final int appbar_color_dark=1071;
      @androidx.annotation.ColorRes public static final int appbar_color_light=1072;
      @androidx.annotation.ColorRes public static final int appbar_tick_color=1073;
      @androidx.annotation.ColorRes public static final int apply_button_text_color=1074;
      @androidx.annotation.ColorRes public static final int arg_template_color=1075;
      @androidx.annotation.ColorRes public static final int arrow_fill_color=1076;
      @androidx.annotation.ColorRes public static final int arrow_fill_color_hide=1077;
      @androidx.annotation.ColorRes public static final int b=1078;
      @androidx.annotation.ColorRes public static final int back_to_primary_menu_color=1079;
      @androidx.annotation.ColorRes public static final int background_floating_material_dark=1080;
      @androidx.annotation.ColorRes public static final int background_floating_material_light=1081;
      @androidx.annotation.ColorRes public static final int background_material_dark=1082;
      @androidx.annotation.ColorRes public static final int background_material_light=1083;
      @androidx.annotation.ColorRes public static final int background_tab_pressed=1084;
      @androidx.annotation.ColorRes public static final int black=1085;
      @androidx.annotation.ColorRes public static final int black_54_percent=1086;
      @androidx.annotation.ColorRes public static final int black_70_percent=1087;
      @androidx.annotation.ColorRes public static final int black_87_percent=1088;
      @androidx.annotation.ColorRes public static final int black_and_white=1089;
      @androidx.annotation.ColorRes public static final int bold_icon_bg_color=1090;
      @androidx.annotation.ColorRes public static final int border_header_background=1091;
      @androidx.annotation.ColorRes public static final int border_unselected=1092;
      @androidx.annotation.ColorRes public static final int bottom_dialog_title=1093;
      @androidx.annotation.ColorRes public static final int bottomsheet_background=1094;
      @androidx.annotation.ColorRes public static final int bottomsheet_background_dark=1095;
      @androidx.annotation.ColorRes public static final int bottomsheet_background_light=1096;
      @androidx.annotation.ColorRes public static final int bottomsheet_background_new=1097;
      @androidx.annotation.ColorRes public static final int bottomsheet_background_new_dark=1098;
      @androidx.annotation.ColorRes public static final int bottomsheet_header_background=1099;
      @androidx.annotation.ColorRes public static final int bottomsheet_header_background_dark=1100;
      @androidx.annotation.ColorRes public static final int bottomsheet_header_background_light=1101;
      @androidx.annotation.ColorRes public static final int bottomsheet_header_bg=1102;
      @androidx.annotation.ColorRes public static final int bottomsheet_header_bg_light=1103;
      @androidx.annotation.ColorRes public static final int bottomsheet_unselected_bg=1104;
      @androidx.annotation.ColorRes public static final int bottomsheet_unselected_bg_dark=1105;
      @androidx.annotation.ColorRes public static final int bottomsheet_unselected_bg_light=1106;
      @androidx.annotation.ColorRes public static final int bright_foreground_disabled_material_dark=1107;
      @androidx.annotation.ColorRes public static final int bright_foreground_disabled_material_light=1108;
      @androidx.annotation.ColorRes public static final int bright_foreground_inverse_material_dark=1109;
      @androidx.annotation.ColorRes public static final int bright_foreground_inverse_material_light=1110;
      @androidx.annotation.ColorRes public static final int bright_foreground_material_dark=1111;
      @androidx.annotation.ColorRes public static final int bright_foreground_material_light=1112;
      @androidx.annotation.ColorRes public static final int browser_actions_bg_grey=1113;
      @androidx.annotation.ColorRes public static final int browser_actions_divider_color=1114;
      @androidx.annotation.ColorRes public static final int browser_actions_text_color=1115;
      @androidx.annotation.ColorRes public static final int browser_actions_title_color=1116;
      @androidx.annotation.ColorRes public static final int button_layout_bg=1117;
      @androidx.annotation.ColorRes public static final int button_material_dark=1118;
      @androidx.annotation.ColorRes public static final int button_material_light=1119;
      @androidx.annotation.ColorRes public static final int c=1120;
      @androidx.annotation.ColorRes public static final int cardview_dark_background=1121;
      @androidx.annotation.ColorRes public static final int cardview_light_background=1122;
      @androidx.annotation.ColorRes public static final int cardview_shadow_end_color=1123;
      @androidx.annotation.ColorRes public static final int cardview_shadow_start_color=1124;
      @androidx.annotation.ColorRes public static final int cell_note_color=1125;
      @androidx.annotation.ColorRes public static final int cell_size_header_bg=1126;
      @androidx.annotation.ColorRes public static final int cell_size_icon_color=1127;
      @androidx.annotation.ColorRes public static final int cell_size_options_color=1128;
      @androidx.annotation.ColorRes public static final int cfSpinnerColor_dark=1129;
      @androidx.annotation.ColorRes public static final int cfSpinnerColor_light=1130;
      @androidx.annotation.ColorRes public static final int cf_delete_rule_icon_tint=1131;
      @androidx.annotation.ColorRes public static final int cf_header_bg=1132;
      @androidx.annotation.ColorRes public static final int cf_sample_style_red_text_color=1133;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color=1134;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color_blue=1135;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color_default=1136;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color_orange=1137;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color_palegreen=1138;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color_red=1139;
      @androidx.annotation.ColorRes public static final int cf_selected_cell_color_yellow=1140;
      @androidx.annotation.ColorRes public static final int cf_selected_format_bg=1141;
      @androidx.annotation.ColorRes public static final int cf_selected_text_blue=1142;
      @androidx.annotation.ColorRes public static final int cf_selected_text_color=1143;
      @androidx.annotation.ColorRes public static final int cf_selected_text_color_blue=1144;
      @androidx.annotation.ColorRes public static final int cf_selected_text_color_default=1145;
      @androidx.annotation.ColorRes public static final int cf_selected_text_color_red=1146;
      @androidx.annotation.ColorRes public static final int cf_selected_text_color_yellow=1147;
      @androidx.annotation.ColorRes public static final int cf_show_color_fill=1148;
      @androidx.annotation.ColorRes public static final int cf_show_color_stroke=1149;
      @androidx.annotation.ColorRes public static final int cf_spinner_color=1150;
      @androidx.annotation.ColorRes public static final int cf_tabs_selected_text_color=1151;
      @androidx.annotation.ColorRes public static final int cf_theme_color=1152;
      @androidx.annotation.ColorRes public static final int cf_tint=1153;
      @androidx.annotation.ColorRes public static final int cf_view_bg=1154;
      @androidx.annotation.ColorRes public static final int cf_view_item_text_color=1155;
      @androidx.annotation.ColorRes public static final int chart_title_view_color=1156;
      @androidx.annotation.ColorRes public static final int checkbox_themeable_attribute_color=1157;
      @androidx.annotation.ColorRes public static final int circle_indicator_selected=1158;
      @androidx.annotation.ColorRes public static final int circle_indicator_unselected=1159;
      @androidx.annotation.ColorRes public static final int classic_rules_view_pager_bg=1160;
      @androidx.annotation.ColorRes public static final int clear_button_text_color=1161;
      @androidx.annotation.ColorRes public static final int clear_option_title_color=1162;
      @androidx.annotation.ColorRes public static final int collaborator_custom_bg=1163;
      /**
       * colorAccent 1164, colorPrimary 1165, colorPrimaryDark 1166, colorPrimaryDarkGreen 1167,
       * colorPrimary_dark 1168 and colorPrimary_light 1169 are six different constants. The attr
       * class has colorAccent 241, colorPrimary 254 and colorPrimaryDark 255 as its own numbers.
       */
      @androidx.annotation.ColorRes public static final int colorAccent=1164;
      @androidx.annotation.ColorRes public static final int colorPrimary=1165;
      @androidx.annotation.ColorRes public static final int colorPrimaryDark=1166;
      @androidx.annotation.ColorRes public static final int colorPrimaryDarkGreen=1167;
      @androidx.annotation.ColorRes public static final int colorPrimary_dark=1168;
      @androidx.annotation.ColorRes public static final int colorPrimary_light=1169;
      @androidx.annotation.ColorRes public static final int color_scales_text_label_color=1170;
      @androidx.annotation.ColorRes public static final int comment_back_icon_tint=1171;
      @androidx.annotation.ColorRes public static final int comment_divider_view=1172;
      @androidx.annotation.ColorRes public static final int comment_filter_text_color=1173;
      @androidx.annotation.ColorRes public static final int comment_filter_type_bg=1174;
      @androidx.annotation.ColorRes public static final int comment_item_separator=1175;
      @androidx.annotation.ColorRes public static final int comment_subheading_bg=1176;
      @androidx.annotation.ColorRes public static final int comment_text_color=1177;
      @androidx.annotation.ColorRes public static final int conditional_format_text_color=1178;
      @androidx.annotation.ColorRes public static final int container=1179;
      @androidx.annotation.ColorRes public static final int custom_filter_bg=1180;
      @androidx.annotation.ColorRes public static final int custom_filter_button_color=1181;
      @androidx.annotation.ColorRes public static final int custom_sort_spinner_separator=1182;
      @androidx.annotation.ColorRes public static final int d=1183;
      @androidx.annotation.ColorRes public static final int dark_green=1184;
      @androidx.annotation.ColorRes public static final int dark_theme_green=1185;
      @androidx.annotation.ColorRes public static final int defaultgreen=1186;
      /**
       * The design_ colors take 1187 to 1224, 38 values. design_dark_default_color_* (1189–1201)
       * and design_default_color_* (1202–1214) are thirteen each.
       */
      @androidx.annotation.ColorRes public static final int design_bottom_navigation_shadow_color=1187;
      @androidx.annotation.ColorRes public static final int design_box_stroke_color=1188;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_background=1189;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_error=1190;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_on_background=1191;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_on_error=1192;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_on_primary=1193;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_on_secondary=1194;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_on_surface=1195;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_primary=1196;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_primary_dark=1197;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_primary_variant=1198;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_secondary=1199;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_secondary_variant=1200;
      @androidx.annotation.ColorRes public static final int design_dark_default_color_surface=1201;
      @androidx.annotation.ColorRes public static final int design_default_color_background=1202;
      @androidx.annotation.ColorRes public static final int design_default_color_error=1203;
      @androidx.annotation.ColorRes public static final int design_default_color_on_background=1204;
      @androidx.annotation.ColorRes public static final int design_default_color_on_error=1205;
      @androidx.annotation.ColorRes public static final int design_default_color_on_primary=1206;
      @androidx.annotation.ColorRes public static final int design_default_color_on_secondary=1207;
      @androidx.annotation.ColorRes public static final int design_default_color_on_surface=1208;
      @androidx.annotation.ColorRes public static final int design_default_color_primary=1209;
      @androidx.annotation.ColorRes public static final int design_default_color_primary_dark=1210;
      @androidx.annotation.ColorRes public static final int design_default_color_primary_variant=1211;
      @androidx.annotation.ColorRes public static final int design_default_color_secondary=1212;
      @androidx.annotation.ColorRes public static final int design_default_color_secondary_variant=1213;
      @androidx.annotation.ColorRes public static final int design_default_color_surface=1214;
      @androidx.annotation.ColorRes public static final int design_error=1215;
      @androidx.annotation.ColorRes public static final int design_fab_shadow_end_color=1216;
      @androidx.annotation.ColorRes public static final int design_fab_shadow_mid_color=1217;
      @androidx.annotation.ColorRes public static final int design_fab_shadow_start_color=1218;
      @androidx.annotation.ColorRes public static final int design_fab_stroke_end_inner_color=1219;
      @androidx.annotation.ColorRes public static final int design_fab_stroke_end_outer_color=1220;
      @androidx.annotation.ColorRes public static final int design_fab_stroke_top_inner_color=1221;
      @androidx.annotation.ColorRes public static final int design_fab_stroke_top_outer_color=1222;
      @androidx.annotation.ColorRes public static final int design_icon_tint=1223;
      @androidx.annotation.ColorRes public static final int design_snackbar_background_color=1224;
      @androidx.annotation.ColorRes public static final int digit_char_switch_background=1225;
      @androidx.annotation.ColorRes public static final int dim_foreground_disabled_material_dark=1226;
      @androidx.annotation.ColorRes public static final int dim_foreground_disabled_material_light=1227;
      @androidx.annotation.ColorRes public static final int dim_foreground_material_dark=1228;
      @androidx.annotation.ColorRes public static final int dim_foreground_material_light=1229;
      @androidx.annotation.ColorRes public static final int disabled_view_bg=1230;
      /**
       * divider here is 1231. attr has divider as 337.
       */
      @androidx.annotation.ColorRes public static final int divider=1231;
      @androidx.annotation.ColorRes public static final int divider_view_color=1232;
      @androidx.annotation.ColorRes public static final int divider_view_color_dark=1233;
      @androidx.annotation.ColorRes public static final int divider_view_color_light=1234;
      @androidx.annotation.ColorRes public static final int doc_item_background_new_dark=1235;
      @androidx.annotation.ColorRes public static final int doc_item_background_new_light=1236;
      @androidx.annotation.ColorRes public static final int doc_listing_divider_color=1237;
      @androidx.annotation.ColorRes public static final int doc_listing_fab_color=1238;
      @androidx.annotation.ColorRes public static final int doc_listing_header_bg=1239;
      @androidx.annotation.ColorRes public static final int doc_listing_header_text_color=1240;
      @androidx.annotation.ColorRes public static final int doc_listing_item_loading_overlay=1241;
      @androidx.annotation.ColorRes public static final int doc_listing_nav_view_icon_color=1242;
      @androidx.annotation.ColorRes public static final int doc_listing_search_status_bar_color=1243;
      @androidx.annotation.ColorRes public static final int doc_option_pointer_color=1244;
      @androidx.annotation.ColorRes public static final int doc_option_pointer_color_dark=1245;
      @androidx.annotation.ColorRes public static final int doc_option_pointer_color_light=1246;
      @androidx.annotation.ColorRes public static final int doc_options_background=1247;
      @androidx.annotation.ColorRes public static final int doc_options_dark_background=1248;
      @androidx.annotation.ColorRes public static final int doc_options_header_bg=1249;
      @androidx.annotation.ColorRes public static final int doc_options_header_bg_dark=1250;
      @androidx.annotation.ColorRes public static final int doc_options_header_bg_light=1251;
      @androidx.annotation.ColorRes public static final int doc_options_title_textcolor=1252;
      @androidx.annotation.ColorRes public static final int doc_options_white_background=1253;
      @androidx.annotation.ColorRes public static final int e=1254;
      @androidx.annotation.ColorRes public static final int edit_data_range_view_color=1255;
      @androidx.annotation.ColorRes public static final int edit_options_color=1256;
      @androidx.annotation.ColorRes public static final int edit_options_textColor=1257;
      @androidx.annotation.ColorRes public static final int editor_appbar_menu_item_separator=1258;
      @androidx.annotation.ColorRes public static final int editor_color_primary=1259;
      @androidx.annotation.ColorRes public static final int editor_color_primary_dark=1260;
      @androidx.annotation.ColorRes public static final int editor_separator=1261;
      @androidx.annotation.ColorRes public static final int editor_separator_dark=1262;
      @androidx.annotation.ColorRes public static final int editor_separator_light=1263;
      @androidx.annotation.ColorRes public static final int editor_title=1264;
      @androidx.annotation.ColorRes public static final int elevation_color_code=1265;
      @androidx.annotation.ColorRes public static final int error_color_material_dark=1266;
      @androidx.annotation.ColorRes public static final int error_color_material_light=1267;
      @androidx.annotation.ColorRes public static final int error_dialog_tint=1268;
      @androidx.annotation.ColorRes public static final int expand_collapse_icon_bg=1269;
      @androidx.annotation.ColorRes public static final int explore_transparent_color=1270;
      @androidx.annotation.ColorRes public static final int export_text=1271;
      @androidx.annotation.ColorRes public static final int f=1272;
      @androidx.annotation.ColorRes public static final int f9f9f9=1273;
      @androidx.annotation.ColorRes public static final int fabDark=1274;
      @androidx.annotation.ColorRes public static final int fab_background=1275;
      @androidx.annotation.ColorRes public static final int fab_bg_color=1276;
      @androidx.annotation.ColorRes public static final int fab_material_white=1277;
      @androidx.annotation.ColorRes public static final int fab_plus=1278;
      @androidx.annotation.ColorRes public static final int faded_out_title=1279;
      @androidx.annotation.ColorRes public static final int faded_out_title_dark=1280;
      @androidx.annotation.ColorRes public static final int faded_out_title_light=1281;
      /**
       * fb_syntax_def_text_color (1282) ends the first color run, and the next declared value is
       * 1608.
       */
      @androidx.annotation.ColorRes public static final int fb_syntax_def_text_color=1282;
		/**
		 * walkthrough_* takes 1608 to 1611 to open the second run.
		 */
		@androidx.annotation.ColorRes
		public static final int walkthrough_heading_text_color = 1608;
		@androidx.annotation.ColorRes
		public static final int walkthrough_sign_in_text_color = 1609;
		@androidx.annotation.ColorRes
		public static final int walkthrough_sign_up_text_color = 1610;
		@androidx.annotation.ColorRes
		public static final int walkthrough_sub_heading_text_color = 1611;
		@androidx.annotation.ColorRes
		public static final int whats_new_icon_bg = 1612;
		@androidx.annotation.ColorRes
		public static final int whats_new_rect_bg = 1613;
		@androidx.annotation.ColorRes
		public static final int whats_new_text_color = 1614;
		/**
		 * white (1615) and white_70_percent (1616) are separate constants.
		 */
		@androidx.annotation.ColorRes
		public static final int white = 1615;
		@androidx.annotation.ColorRes
		public static final int white_70_percent = 1616;
		@androidx.annotation.ColorRes
		public static final int x = 1617;
		@androidx.annotation.ColorRes
		public static final int y = 1618;
		@androidx.annotation.ColorRes
		public static final int z = 1619;
		@androidx.annotation.ColorRes
		public static final int zia_add_text_color = 1620;
		@androidx.annotation.ColorRes
		public static final int zia_fullview_line_separator = 1621;
		@androidx.annotation.ColorRes
		public static final int zia_header_background = 1622;
		@androidx.annotation.ColorRes
		public static final int zia_query_result_titleColor = 1623;
		@androidx.annotation.ColorRes
		public static final int zia_title_hint_color = 1624;
		/**
		 * The zs_ colors take 1625 to 1671, 47 values. zs_green (1651) and zs_green_color (1652)
		 * are not zsgreen (1672).
		 */
		@androidx.annotation.ColorRes
		public static final int zs_action_button_color = 1625;
		@androidx.annotation.ColorRes
		public static final int zs_background = 1626;
		@androidx.annotation.ColorRes
		public static final int zs_background_black_color = 1627;
		@androidx.annotation.ColorRes
		public static final int zs_background_color = 1628;
		@androidx.annotation.ColorRes
		public static final int zs_background_dark = 1629;
		@androidx.annotation.ColorRes
		public static final int zs_background_light = 1630;
		@androidx.annotation.ColorRes
		public static final int zs_background_white_color = 1631;
		@androidx.annotation.ColorRes
		public static final int zs_black_color = 1632;
		@androidx.annotation.ColorRes
		public static final int zs_black_text_color = 1633;
		@androidx.annotation.ColorRes
		public static final int zs_black_tint_color = 1634;
		@androidx.annotation.ColorRes
		public static final int zs_button_background_color = 1635;
		@androidx.annotation.ColorRes
		public static final int zs_button_bg_color = 1636;
		@androidx.annotation.ColorRes
		public static final int zs_card_background_black_color = 1637;
		@androidx.annotation.ColorRes
		public static final int zs_card_background_color = 1638;
		@androidx.annotation.ColorRes
		public static final int zs_card_background_white_color = 1639;
		@androidx.annotation.ColorRes
		public static final int zs_dark_background_color = 1640;
		@androidx.annotation.ColorRes
		public static final int zs_dim_black_color = 1641;
		@androidx.annotation.ColorRes
		public static final int zs_dim_color = 1642;
		@androidx.annotation.ColorRes
		public static final int zs_dim_white_color = 1643;
		@androidx.annotation.ColorRes
		public static final int zs_doc_background = 1644;
		@androidx.annotation.ColorRes
		public static final int zs_doc_background_dark = 1645;
		@androidx.annotation.ColorRes
		public static final int zs_doc_background_light = 1646;
		@androidx.annotation.ColorRes
		public static final int zs_doc_title_green_color = 1647;
		@androidx.annotation.ColorRes
		public static final int zs_document_title_color = 1648;
		@androidx.annotation.ColorRes
		public static final int zs_fab_background_color = 1649;
		@androidx.annotation.ColorRes
		public static final int zs_format_painter_header_color = 1650;
		@androidx.annotation.ColorRes
		public static final int zs_green = 1651;
		@androidx.annotation.ColorRes
		public static final int zs_green_color = 1652;
		@androidx.annotation.ColorRes
		public static final int zs_hint_black_color = 1653;
		@androidx.annotation.ColorRes
		public static final int zs_hint_color = 1654;
		@androidx.annotation.ColorRes
		public static final int zs_hint_white_color = 1655;
		@androidx.annotation.ColorRes
		public static final int zs_lighter_tint_color = 1656;
		@androidx.annotation.ColorRes
		public static final int zs_mild_text_color = 1657;
		@androidx.annotation.ColorRes
		public static final int zs_rounded_rect_background_color = 1658;
		@androidx.annotation.ColorRes
		public static final int zs_separator = 1659;
		@androidx.annotation.ColorRes
		public static final int zs_separator_dark = 1660;
		@androidx.annotation.ColorRes
		public static final int zs_separator_light = 1661;
		@androidx.annotation.ColorRes
		public static final int zs_subtext_black_color = 1662;
		@androidx.annotation.ColorRes
		public static final int zs_subtext_color = 1663;
		@androidx.annotation.ColorRes
		public static final int zs_subtext_white_color = 1664;
		@androidx.annotation.ColorRes
		public static final int zs_tap_target_color = 1665;
		@androidx.annotation.ColorRes
		public static final int zs_text_70_percent = 1666;
		@androidx.annotation.ColorRes
		public static final int zs_text_color = 1667;
		@androidx.annotation.ColorRes
		public static final int zs_unselected_background_color = 1668;
		@androidx.annotation.ColorRes
		public static final int zs_white_color = 1669;
		@androidx.annotation.ColorRes
		public static final int zs_white_tint_color = 1670;
		@androidx.annotation.ColorRes
		public static final int zs_zia_header_background_color = 1671;
		/**
		 * zsgreen (1672) sorts after every zs_ name because '_' (95) sorts before 'g' (103). 1672
		 * is the largest color value, and dimen starts at 1673.
		 */
		@androidx.annotation.ColorRes
		public static final int zsgreen = 1672;
    }
	/**
	 * 557 constants in two runs: 66 to 341 (276 values) and 684 to 964 (281 values). The first run
	 * writes the annotation fully qualified and the second uses the imported AttrRes; both are the
	 * same annotation.
	 */
	public static final class attr {
		/**
		 * 66 is the smallest attr value, directly above array's last value, 65.
		 */
		@androidx.annotation.AttrRes
		public static final int actionBarDivider = 66;
		@androidx.annotation.AttrRes
		public static final int actionBarItemBackground = 67;
		@androidx.annotation.AttrRes
		public static final int actionBarPopupTheme = 68;
		@androidx.annotation.AttrRes
		public static final int actionBarSize = 69;
		@androidx.annotation.AttrRes
		public static final int actionBarSplitStyle = 70;
		@androidx.annotation.AttrRes
		public static final int actionBarStyle = 71;
		@androidx.annotation.AttrRes
		public static final int actionBarTabBarStyle = 72;
		@androidx.annotation.AttrRes
		public static final int actionBarTabStyle = 73;
		@androidx.annotation.AttrRes
		public static final int actionBarTabTextStyle = 74;
		@androidx.annotation.AttrRes
		public static final int actionBarTheme = 75;
		@androidx.annotation.AttrRes
		public static final int actionBarWidgetTheme = 76;
		@androidx.annotation.AttrRes
		public static final int actionButtonStyle = 77;
		@androidx.annotation.AttrRes
		public static final int actionDropDownStyle = 78;
		@androidx.annotation.AttrRes
		public static final int actionLayout = 79;
		@androidx.annotation.AttrRes
		public static final int actionMenuTextAppearance = 80;
		@androidx.annotation.AttrRes
		public static final int actionMenuTextColor = 81;
		@androidx.annotation.AttrRes
		public static final int actionModeBackground = 82;
		@androidx.annotation.AttrRes
		public static final int actionModeCloseButtonStyle = 83;
		@androidx.annotation.AttrRes
		public static final int actionModeCloseDrawable = 84;
		@androidx.annotation.AttrRes
		public static final int actionModeCopyDrawable = 85;
		@androidx.annotation.AttrRes
		public static final int actionModeCutDrawable = 86;
		@androidx.annotation.AttrRes
		public static final int actionModeFindDrawable = 87;
		@androidx.annotation.AttrRes
		public static final int actionModePasteDrawable = 88;
		@androidx.annotation.AttrRes
		public static final int actionModePopupWindowStyle = 89;
		@androidx.annotation.AttrRes
		public static final int actionModeSelectAllDrawable = 90;
		@androidx.annotation.AttrRes
		public static final int actionModeShareDrawable = 91;
		@androidx.annotation.AttrRes
		public static final int actionModeSplitBackground = 92;
		@androidx.annotation.AttrRes
		public static final int actionModeStyle = 93;
		@androidx.annotation.AttrRes
		public static final int actionModeWebSearchDrawable = 94;
		@androidx.annotation.AttrRes
		public static final int actionOverflowButtonStyle = 95;
		@androidx.annotation.AttrRes
		public static final int actionOverflowMenuStyle = 96;
		@androidx.annotation.AttrRes
		public static final int actionProviderClass = 97;
		@androidx.annotation.AttrRes
		public static final int actionTextColorAlpha = 98;
		@androidx.annotation.AttrRes
		public static final int actionViewClass = 99;
		@androidx.annotation.AttrRes
		public static final int activityChooserViewStyle = 100;
		@androidx.annotation.AttrRes
		public static final int adjustable = 101;
		@androidx.annotation.AttrRes
		public static final int alertDialogButtonGroupStyle = 102;
		@androidx.annotation.AttrRes
		public static final int alertDialogCenterButtons = 103;
		@androidx.annotation.AttrRes
		public static final int alertDialogStyle = 104;
		@androidx.annotation.AttrRes
		public static final int alertDialogTheme = 105;
		@androidx.annotation.AttrRes
		public static final int allowDividerAbove = 106;
		@androidx.annotation.AttrRes
		public static final int allowDividerAfterLastItem = 107;
		@androidx.annotation.AttrRes
		public static final int allowDividerBelow = 108;
		@androidx.annotation.AttrRes
		public static final int allowStacking = 109;
		/**
		 * attr alpha is 110. PropertySet_android_alpha in styleable is 6439, a different constant.
		 */
		@androidx.annotation.AttrRes
		public static final int alpha = 110;
		@androidx.annotation.AttrRes
		public static final int alphabeticModifiers = 111;
		@androidx.annotation.AttrRes
		public static final int altSrc = 112;
		@androidx.annotation.AttrRes
		public static final int animate_relativeTo = 113;
		@androidx.annotation.AttrRes
		public static final int animationMode = 114;
		@androidx.annotation.AttrRes
		public static final int appBarLayoutStyle = 115;
		@androidx.annotation.AttrRes
		public static final int applyMotionScene = 116;
		@androidx.annotation.AttrRes
		public static final int arcMode = 117;
		@androidx.annotation.AttrRes
		public static final int arrowHeadLength = 118;
		@androidx.annotation.AttrRes
		public static final int arrowShaftLength = 119;
		@androidx.annotation.AttrRes
		public static final int attributeName = 120;
		@androidx.annotation.AttrRes
		public static final int autoCompleteTextViewStyle = 121;
		@androidx.annotation.AttrRes
		public static final int autoSizeMaxTextSize = 122;
		@androidx.annotation.AttrRes
		public static final int autoSizeMinTextSize = 123;
		@androidx.annotation.AttrRes
		public static final int autoSizePresetSizes = 124;
		@androidx.annotation.AttrRes
		public static final int autoSizeStepGranularity = 125;
		@androidx.annotation.AttrRes
		public static final int autoSizeTextType = 126;
		@androidx.annotation.AttrRes
		public static final int autoTransition = 127;
		/**
		 * background (128) comes first among the background* names (128–138), because a name sorts
		 * before the longer ones that begin with it.
		 */
		@androidx.annotation.AttrRes
		public static final int background = 128;
		@androidx.annotation.AttrRes
		public static final int backgroundColor = 129;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetBottom = 130;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetEnd = 131;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetStart = 132;
		@androidx.annotation.AttrRes
		public static final int backgroundInsetTop = 133;
		@androidx.annotation.AttrRes
		public static final int backgroundOverlayColorAlpha = 134;
		@androidx.annotation.AttrRes
		public static final int backgroundSplit = 135;
		@androidx.annotation.AttrRes
		public static final int backgroundStacked = 136;
		@androidx.annotation.AttrRes
		public static final int backgroundTint = 137;
		@androidx.annotation.AttrRes
		public static final int backgroundTintMode = 138;
		@androidx.annotation.AttrRes
		public static final int badgeGravity = 139;
		@androidx.annotation.AttrRes
		public static final int badgeStyle = 140;
		@androidx.annotation.AttrRes
		public static final int badgeTextColor = 141;
		@androidx.annotation.AttrRes
		public static final int barLength = 142;
		@androidx.annotation.AttrRes
		public static final int barrierAllowsGoneWidgets = 143;
		@androidx.annotation.AttrRes
		public static final int barrierDirection = 144;
		@androidx.annotation.AttrRes
		public static final int barrierMargin = 145;
		/**
		 * The behavior_* names take 146 to 156, eleven values.
		 */
		@androidx.annotation.AttrRes
		public static final int behavior_autoHide = 146;
		@androidx.annotation.AttrRes
		public static final int behavior_autoShrink = 147;
		@androidx.annotation.AttrRes
		public static final int behavior_draggable = 148;
		@androidx.annotation.AttrRes
		public static final int behavior_expandedOffset = 149;
		@androidx.annotation.AttrRes
		public static final int behavior_fitToContents = 150;
		@androidx.annotation.AttrRes
		public static final int behavior_halfExpandedRatio = 151;
		@androidx.annotation.AttrRes
		public static final int behavior_hideable = 152;
		@androidx.annotation.AttrRes
		public static final int behavior_overlapTop = 153;
		@androidx.annotation.AttrRes
		public static final int behavior_peekHeight = 154;
		@androidx.annotation.AttrRes
		public static final int behavior_saveFlags = 155;
		@androidx.annotation.AttrRes
		public static final int behavior_skipCollapsed = 156;
		@androidx.annotation.AttrRes
		public static final int borderWidth = 157;
		@androidx.annotation.AttrRes
		public static final int borderlessButtonStyle = 158;
		@androidx.annotation.AttrRes
		public static final int bottomAppBarStyle = 159;
		@androidx.annotation.AttrRes
		public static final int bottomNavigationStyle = 160;
		@androidx.annotation.AttrRes
		public static final int bottomSheetDialogTheme = 161;
		@androidx.annotation.AttrRes
		public static final int bottomSheetStyle = 162;
		/**
		 * The box* names take 163 to 173. They are TextInputLayout's box* names in the same order,
		 * each 6466 lower.
		 */
		@androidx.annotation.AttrRes
		public static final int boxBackgroundColor = 163;
		@androidx.annotation.AttrRes
		public static final int boxBackgroundMode = 164;
		@androidx.annotation.AttrRes
		public static final int boxCollapsedPaddingTop = 165;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusBottomEnd = 166;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusBottomStart = 167;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusTopEnd = 168;
		@androidx.annotation.AttrRes
		public static final int boxCornerRadiusTopStart = 169;
		@androidx.annotation.AttrRes
		public static final int boxStrokeColor = 170;
		@androidx.annotation.AttrRes
		public static final int boxStrokeErrorColor = 171;
		@androidx.annotation.AttrRes
		public static final int boxStrokeWidth = 172;
		@androidx.annotation.AttrRes
		public static final int boxStrokeWidthFocused = 173;
		@androidx.annotation.AttrRes
		public static final int brightness = 174;
		@androidx.annotation.AttrRes
		public static final int buttonBarButtonStyle = 175;
		@androidx.annotation.AttrRes
		public static final int buttonBarNegativeButtonStyle = 176;
		@androidx.annotation.AttrRes
		public static final int buttonBarNeutralButtonStyle = 177;
		@androidx.annotation.AttrRes
		public static final int buttonBarPositiveButtonStyle = 178;
		@androidx.annotation.AttrRes
		public static final int buttonBarStyle = 179;
		@androidx.annotation.AttrRes
		public static final int buttonCompat = 180;
		@androidx.annotation.AttrRes
		public static final int buttonGravity = 181;
		@androidx.annotation.AttrRes
		public static final int buttonIconDimen = 182;
		@androidx.annotation.AttrRes
		public static final int buttonPanelSideLayout = 183;
		@androidx.annotation.AttrRes
		public static final int buttonStyle = 184;
		@androidx.annotation.AttrRes
		public static final int buttonStyleSmall = 185;
		@androidx.annotation.AttrRes
		public static final int buttonTint = 186;
		@androidx.annotation.AttrRes
		public static final int buttonTintMode = 187;
		@androidx.annotation.AttrRes
		public static final int cardBackgroundColor = 188;
		@androidx.annotation.AttrRes
		public static final int cardCornerRadius = 189;
		@androidx.annotation.AttrRes
		public static final int cardElevation = 190;
		@androidx.annotation.AttrRes
		public static final int cardForegroundColor = 191;
		@androidx.annotation.AttrRes
		public static final int cardMaxElevation = 192;
		@androidx.annotation.AttrRes
		public static final int cardPreventCornerOverlap = 193;
		@androidx.annotation.AttrRes
		public static final int cardUseCompatPadding = 194;
		@androidx.annotation.AttrRes
		public static final int cardViewStyle = 195;
		@androidx.annotation.AttrRes
		public static final int chainUseRtl = 196;
		@androidx.annotation.AttrRes
		public static final int checkBoxPreferenceStyle = 197;
		@androidx.annotation.AttrRes
		public static final int checkboxStyle = 198;
		@androidx.annotation.AttrRes
		public static final int checkedButton = 199;
		@androidx.annotation.AttrRes
		public static final int checkedChip = 200;
		@androidx.annotation.AttrRes
		public static final int checkedIcon = 201;
		@androidx.annotation.AttrRes
		public static final int checkedIconEnabled = 202;
		@androidx.annotation.AttrRes
		public static final int checkedIconTint = 203;
		@androidx.annotation.AttrRes
		public static final int checkedIconVisible = 204;
		@androidx.annotation.AttrRes
		public static final int checkedTextViewStyle = 205;
		/**
		 * The chip* names take 206 to 225, twenty values.
		 */
		@androidx.annotation.AttrRes
		public static final int chipBackgroundColor = 206;
		@androidx.annotation.AttrRes
		public static final int chipCornerRadius = 207;
		@androidx.annotation.AttrRes
		public static final int chipEndPadding = 208;
		@androidx.annotation.AttrRes
		public static final int chipGroupStyle = 209;
		@androidx.annotation.AttrRes
		public static final int chipIcon = 210;
		@androidx.annotation.AttrRes
		public static final int chipIconEnabled = 211;
		@androidx.annotation.AttrRes
		public static final int chipIconSize = 212;
		@androidx.annotation.AttrRes
		public static final int chipIconTint = 213;
		@androidx.annotation.AttrRes
		public static final int chipIconVisible = 214;
		@androidx.annotation.AttrRes
		public static final int chipMinHeight = 215;
		@androidx.annotation.AttrRes
		public static final int chipMinTouchTargetSize = 216;
		@androidx.annotation.AttrRes
		public static final int chipSpacing = 217;
		@androidx.annotation.AttrRes
		public static final int chipSpacingHorizontal = 218;
		@androidx.annotation.AttrRes
		public static final int chipSpacingVertical = 219;
		@androidx.annotation.AttrRes
		public static final int chipStandaloneStyle = 220;
		@androidx.annotation.AttrRes
		public static final int chipStartPadding = 221;
		@androidx.annotation.AttrRes
		public static final int chipStrokeColor = 222;
		@androidx.annotation.AttrRes
		public static final int chipStrokeWidth = 223;
		@androidx.annotation.AttrRes
		public static final int chipStyle = 224;
		@androidx.annotation.AttrRes
		public static final int chipSurfaceColor = 225;
		@androidx.annotation.AttrRes
		public static final int circleRadius = 226;
		@androidx.annotation.AttrRes
		public static final int clickAction = 227;
		@androidx.annotation.AttrRes
		public static final int closeIcon = 228;
		@androidx.annotation.AttrRes
		public static final int closeIconEnabled = 229;
		@androidx.annotation.AttrRes
		public static final int closeIconEndPadding = 230;
		@androidx.annotation.AttrRes
		public static final int closeIconSize = 231;
		@androidx.annotation.AttrRes
		public static final int closeIconStartPadding = 232;
		@androidx.annotation.AttrRes
		public static final int closeIconTint = 233;
		@androidx.annotation.AttrRes
		public static final int closeIconVisible = 234;
		@androidx.annotation.AttrRes
		public static final int closeItemLayout = 235;
		@androidx.annotation.AttrRes
		public static final int collapseContentDescription = 236;
		@androidx.annotation.AttrRes
		public static final int collapseIcon = 237;
		@androidx.annotation.AttrRes
		public static final int collapsedTitleGravity = 238;
		@androidx.annotation.AttrRes
		public static final int collapsedTitleTextAppearance = 239;
		/**
		 * color (240) comes directly before colorAccent (241), because a name sorts before the
		 * longer names that begin with it.
		 */
		@androidx.annotation.AttrRes
		public static final int color = 240;
		@androidx.annotation.AttrRes
		public static final int colorAccent = 241;
		@androidx.annotation.AttrRes
		public static final int colorBackgroundFloating = 242;
		@androidx.annotation.AttrRes
		public static final int colorButtonNormal = 243;
		@androidx.annotation.AttrRes
		public static final int colorControlActivated = 244;
		@androidx.annotation.AttrRes
		public static final int colorControlHighlight = 245;
		@androidx.annotation.AttrRes
		public static final int colorControlNormal = 246;
		@androidx.annotation.AttrRes
		public static final int colorError = 247;
		@androidx.annotation.AttrRes
		public static final int colorOnBackground = 248;
		@androidx.annotation.AttrRes
		public static final int colorOnError = 249;
		@androidx.annotation.AttrRes
		public static final int colorOnPrimary = 250;
		@androidx.annotation.AttrRes
		public static final int colorOnPrimarySurface = 251;
		@androidx.annotation.AttrRes
		public static final int colorOnSecondary = 252;
		@androidx.annotation.AttrRes
		public static final int colorOnSurface = 253;
		@androidx.annotation.AttrRes
		public static final int colorPrimary = 254;
		@androidx.annotation.AttrRes
		public static final int colorPrimaryDark = 255;
		@androidx.annotation.AttrRes
		public static final int colorPrimarySurface = 256;
		@androidx.annotation.AttrRes
		public static final int colorPrimaryVariant = 257;
		@androidx.annotation.AttrRes
		public static final int colorSecondary = 258;
		@androidx.annotation.AttrRes
		public static final int colorSecondaryVariant = 259;
		@androidx.annotation.AttrRes
		public static final int colorSurface = 260;
		@androidx.annotation.AttrRes
		public static final int colorSwitchThumbNormal = 261;
		@androidx.annotation.AttrRes
		public static final int commitIcon = 262;
		@androidx.annotation.AttrRes
		public static final int constraintSet = 263;
		@androidx.annotation.AttrRes
		public static final int constraintSetEnd = 264;
		@androidx.annotation.AttrRes
		public static final int constraintSetStart = 265;
		@androidx.annotation.AttrRes
		public static final int constraint_referenced_ids = 266;
		@androidx.annotation.AttrRes
		public static final int constraint_referenced_tags = 267;
		@androidx.annotation.AttrRes
		public static final int constraints = 268;
		@androidx.annotation.AttrRes
		public static final int content = 269;
		@androidx.annotation.AttrRes
		public static final int contentDescription = 270;
		@androidx.annotation.AttrRes
		public static final int contentInsetEnd = 271;
		@androidx.annotation.AttrRes
		public static final int contentInsetEndWithActions = 272;
		@androidx.annotation.AttrRes
		public static final int contentInsetLeft = 273;
		@androidx.annotation.AttrRes
		public static final int contentInsetRight = 274;
		@androidx.annotation.AttrRes
		public static final int contentInsetStart = 275;
		@androidx.annotation.AttrRes
		public static final int contentInsetStartWithNavigation = 276;
		@androidx.annotation.AttrRes
		public static final int contentPadding = 277;
		@androidx.annotation.AttrRes
		public static final int contentPaddingBottom = 278;
		@androidx.annotation.AttrRes
		public static final int contentPaddingLeft = 279;
		@androidx.annotation.AttrRes
		public static final int contentPaddingRight = 280;
		@androidx.annotation.AttrRes
		public static final int contentPaddingTop = 281;
		@androidx.annotation.AttrRes
		public static final int contentScrim = 282;
		@androidx.annotation.AttrRes
		public static final int contrast = 283;
		@androidx.annotation.AttrRes
		public static final int controlBackground = 284;
		@androidx.annotation.AttrRes
		public static final int coordinatorLayoutStyle = 285;
		/**
		 * cornerFamily and its corners take 286 to 290, cornerRadius takes 291, and cornerSize
		 * with its corners takes 292 to 296. Each size constant is its family constant plus 6
		 * (TopLeft 289 to 295), while in ShapeAppearance the distance is 5.
		 */
		@androidx.annotation.AttrRes
		public static final int cornerFamily = 286;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyBottomLeft = 287;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyBottomRight = 288;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyTopLeft = 289;
		@androidx.annotation.AttrRes
		public static final int cornerFamilyTopRight = 290;
		@androidx.annotation.AttrRes
		public static final int cornerRadius = 291;
		@androidx.annotation.AttrRes
		public static final int cornerSize = 292;
		@androidx.annotation.AttrRes
		public static final int cornerSizeBottomLeft = 293;
		@androidx.annotation.AttrRes
		public static final int cornerSizeBottomRight = 294;
		@androidx.annotation.AttrRes
		public static final int cornerSizeTopLeft = 295;
		@androidx.annotation.AttrRes
		public static final int cornerSizeTopRight = 296;
		/**
		 * The counter* names take 297 to 302, the same order as TextInputLayout_counter* 6640 to
		 * 6645.
		 */
		@androidx.annotation.AttrRes
		public static final int counterEnabled = 297;
		@androidx.annotation.AttrRes
		public static final int counterMaxLength = 298;
		@androidx.annotation.AttrRes
		public static final int counterOverflowTextAppearance = 299;
		@androidx.annotation.AttrRes
		public static final int counterOverflowTextColor = 300;
		@androidx.annotation.AttrRes
		public static final int counterTextAppearance = 301;
		@androidx.annotation.AttrRes
		public static final int counterTextColor = 302;
		@androidx.annotation.AttrRes
		public static final int crossfade = 303;
		@androidx.annotation.AttrRes
		public static final int currentState = 304;
		@androidx.annotation.AttrRes
		public static final int curveFit = 305;
		/**
		 * The custom* names take 306 to 314. customNavigationLayout (312) sits among them because
		 * "customN" sorts between "customI" and "customP".
		 */
		@androidx.annotation.AttrRes
		public static final int customBoolean = 306;
		@androidx.annotation.AttrRes
		public static final int customColorDrawableValue = 307;
		@androidx.annotation.AttrRes
		public static final int customColorValue = 308;
		@androidx.annotation.AttrRes
		public static final int customDimension = 309;
		@androidx.annotation.AttrRes
		public static final int customFloatValue = 310;
		@androidx.annotation.AttrRes
		public static final int customIntegerValue = 311;
		@androidx.annotation.AttrRes
		public static final int customNavigationLayout = 312;
		@androidx.annotation.AttrRes
		public static final int customPixelDimension = 313;
		@androidx.annotation.AttrRes
		public static final int customStringValue = 314;
		@androidx.annotation.AttrRes
		public static final int dayInvalidStyle = 315;
		@androidx.annotation.AttrRes
		public static final int daySelectedStyle = 316;
		@androidx.annotation.AttrRes
		public static final int dayStyle = 317;
		@androidx.annotation.AttrRes
		public static final int dayTodayStyle = 318;
		@androidx.annotation.AttrRes
		public static final int defaultDuration = 319;
		@androidx.annotation.AttrRes
		public static final int defaultQueryHint = 320;
		@androidx.annotation.AttrRes
		public static final int defaultState = 321;
		@androidx.annotation.AttrRes
		public static final int defaultValue = 322;
		@androidx.annotation.AttrRes
		public static final int deltaPolarAngle = 323;
		@androidx.annotation.AttrRes
		public static final int deltaPolarRadius = 324;
		@androidx.annotation.AttrRes
		public static final int dependency = 325;
		@androidx.annotation.AttrRes
		public static final int deriveConstraintsFrom = 326;
		@androidx.annotation.AttrRes
		public static final int dialogCornerRadius = 327;
		@androidx.annotation.AttrRes
		public static final int dialogIcon = 328;
		@androidx.annotation.AttrRes
		public static final int dialogLayout = 329;
		@androidx.annotation.AttrRes
		public static final int dialogMessage = 330;
		@androidx.annotation.AttrRes
		public static final int dialogPreferenceStyle = 331;
		@androidx.annotation.AttrRes
		public static final int dialogPreferredPadding = 332;
		@androidx.annotation.AttrRes
		public static final int dialogTheme = 333;
		@androidx.annotation.AttrRes
		public static final int dialogTitle = 334;
		@androidx.annotation.AttrRes
		public static final int disableDependentsState = 335;
		@androidx.annotation.AttrRes
		public static final int displayOptions = 336;
		@androidx.annotation.AttrRes
		public static final int divider = 337;
		@androidx.annotation.AttrRes
		public static final int dividerHorizontal = 338;
		@androidx.annotation.AttrRes
		public static final int dividerPadding = 339;
		@androidx.annotation.AttrRes
		public static final int dividerVertical = 340;
		/**
		 * dragDirection (341) ends the first attr run. OnSwipe_dragDirection in styleable is 6356,
		 * and the next attr value declared is 684.
		 */
		@androidx.annotation.AttrRes
		public static final int dragDirection = 341;
        /**
         * The second attr run starts at 684 with the five passwordToggle* names (684–688).
         */
        @AttrRes
        public static final int passwordToggleContentDescription=684;
        @AttrRes
        public static final int passwordToggleDrawable=685;
        @AttrRes
        public static final int passwordToggleEnabled=686;
        @AttrRes
        public static final int passwordToggleTint=687;
        @AttrRes
        public static final int passwordToggleTintMode=688;
        @AttrRes
        public static final int pathMotionArc=689;
        @AttrRes
        public static final int path_percent=690;
        @AttrRes
        public static final int percentHeight=691;
        @AttrRes
        public static final int percentWidth=692;
        @AttrRes
        public static final int percentX=693;
        @AttrRes
        public static final int percentY=694;
        @AttrRes
        public static final int perpendicularPath_percent=695;
        @AttrRes
        public static final int persistent=696;
        @AttrRes
        public static final int pivotAnchor=697;
        @AttrRes
        public static final int placeholderText=698;
        @AttrRes
        public static final int placeholderTextAppearance=699;
        @AttrRes
        public static final int placeholderTextColor=700;
        @AttrRes
        public static final int placeholder_emptyVisibility=701;
        @AttrRes
        public static final int popupMenuBackground=702;
        @AttrRes
        public static final int popupMenuStyle=703;
        @AttrRes
        public static final int popupTheme=704;
        @AttrRes
        public static final int popupWindowStyle=705;
        @AttrRes
        public static final int positiveButtonText=706;
        @AttrRes
        public static final int preferenceCategoryStyle=707;
        @AttrRes
        public static final int preferenceCategoryTitleTextAppearance=708;
        @AttrRes
        public static final int preferenceFragmentCompatStyle=709;
        @AttrRes
        public static final int preferenceFragmentListStyle=710;
        @AttrRes
        public static final int preferenceFragmentStyle=711;
        @AttrRes
        public static final int preferenceInformationStyle=712;
        @AttrRes
        public static final int preferenceScreenStyle=713;
        @AttrRes
        public static final int preferenceStyle=714;
        @AttrRes
        public static final int preferenceTheme=715;
        @AttrRes
        public static final int prefixText=716;
        @AttrRes
        public static final int prefixTextAppearance=717;
        @AttrRes
        public static final int prefixTextColor=718;
        @AttrRes
        public static final int preserveIconSpacing=719;
        @AttrRes
        public static final int pressedTranslationZ=720;
        @AttrRes
        public static final int progressBarPadding=721;
        @AttrRes
        public static final int progressBarStyle=722;
        @AttrRes
        public static final int queryBackground=723;
        @AttrRes
        public static final int queryHint=724;
        @AttrRes
        public static final int radioButtonStyle=725;
        @AttrRes
        public static final int rangeFillColor=726;
        @AttrRes
        public static final int ratingBarStyle=727;
        @AttrRes
        public static final int ratingBarStyleIndicator=728;
        @AttrRes
        public static final int ratingBarStyleSmall=729;
        @AttrRes
        public static final int recyclerViewStyle=730;
        /**
         * The region_* names take 731 to 734. Variant's styleable constants for the same names are
         * 6751 to 6754.
         */
        @AttrRes
        public static final int region_heightLessThan=731;
        @AttrRes
        public static final int region_heightMoreThan=732;
        @AttrRes
        public static final int region_widthLessThan=733;
        @AttrRes
        public static final int region_widthMoreThan=734;
        @AttrRes
        public static final int reverseLayout=735;
        @AttrRes
        public static final int rippleColor=736;
        @AttrRes
        public static final int round=737;
        @AttrRes
        public static final int roundPercent=738;
        @AttrRes
        public static final int saturation=739;
        @AttrRes
        public static final int scrimAnimationDuration=740;
        @AttrRes
        public static final int scrimBackground=741;
        @AttrRes
        public static final int scrimVisibleHeightTrigger=742;
        @AttrRes
        public static final int searchHintIcon=743;
        @AttrRes
        public static final int searchIcon=744;
        @AttrRes
        public static final int searchViewStyle=745;
        @AttrRes
        public static final int seekBarIncrement=746;
        @AttrRes
        public static final int seekBarPreferenceStyle=747;
        @AttrRes
        public static final int seekBarStyle=748;
        @AttrRes
        public static final int selectable=749;
        @AttrRes
        public static final int selectableItemBackground=750;
        @AttrRes
        public static final int selectableItemBackgroundBorderless=751;
        @AttrRes
        public static final int selectionRequired=752;
        /**
         * shapeAppearance (753) is followed by LargeComponent 754, MediumComponent 755, Overlay
         * 756 and SmallComponent 757, because 'L' < 'M' < 'O' < 'S'.
         */
        @AttrRes
        public static final int shapeAppearance=753;
        @AttrRes
        public static final int shapeAppearanceLargeComponent=754;
        @AttrRes
        public static final int shapeAppearanceMediumComponent=755;
        @AttrRes
        public static final int shapeAppearanceOverlay=756;
        @AttrRes
        public static final int shapeAppearanceSmallComponent=757;
        @AttrRes
        public static final int shouldDisableView=758;
        @AttrRes
        public static final int showAsAction=759;
        @AttrRes
        public static final int showDividers=760;
        @AttrRes
        public static final int showMotionSpec=761;
        @AttrRes
        public static final int showPaths=762;
        @AttrRes
        public static final int showSeekBarValue=763;
        @AttrRes
        public static final int showText=764;
        @AttrRes
        public static final int showTitle=765;
        @AttrRes
        public static final int shrinkMotionSpec=766;
        @AttrRes
        public static final int singleChoiceItemLayout=767;
        @AttrRes
        public static final int singleLine=768;
        @AttrRes
        public static final int singleLineTitle=769;
        @AttrRes
        public static final int singleSelection=770;
        @AttrRes
        public static final int sizePercent=771;
        @AttrRes
        public static final int sliderStyle=772;
        @AttrRes
        public static final int snackbarButtonStyle=773;
        @AttrRes
        public static final int snackbarStyle=774;
        @AttrRes
        public static final int snackbarTextViewStyle=775;
        @AttrRes
        public static final int spanCount=776;
        @AttrRes
        public static final int spinBars=777;
        @AttrRes
        public static final int spinnerDropDownItemStyle=778;
        @AttrRes
        public static final int spinnerStyle=779;
        @AttrRes
        public static final int splitTrack=780;
        @AttrRes
        public static final int srcCompat=781;
        @AttrRes
        public static final int stackFromEnd=782;
        @AttrRes
        public static final int staggered=783;
        @AttrRes
        public static final int startIconCheckable=784;
        @AttrRes
        public static final int startIconContentDescription=785;
        @AttrRes
        public static final int startIconDrawable=786;
        @AttrRes
        public static final int startIconTint=787;
        @AttrRes
        public static final int startIconTintMode=788;
        /**
         * The state_* names take 789 to 794. state_above_anchor (789) comes first because "ab"
         * sorts before "co", "dr" and "li".
         */
        @AttrRes
        public static final int state_above_anchor=789;
        @AttrRes
        public static final int state_collapsed=790;
        @AttrRes
        public static final int state_collapsible=791;
        @AttrRes
        public static final int state_dragged=792;
        @AttrRes
        public static final int state_liftable=793;
        @AttrRes
        public static final int state_lifted=794;
        @AttrRes
        public static final int statusBarBackground=795;
        @AttrRes
        public static final int statusBarForeground=796;
        @AttrRes
        public static final int statusBarScrim=797;
        @AttrRes
        public static final int strokeColor=798;
        @AttrRes
        public static final int strokeWidth=799;
        @AttrRes
        public static final int subMenuArrow=800;
        @AttrRes
        public static final int submitBackground=801;
        @AttrRes
        public static final int subtitle=802;
        @AttrRes
        public static final int subtitleTextAppearance=803;
        @AttrRes
        public static final int subtitleTextColor=804;
        @AttrRes
        public static final int subtitleTextStyle=805;
        @AttrRes
        public static final int suffixText=806;
        @AttrRes
        public static final int suffixTextAppearance=807;
        @AttrRes
        public static final int suffixTextColor=808;
        @AttrRes
        public static final int suggestionRowLayout=809;
        @AttrRes
        public static final int summary=810;
        @AttrRes
        public static final int summaryOff=811;
        @AttrRes
        public static final int summaryOn=812;
        @AttrRes
        public static final int switchMinWidth=813;
        @AttrRes
        public static final int switchPadding=814;
        @AttrRes
        public static final int switchPreferenceCompatStyle=815;
        @AttrRes
        public static final int switchPreferenceStyle=816;
        @AttrRes
        public static final int switchStyle=817;
        @AttrRes
        public static final int switchTextAppearance=818;
        @AttrRes
        public static final int switchTextOff=819;
        @AttrRes
        public static final int switchTextOn=820;
        /**
         * The tab* names take 821 to 846, 26 values, including tabStyle (843), which TabLayout's
         * styleable group does not have.
         */
        @AttrRes
        public static final int tabBackground=821;
        @AttrRes
        public static final int tabContentStart=822;
        @AttrRes
        public static final int tabGravity=823;
        @AttrRes
        public static final int tabIconTint=824;
        @AttrRes
        public static final int tabIconTintMode=825;
        @AttrRes
        public static final int tabIndicator=826;
        @AttrRes
        public static final int tabIndicatorAnimationDuration=827;
        @AttrRes
        public static final int tabIndicatorColor=828;
        @AttrRes
        public static final int tabIndicatorFullWidth=829;
        @AttrRes
        public static final int tabIndicatorGravity=830;
        @AttrRes
        public static final int tabIndicatorHeight=831;
        @AttrRes
        public static final int tabInlineLabel=832;
        @AttrRes
        public static final int tabMaxWidth=833;
        @AttrRes
        public static final int tabMinWidth=834;
        @AttrRes
        public static final int tabMode=835;
        @AttrRes
        public static final int tabPadding=836;
        @AttrRes
        public static final int tabPaddingBottom=837;
        @AttrRes
        public static final int tabPaddingEnd=838;
        @AttrRes
        public static final int tabPaddingStart=839;
        @AttrRes
        public static final int tabPaddingTop=840;
        @AttrRes
        public static final int tabRippleColor=841;
        @AttrRes
        public static final int tabSelectedTextColor=842;
        @AttrRes
        public static final int tabStyle=843;
        @AttrRes
        public static final int tabTextAppearance=844;
        @AttrRes
        public static final int tabTextColor=845;
        @AttrRes
        public static final int tabUnboundedRipple=846;
        @AttrRes
        public static final int targetId=847;
        @AttrRes
        public static final int telltales_tailColor=848;
        @AttrRes
        public static final int telltales_tailScale=849;
        @AttrRes
        public static final int telltales_velocityMode=850;
        @AttrRes
        public static final int textAllCaps=851;
        /**
         * The textAppearance* names take 852 to 873, 22 values. Headline1 to Headline6 (856–861)
         * are in numeric order only because each is a single digit.
         */
        @AttrRes
        public static final int textAppearanceBody1=852;
        @AttrRes
        public static final int textAppearanceBody2=853;
        @AttrRes
        public static final int textAppearanceButton=854;
        @AttrRes
        public static final int textAppearanceCaption=855;
        @AttrRes
        public static final int textAppearanceHeadline1=856;
        @AttrRes
        public static final int textAppearanceHeadline2=857;
        @AttrRes
        public static final int textAppearanceHeadline3=858;
        @AttrRes
        public static final int textAppearanceHeadline4=859;
        @AttrRes
        public static final int textAppearanceHeadline5=860;
        @AttrRes
        public static final int textAppearanceHeadline6=861;
        @AttrRes
        public static final int textAppearanceLargePopupMenu=862;
        @AttrRes
        public static final int textAppearanceLineHeightEnabled=863;
        @AttrRes
        public static final int textAppearanceListItem=864;
        @AttrRes
        public static final int textAppearanceListItemSecondary=865;
        @AttrRes
        public static final int textAppearanceListItemSmall=866;
        @AttrRes
        public static final int textAppearanceOverline=867;
        @AttrRes
        public static final int textAppearancePopupMenuHeader=868;
        @AttrRes
        public static final int textAppearanceSearchResultSubtitle=869;
        @AttrRes
        public static final int textAppearanceSearchResultTitle=870;
        @AttrRes
        public static final int textAppearanceSmallPopupMenu=871;
        @AttrRes
        public static final int textAppearanceSubtitle1=872;
        @AttrRes
        public static final int textAppearanceSubtitle2=873;
        @AttrRes
        public static final int textColorAlertDialogListItem=874;
        @AttrRes
        public static final int textColorSearchUrl=875;
        @AttrRes
        public static final int textEndPadding=876;
        @AttrRes
        public static final int textInputLayoutFocusedRectEnabled=877;
        @AttrRes
        public static final int textInputStyle=878;
        @AttrRes
        public static final int textLocale=879;
        @AttrRes
        public static final int textStartPadding=880;
        @AttrRes
        public static final int theme=881;
        @AttrRes
        public static final int themeLineHeight=882;
        @AttrRes
        public static final int thickness=883;
        @AttrRes
        public static final int thumbColor=884;
        @AttrRes
        public static final int thumbElevation=885;
        @AttrRes
        public static final int thumbRadius=886;
        @AttrRes
        public static final int thumbTextPadding=887;
        @AttrRes
        public static final int thumbTint=888;
        @AttrRes
        public static final int thumbTintMode=889;
        @AttrRes
        public static final int tickColor=890;
        @AttrRes
        public static final int tickColorActive=891;
        @AttrRes
        public static final int tickColorInactive=892;
        @AttrRes
        public static final int tickMark=893;
        @AttrRes
        public static final int tickMarkTint=894;
        @AttrRes
        public static final int tickMarkTintMode=895;
        @AttrRes
        public static final int tint=896;
        @AttrRes
        public static final int tintMode=897;
        @AttrRes
        public static final int title=898;
        @AttrRes
        public static final int titleEnabled=899;
        /**
         * titleMargin (900) to titleMargins (905) repeat the order Toolbar uses in styleable: the
         * four uppercase suffixes come before the lowercase 's'.
         */
        @AttrRes
        public static final int titleMargin=900;
        @AttrRes
        public static final int titleMarginBottom=901;
        @AttrRes
        public static final int titleMarginEnd=902;
        @AttrRes
        public static final int titleMarginStart=903;
        @AttrRes
        public static final int titleMarginTop=904;
        @AttrRes
        public static final int titleMargins=905;
        @AttrRes
        public static final int titleTextAppearance=906;
        @AttrRes
        public static final int titleTextColor=907;
        @AttrRes
        public static final int titleTextStyle=908;
        @AttrRes
        public static final int toolbarId=909;
        @AttrRes
        public static final int toolbarNavigationButtonStyle=910;
        @AttrRes
        public static final int toolbarStyle=911;
        @AttrRes
        public static final int tooltipForegroundColor=912;
        @AttrRes
        public static final int tooltipFrameBackground=913;
        @AttrRes
        public static final int tooltipStyle=914;
        @AttrRes
        public static final int tooltipText=915;
        @AttrRes
        public static final int touchAnchorId=916;
        @AttrRes
        public static final int touchAnchorSide=917;
        @AttrRes
        public static final int touchRegionId=918;
        @AttrRes
        public static final int track=919;
        @AttrRes
        public static final int trackColor=920;
        @AttrRes
        public static final int trackColorActive=921;
        @AttrRes
        public static final int trackColorInactive=922;
        @AttrRes
        public static final int trackHeight=923;
        @AttrRes
        public static final int trackTint=924;
        @AttrRes
        public static final int trackTintMode=925;
        @AttrRes
        public static final int transitionDisable=926;
        @AttrRes
        public static final int transitionEasing=927;
        @AttrRes
        public static final int transitionFlags=928;
        @AttrRes
        public static final int transitionPathRotate=929;
        @AttrRes
        public static final int transitionShapeAppearance=930;
        @AttrRes
        public static final int triggerId=931;
        @AttrRes
        public static final int triggerReceiver=932;
        @AttrRes
        public static final int triggerSlack=933;
        @AttrRes
        public static final int ttcIndex=934;
        @AttrRes
        public static final int typeface=935;
        @AttrRes
        public static final int updatesContinuously=936;
        @AttrRes
        public static final int useCompatPadding=937;
        @AttrRes
        public static final int useMaterialThemeColors=938;
        @AttrRes
        public static final int useSimpleSummaryProvider=939;
        @AttrRes
        public static final int values=940;
        @AttrRes
        public static final int verticalOffset=941;
        @AttrRes
        public static final int viewInflaterClass=942;
        @AttrRes
        public static final int visibilityMode=943;
        @AttrRes
        public static final int voiceIcon=944;
        @AttrRes
        public static final int warmth=945;
        @AttrRes
        public static final int waveDecay=946;
        @AttrRes
        public static final int waveOffset=947;
        @AttrRes
        public static final int wavePeriod=948;
        @AttrRes
        public static final int waveShape=949;
        @AttrRes
        public static final int waveVariesBy=950;
        @AttrRes
        public static final int widgetLayout=951;
        /**
         * The window* names take 952 to 961, ten values.
         */
        @AttrRes
        public static final int windowActionBar=952;
        @AttrRes
        public static final int windowActionBarOverlay=953;
        @AttrRes
        public static final int windowActionModeOverlay=954;
        @AttrRes
        public static final int windowFixedHeightMajor=955;
        @AttrRes
        public static final int windowFixedHeightMinor=956;
        @AttrRes
        public static final int windowFixedWidthMajor=957;
        @AttrRes
        public static final int windowFixedWidthMinor=958;
        @AttrRes
        public static final int windowMinWidthMajor=959;
        @AttrRes
        public static final int windowMinWidthMinor=960;
        @AttrRes
        public static final int windowNoTitle=961;
        /**
         * yearSelectedStyle (962), yearStyle (963) and yearTodayStyle (964) end attr. 964 sits
         * directly below bool's first value, 965.
         */
        @AttrRes
        public static final int yearSelectedStyle=962;
        @AttrRes
        public static final int yearStyle=963;
        @AttrRes
        public static final int yearTodayStyle=964;
	}

	/**
	 * Six constants, 965 to 970, between attr (964) and color (971). BoolRes is not imported, so
	 * the annotation is written fully qualified.
	 */
	public static final class bool {
		@androidx.annotation.BoolRes
		public static final int abc_action_bar_embed_tabs = 965;
		@androidx.annotation.BoolRes
		public static final int abc_allow_stacked_button_bar = 966;
		@androidx.annotation.BoolRes
		public static final int abc_config_actionMenuItemAllCaps = 967;
		@androidx.annotation.BoolRes
		public static final int config_materialPreferenceIconSpaceReserved = 968;
		@androidx.annotation.BoolRes
		public static final int mtrl_btn_textappearance_all_caps = 969;
		@androidx.annotation.BoolRes
		public static final int smallest_width_600dp = 970;
	}

    /**
     * Nineteen constants, 47 to 65, between anim (46) and attr (66).
     */
    public static final class array {
        @ArrayRes
        public static final int aggregation_functions=47;
        @ArrayRes
        public static final int alignment_options=48;
        @ArrayRes
        public static final int arg_color_list=49;
        @ArrayRes
        public static final int arg_contrast_list=50;
        @ArrayRes
        public static final int cf_conditions_array=51;
        @ArrayRes
        public static final int color_scale_entries=52;
        @ArrayRes
        public static final int custom_number_filter_items=53;
        @ArrayRes
        public static final int data_labels_options=54;
        @ArrayRes
        public static final int font_size=55;
        @ArrayRes
        public static final int font_style=56;
        @ArrayRes
        public static final int fraction_options=57;
        @ArrayRes
        public static final int hyperlink_options=58;
        @ArrayRes
        public static final int legends_options=59;
        @ArrayRes
        public static final int number_format_options=60;
        @ArrayRes
        public static final int permission_list=61;
        @ArrayRes
        public static final int pivot_alert_options=62;
        @ArrayRes
        public static final int whats_new_play_store_messages=63;
        @ArrayRes
        public static final int whats_new_section_messages=64;
        @ArrayRes
        public static final int zia_loading_message=65;
    }

    /**
     * 46 constants, 1 to 46, the smallest values in the file. This block comes first because
     * "anim" sorts before every other class name here.
     */
    public static final class anim {
        /**
         * The abc_ anims take 1 to 12.
         */
        @AnimRes
        public static final int abc_fade_in=1;
        @AnimRes
        public static final int abc_fade_out=2;
        @AnimRes
        public static final int abc_grow_fade_in_from_bottom=3;
        @AnimRes
        public static final int abc_popup_enter=4;
        @AnimRes
        public static final int abc_popup_exit=5;
        @AnimRes
        public static final int abc_shrink_fade_out_from_bottom=6;
        @AnimRes
        public static final int abc_slide_in_bottom=7;
        @AnimRes
        public static final int abc_slide_in_top=8;
        @AnimRes
        public static final int abc_slide_out_bottom=9;
        @AnimRes
        public static final int abc_slide_out_top=10;
        @AnimRes
        public static final int abc_tooltip_enter=11;
        @AnimRes
        public static final int abc_tooltip_exit=12;
        /**
         * The btn_ anims take 13 to 24. The btn_ drawables with similar names are a separate
         * block, 2394 to 2401.
         */
        @AnimRes
        public static final int btn_checkbox_to_checked_box_inner_merged_animation=13;
        @AnimRes
        public static final int btn_checkbox_to_checked_box_outer_merged_animation=14;
        @AnimRes
        public static final int btn_checkbox_to_checked_icon_null_animation=15;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_box_inner_merged_animation=16;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_check_path_merged_animation=17;
        @AnimRes
        public static final int btn_checkbox_to_unchecked_icon_null_animation=18;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_dot_group_animation=19;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_animation=20;
        @AnimRes
        public static final int btn_radio_to_off_mtrl_ring_outer_path_animation=21;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_dot_group_animation=22;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_animation=23;
        @AnimRes
        public static final int btn_radio_to_on_mtrl_ring_outer_path_animation=24;
        /**
         * design_bottom_sheet_* and design_snackbar_* take 25 to 28.
         */
        @AnimRes
        public static final int design_bottom_sheet_slide_in=25;
        @AnimRes
        public static final int design_bottom_sheet_slide_out=26;
        @AnimRes
        public static final int design_snackbar_in=27;
        @AnimRes
        public static final int design_snackbar_out=28;
        /**
         * The fragment_ anims take 29 to 35, seven values.
         */
        @AnimRes
        public static final int fragment_close_enter=29;
        @AnimRes
        public static final int fragment_close_exit=30;
        @AnimRes
        public static final int fragment_fade_enter=31;
        @AnimRes
        public static final int fragment_fade_exit=32;
        @AnimRes
        public static final int fragment_fast_out_extra_slow_in=33;
        @AnimRes
        public static final int fragment_open_enter=34;
        @AnimRes
        public static final int fragment_open_exit=35;
        /**
         * mtrl_ takes 36 to 38.
         */
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in=36;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out=37;
        @AnimRes
        public static final int mtrl_card_lowers_interpolator=38;
        /**
         * The zs_ anims take 39 to 46, eight values. 46 is the last anim value, and array starts
         * at 47.
         */
        @AnimRes
        public static final int zs_fade_in=39;
        @AnimRes
        public static final int zs_fade_out=40;
        @AnimRes
        public static final int zs_fast_fade_out=41;
        @AnimRes
        public static final int zs_overflow_menu_dropdown_anim=42;
        @AnimRes
        public static final int zs_quick_fade_out=43;
        @AnimRes
        public static final int zs_scale_in=44;
        @AnimRes
        public static final int zs_slide_right_in=45;
        @AnimRes
        public static final int zs_slide_right_out=46;
    }

}
