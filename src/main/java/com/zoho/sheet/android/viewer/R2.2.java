package com.zoho.sheet.android.viewer;
import androidx.annotation.StyleableRes;

/**
 * Holds no fields of its own. Every constant is reached through the nested styleable class.
 */
public final class R2 {

    /**
     * Every field here is a public static final int with a literal initializer, so each is a
     * compile-time constant. It can serve as a switch case label or an annotation argument. javac
     * copies the number into each class that reads it, so changing a value here has no effect on
     * already compiled callers until they are rebuilt. No two fields share a value, which lets any
     * of them sit in one switch without a duplicate-label error.
     */
    public static final class styleable {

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
         * ShapeableImageView follows ShapeAppearance because names are kept in case-sensitive
         * ASCII order, where 'A' sorts before 'a'. Within a group the same order puts android_
         * names ahead of the rest, as in Slider and Toolbar, and values rise along that order.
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
         * Slider_android_enabled (6501) and TextInputLayout_android_enabled (6626) carry the same
         * attribute part but are separate constants. A value belongs to the whole Group_attribute
         * name, never to the attribute part alone.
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

        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 6520;

        @StyleableRes
        public static final int Snackbar_snackbarStyle = 6521;

        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 6522;

        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 6523;

        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 6524;

        @StyleableRes
        public static final int SnackbarLayout_animationMode = 6525;

        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6526;

        /**
         * backgroundTint appears under three groups with three values: 6527 here, 6727 under
         * Tooltip and 6761 under ViewBackgroundHelper. Using one group's constant where another's
         * is expected compiles without complaint but compares against the wrong number.
         */
        @StyleableRes
        public static final int SnackbarLayout_backgroundTint = 6527;

        @StyleableRes
        public static final int SnackbarLayout_backgroundTintMode = 6528;

        @StyleableRes
        public static final int SnackbarLayout_elevation = 6529;

        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 6530;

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

        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 6560;

        /**
         * SwitchPreference_android_summaryOff (6562) and SwitchPreference_summaryOff (6567) are
         * distinct constants five apart. A comparison against one of them never matches the other.
         * The same holds for each android_ and unprefixed pair in this group.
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
         * SwitchPreferenceCompat repeats SwitchPreference's ten names in the same order, each
         * exactly ten higher: 6561 becomes 6571 and 6570 becomes 6580. The two groups share no
         * numbers, so each group's values are only matched by that group's own constants.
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

        @StyleableRes
        public static final int TabItem_android_icon = 6581;

        @StyleableRes
        public static final int TabItem_android_layout = 6582;

        @StyleableRes
        public static final int TabItem_android_text = 6583;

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

        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 6625;

        @StyleableRes
        public static final int TextInputLayout_android_enabled = 6626;

        @StyleableRes
        public static final int TextInputLayout_android_hint = 6627;

        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 6628;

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

        @StyleableRes
        public static final int ThemeEnforcement_android_textAppearance = 6688;

        @StyleableRes
        public static final int ThemeEnforcement_enforceMaterialTheme = 6689;

        @StyleableRes
        public static final int ThemeEnforcement_enforceTextAppearance = 6690;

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

        /**
         * Toolbar_popupTheme (6708) and Spinner_popupTheme (6535) are unrelated values despite the
         * shared attribute part.
         */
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

        /**
         * Toolbar_titleMargins (6718) is a separate constant from Toolbar_titleMargin (6713). Only
         * the trailing letter tells them apart in source.
         */
        @StyleableRes
        public static final int Toolbar_titleMargins = 6718;

        @StyleableRes
        public static final int Toolbar_titleTextAppearance = 6719;

        @StyleableRes
        public static final int Toolbar_titleTextColor = 6720;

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

        @StyleableRes
        public static final int View_android_focusable = 6755;

        /**
         * The run of consecutive values breaks here. View_android_focusable is 6755 but this field
         * is 6760, so a neighbour's value cannot be computed by adding one. Index arithmetic that
         * walks from one field to the next by increments of one would land on numbers no field
         * holds.
         */
        @StyleableRes
        public static final int ViewBackgroundHelper_android_background = 6760;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTint = 6761;

        @StyleableRes
        public static final int ViewBackgroundHelper_backgroundTintMode = 6762;

        @StyleableRes
        public static final int ViewPager2_android_orientation = 6763;

        @StyleableRes
        public static final int ViewStubCompat_android_id = 6764;

        @StyleableRes
        public static final int ViewStubCompat_android_inflatedId = 6765;

        /**
         * The fields span 6491 to 6766, 272 in all. Because of the break before
         * ViewBackgroundHelper, a range test from the first value to the last would also accept
         * 6756 to 6759, which belong to none of the constants here.
         */
        @StyleableRes
        public static final int ViewStubCompat_android_layout = 6766;
    }
}
