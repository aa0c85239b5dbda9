package com.zoho.sheet.android.offline;

import androidx.annotation.StyleRes;
import androidx.annotation.StyleableRes;

/**
 * Every field is a public static final int set from a literal, so each is a compile-time constant.
 * The Java compiler copies the number into any class that reads it, rather than looking it up at
 * run time. Such fields can also appear where the language demands constants, such as switch case
 * labels and annotation arguments. So changing a number here reaches a caller only once that
 * caller is recompiled.
 */
public final class R2 {
  public static final class style {
    /**
     * The values start at 4647 and go up by exactly one per field down to 4756. That gives 4756 -
     * 4647 + 1 = 110 values for the 110 fields, so no two style names share a number. A new entry
     * with a number already in use would make two names compare equal. Inserting one mid-list
     * without renumbering the rest would break the one-step run.
     */
    @StyleRes
    public static final int AlertBg = 4647;
    @StyleRes
    public static final int AlertDialogCustom = 4648;
    @StyleRes
    public static final int AlertDialog_AppCompat = 4649;
    @StyleRes
    public static final int AlertDialog_AppCompat_Light = 4650;
    @StyleRes
    public static final int AndroidThemeColorAccentYellow = 4651;
    @StyleRes
    public static final int Animation_AppCompat_Dialog = 4652;
    @StyleRes
    public static final int Animation_AppCompat_DropDownUp = 4653;
    @StyleRes
    public static final int Animation_AppCompat_Tooltip = 4654;
    @StyleRes
    public static final int Animation_Design_BottomSheetDialog = 4655;
    @StyleRes
    public static final int Animation_MaterialComponents_BottomSheetDialog = 4656;
    @StyleRes
    public static final int AppBaseTheme = 4657;
    @StyleRes
    public static final int AppTheme = 4658;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat = 4659;
    @StyleRes
    public static final int Base_AlertDialog_AppCompat_Light = 4660;
    @StyleRes
    public static final int Base_Animation_AppCompat_Dialog = 4661;
    @StyleRes
    public static final int Base_Animation_AppCompat_DropDownUp = 4662;
    @StyleRes
    public static final int Base_Animation_AppCompat_Tooltip = 4663;
    @StyleRes
    public static final int Base_CardView = 4664;
    @StyleRes
    public static final int Base_DialogWindowTitleBackground_AppCompat = 4665;
    @StyleRes
    public static final int Base_DialogWindowTitle_AppCompat = 4666;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Icon = 4667;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Panel = 4668;
    @StyleRes
    public static final int Base_MaterialAlertDialog_MaterialComponents_Title_Text = 4669;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat = 4670;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body1 = 4671;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Body2 = 4672;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Button = 4673;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Caption = 4674;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display1 = 4675;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display2 = 4676;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display3 = 4677;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Display4 = 4678;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Headline = 4679;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Inverse = 4680;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large = 4681;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Large_Inverse = 4682;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Large = 4683;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Light_Widget_PopupMenu_Small = 4684;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium = 4685;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Medium_Inverse = 4686;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Menu = 4687;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult = 4688;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Subtitle = 4689;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_SearchResult_Title = 4690;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small = 4691;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Small_Inverse = 4692;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead = 4693;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Subhead_Inverse = 4694;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title = 4695;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Title_Inverse = 4696;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Tooltip = 4697;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Menu = 4698;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle = 4699;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Subtitle_Inverse = 4700;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title = 4701;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionBar_Title_Inverse = 4702;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Subtitle = 4703;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_ActionMode_Title = 4704;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button = 4705;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Borderless_Colored = 4706;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Colored = 4707;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Button_Inverse = 4708;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_DropDownItem = 4709;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Header = 4710;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Large = 4711;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_PopupMenu_Small = 4712;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_Switch = 4713;
    @StyleRes
    public static final int Base_TextAppearance_AppCompat_Widget_TextView_SpinnerItem = 4714;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Badge = 4715;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Button = 4716;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Headline6 = 4717;
    @StyleRes
    public static final int Base_TextAppearance_MaterialComponents_Subtitle2 = 4718;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_ExpandedMenu_Item = 4719;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Subtitle = 4720;
    @StyleRes
    public static final int Base_TextAppearance_Widget_AppCompat_Toolbar_Title = 4721;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat = 4722;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_ActionBar = 4723;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark = 4724;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dark_ActionBar = 4725;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog = 4726;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Dialog_Alert = 4727;
    @StyleRes
    public static final int Base_ThemeOverlay_AppCompat_Light = 4728;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog = 4729;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert = 4730;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Dialog_Alert_Framework = 4731;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_Light_Dialog_Alert_Framework = 4732;
    @StyleRes
    public static final int Base_ThemeOverlay_MaterialComponents_MaterialAlertDialog = 4733;
    @StyleRes
    public static final int Base_Theme_AppCompat = 4734;
    @StyleRes
    public static final int Base_Theme_AppCompat_CompactMenu = 4735;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog = 4736;
    @StyleRes
    public static final int Base_Theme_AppCompat_DialogWhenLarge = 4737;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_Alert = 4738;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_FixedSize = 4739;
    @StyleRes
    public static final int Base_Theme_AppCompat_Dialog_MinWidth = 4740;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light = 4741;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DarkActionBar = 4742;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog = 4743;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_DialogWhenLarge = 4744;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_Alert = 4745;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_FixedSize = 4746;
    @StyleRes
    public static final int Base_Theme_AppCompat_Light_Dialog_MinWidth = 4747;
    @StyleRes
    public static final int Base_Theme_MaterialComponents = 4748;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Bridge = 4749;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_CompactMenu = 4750;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog = 4751;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_DialogWhenLarge = 4752;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Alert = 4753;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_Bridge = 4754;
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_FixedSize = 4755;
    /**
     * Last style value. The styleable numbers below begin at 6879, well above 4756, so no style
     * value equals any styleable value. Code that mixes the two kinds of id in one switch or map
     * still sees distinct keys.
     */
    @StyleRes
    public static final int Base_Theme_MaterialComponents_Dialog_MinWidth = 4756;
  }

  public static final class styleable {
    /**
     * The values run from 6879 to 7006, one step per field. That gives 7006 - 6879 + 1 = 128
     * values for the 128 fields, so each name has its own number. The names are grouped by the
     * part before the first underscore, and each group takes a contiguous stretch: TextInputLayout
     * 6879 to 6927, Toolbar 6931 to 6960, Transition 6979 to 6989. A new entry placed inside a
     * group without shifting the numbers after it would leave two names on one value.
     */
    @StyleableRes
    public static final int TextInputLayout_counterEnabled = 6879;
    @StyleableRes
    public static final int TextInputLayout_counterMaxLength = 6880;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextAppearance = 6881;
    @StyleableRes
    public static final int TextInputLayout_counterOverflowTextColor = 6882;
    @StyleableRes
    public static final int TextInputLayout_counterTextAppearance = 6883;
    @StyleableRes
    public static final int TextInputLayout_counterTextColor = 6884;
    @StyleableRes
    public static final int TextInputLayout_endIconCheckable = 6885;
    @StyleableRes
    public static final int TextInputLayout_endIconContentDescription = 6886;
    @StyleableRes
    public static final int TextInputLayout_endIconDrawable = 6887;
    @StyleableRes
    public static final int TextInputLayout_endIconMode = 6888;
    @StyleableRes
    public static final int TextInputLayout_endIconTint = 6889;
    @StyleableRes
    public static final int TextInputLayout_endIconTintMode = 6890;
    @StyleableRes
    public static final int TextInputLayout_errorContentDescription = 6891;
    @StyleableRes
    public static final int TextInputLayout_errorEnabled = 6892;
    @StyleableRes
    public static final int TextInputLayout_errorIconDrawable = 6893;
    @StyleableRes
    public static final int TextInputLayout_errorIconTint = 6894;
    @StyleableRes
    public static final int TextInputLayout_errorIconTintMode = 6895;
    @StyleableRes
    public static final int TextInputLayout_errorTextAppearance = 6896;
    @StyleableRes
    public static final int TextInputLayout_errorTextColor = 6897;
    @StyleableRes
    public static final int TextInputLayout_expandedHintEnabled = 6898;
    @StyleableRes
    public static final int TextInputLayout_helperText = 6899;
    @StyleableRes
    public static final int TextInputLayout_helperTextEnabled = 6900;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextAppearance = 6901;
    @StyleableRes
    public static final int TextInputLayout_helperTextTextColor = 6902;
    @StyleableRes
    public static final int TextInputLayout_hintAnimationEnabled = 6903;
    @StyleableRes
    public static final int TextInputLayout_hintEnabled = 6904;
    @StyleableRes
    public static final int TextInputLayout_hintTextAppearance = 6905;
    @StyleableRes
    public static final int TextInputLayout_hintTextColor = 6906;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleContentDescription = 6907;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleDrawable = 6908;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleEnabled = 6909;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTint = 6910;
    @StyleableRes
    public static final int TextInputLayout_passwordToggleTintMode = 6911;
    @StyleableRes
    public static final int TextInputLayout_placeholderText = 6912;
    @StyleableRes
    public static final int TextInputLayout_placeholderTextAppearance = 6913;
    @StyleableRes
    public static final int TextInputLayout_placeholderTextColor = 6914;
    @StyleableRes
    public static final int TextInputLayout_prefixText = 6915;
    @StyleableRes
    public static final int TextInputLayout_prefixTextAppearance = 6916;
    @StyleableRes
    public static final int TextInputLayout_prefixTextColor = 6917;
    @StyleableRes
    public static final int TextInputLayout_shapeAppearance = 6918;
    @StyleableRes
    public static final int TextInputLayout_shapeAppearanceOverlay = 6919;
    @StyleableRes
    public static final int TextInputLayout_startIconCheckable = 6920;
    @StyleableRes
    public static final int TextInputLayout_startIconContentDescription = 6921;
    @StyleableRes
    public static final int TextInputLayout_startIconDrawable = 6922;
    @StyleableRes
    public static final int TextInputLayout_startIconTint = 6923;
    @StyleableRes
    public static final int TextInputLayout_startIconTintMode = 6924;
    @StyleableRes
    public static final int TextInputLayout_suffixText = 6925;
    @StyleableRes
    public static final int TextInputLayout_suffixTextAppearance = 6926;
    @StyleableRes
    public static final int TextInputLayout_suffixTextColor = 6927;
    /**
     * This group of three sits between the TextInputLayout and Toolbar blocks and takes 6928 to
     * 6930. The one-step run therefore carries on unbroken from one group to the next.
     */
    @StyleableRes
    public static final int ThemeEnforcement_android_textAppearance = 6928;
    @StyleableRes
    public static final int ThemeEnforcement_enforceMaterialTheme = 6929;
    @StyleableRes
    public static final int ThemeEnforcement_enforceTextAppearance = 6930;
    @StyleableRes
    public static final int Toolbar_android_gravity = 6931;
    @StyleableRes
    public static final int Toolbar_android_minHeight = 6932;
    @StyleableRes
    public static final int Toolbar_buttonGravity = 6933;
    @StyleableRes
    public static final int Toolbar_collapseContentDescription = 6934;
    @StyleableRes
    public static final int Toolbar_collapseIcon = 6935;
    @StyleableRes
    public static final int Toolbar_contentInsetEnd = 6936;
    @StyleableRes
    public static final int Toolbar_contentInsetEndWithActions = 6937;
    @StyleableRes
    public static final int Toolbar_contentInsetLeft = 6938;
    @StyleableRes
    public static final int Toolbar_contentInsetRight = 6939;
    @StyleableRes
    public static final int Toolbar_contentInsetStart = 6940;
    @StyleableRes
    public static final int Toolbar_contentInsetStartWithNavigation = 6941;
    @StyleableRes
    public static final int Toolbar_logo = 6942;
    @StyleableRes
    public static final int Toolbar_logoDescription = 6943;
    @StyleableRes
    public static final int Toolbar_maxButtonHeight = 6944;
    @StyleableRes
    public static final int Toolbar_menu = 6945;
    @StyleableRes
    public static final int Toolbar_navigationContentDescription = 6946;
    @StyleableRes
    public static final int Toolbar_navigationIcon = 6947;
    @StyleableRes
    public static final int Toolbar_popupTheme = 6948;
    @StyleableRes
    public static final int Toolbar_subtitle = 6949;
    @StyleableRes
    public static final int Toolbar_subtitleTextAppearance = 6950;
    @StyleableRes
    public static final int Toolbar_subtitleTextColor = 6951;
    @StyleableRes
    public static final int Toolbar_title = 6952;
    @StyleableRes
    public static final int Toolbar_titleMargin = 6953;
    @StyleableRes
    public static final int Toolbar_titleMarginBottom = 6954;
    @StyleableRes
    public static final int Toolbar_titleMarginEnd = 6955;
    @StyleableRes
    public static final int Toolbar_titleMarginStart = 6956;
    @StyleableRes
    public static final int Toolbar_titleMarginTop = 6957;
    @StyleableRes
    public static final int Toolbar_titleMargins = 6958;
    @StyleableRes
    public static final int Toolbar_titleTextAppearance = 6959;
    @StyleableRes
    public static final int Toolbar_titleTextColor = 6960;
    @StyleableRes
    public static final int Tooltip_android_layout_margin = 6961;
    @StyleableRes
    public static final int Tooltip_android_minHeight = 6962;
    @StyleableRes
    public static final int Tooltip_android_minWidth = 6963;
    @StyleableRes
    public static final int Tooltip_android_padding = 6964;
    @StyleableRes
    public static final int Tooltip_android_text = 6965;
    @StyleableRes
    public static final int Tooltip_android_textAppearance = 6966;
    @StyleableRes
    public static final int Tooltip_backgroundTint = 6967;
    @StyleableRes
    public static final int Transform_android_elevation = 6968;
    @StyleableRes
    public static final int Transform_android_rotation = 6969;
    @StyleableRes
    public static final int Transform_android_rotationX = 6970;
    @StyleableRes
    public static final int Transform_android_rotationY = 6971;
    @StyleableRes
    public static final int Transform_android_scaleX = 6972;
    @StyleableRes
    public static final int Transform_android_scaleY = 6973;
    @StyleableRes
    public static final int Transform_android_transformPivotX = 6974;
    @StyleableRes
    public static final int Transform_android_transformPivotY = 6975;
    @StyleableRes
    public static final int Transform_android_translationX = 6976;
    @StyleableRes
    public static final int Transform_android_translationY = 6977;
    @StyleableRes
    public static final int Transform_android_translationZ = 6978;
    @StyleableRes
    public static final int Transition_android_id = 6979;
    @StyleableRes
    public static final int Transition_autoTransition = 6980;
    @StyleableRes
    public static final int Transition_constraintSetEnd = 6981;
    @StyleableRes
    public static final int Transition_constraintSetStart = 6982;
    @StyleableRes
    public static final int Transition_duration = 6983;
    @StyleableRes
    public static final int Transition_layoutDuringTransition = 6984;
    @StyleableRes
    public static final int Transition_motionInterpolator = 6985;
    @StyleableRes
    public static final int Transition_pathMotionArc = 6986;
    @StyleableRes
    public static final int Transition_staggered = 6987;
    @StyleableRes
    public static final int Transition_transitionDisable = 6988;
    @StyleableRes
    public static final int Transition_transitionFlags = 6989;
    @StyleableRes
    public static final int Variant_constraints = 6990;
    @StyleableRes
    public static final int Variant_region_heightLessThan = 6991;
    @StyleableRes
    public static final int Variant_region_heightMoreThan = 6992;
    @StyleableRes
    public static final int Variant_region_widthLessThan = 6993;
    @StyleableRes
    public static final int Variant_region_widthMoreThan = 6994;
    /**
     * View entries take 6995 to 6999. The ViewBackgroundHelper, ViewPager2 and ViewStubCompat
     * groups follow with 7000 onward, so a View entry added here would collide with 7000 unless
     * everything after it moves up by one.
     */
    @StyleableRes
    public static final int View_android_focusable = 6995;
    @StyleableRes
    public static final int View_android_theme = 6996;
    @StyleableRes
    public static final int View_paddingEnd = 6997;
    @StyleableRes
    public static final int View_paddingStart = 6998;
    @StyleableRes
    public static final int View_theme = 6999;
    @StyleableRes
    public static final int ViewBackgroundHelper_android_background = 7000;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTint = 7001;
    @StyleableRes
    public static final int ViewBackgroundHelper_backgroundTintMode = 7002;
    @StyleableRes
    public static final int ViewPager2_android_orientation = 7003;
    @StyleableRes
    public static final int ViewStubCompat_android_id = 7004;
    @StyleableRes
    public static final int ViewStubCompat_android_inflatedId = 7005;
    /**
     * Highest styleable value in this class. An entry appended after it would take 7007 to keep
     * the one-step run.
     */
    @StyleableRes
    public static final int ViewStubCompat_android_layout = 7006;
  }
}
