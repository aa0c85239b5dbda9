package com.zoho.sheet.android.offline;

import androidx.annotation.StyleableRes;

/*
 * Styleable resource id constants for preference, property set, recycler, search,
 * seek bar, shape, slider, snackbar, spinner, state, switch, tab, text appearance
 * and text input views.
 */
public final class R2 {
    /**
     * Holds one int per view or theme attribute, grouped by the leading name. Within a group the
     * numbers rise by one in name order: Preference runs from allowDividerAbove at 6598 to
     * widgetLayout at 6633, which gives its 36 entries. Every value is static final and a constant
     * expression, so it is copied into each class that reads it at compile time. A caller built
     * against an old number keeps that number until it is recompiled.
     */
    public static final class styleable {
        /**
         * StyleableRes lets Android lint flag a plain int, or the id of another resource kind,
         * where a styleable id is expected. It adds no check at run time. Because every value here
         * is a compile-time constant, it can also label a switch case or fill an annotation
         * argument. Two constants with the same number in one switch would fail to compile as
         * duplicate labels.
         */
        @StyleableRes
        public static final int Preference_allowDividerAbove = 6598;
        @StyleableRes
        public static final int Preference_allowDividerBelow = 6599;
        /**
         * Each android_ entry has its own number, separate from the entry of the same name without
         * the prefix. Here android_defaultValue is 6600 while defaultValue is 6616. Using one in
         * place of the other names a different attribute.
         */
        @StyleableRes
        public static final int Preference_android_defaultValue = 6600;
        @StyleableRes
        public static final int Preference_android_dependency = 6601;
        @StyleableRes
        public static final int Preference_android_enabled = 6602;
        @StyleableRes
        public static final int Preference_android_fragment = 6603;
        @StyleableRes
        public static final int Preference_android_icon = 6604;
        @StyleableRes
        public static final int Preference_android_iconSpaceReserved = 6605;
        @StyleableRes
        public static final int Preference_android_key = 6606;
        @StyleableRes
        public static final int Preference_android_layout = 6607;
        @StyleableRes
        public static final int Preference_android_order = 6608;
        @StyleableRes
        public static final int Preference_android_persistent = 6609;
        @StyleableRes
        public static final int Preference_android_selectable = 6610;
        @StyleableRes
        public static final int Preference_android_shouldDisableView = 6611;
        @StyleableRes
        public static final int Preference_android_singleLineTitle = 6612;
        @StyleableRes
        public static final int Preference_android_summary = 6613;
        @StyleableRes
        public static final int Preference_android_title = 6614;
        @StyleableRes
        public static final int Preference_android_widgetLayout = 6615;
        @StyleableRes
        public static final int Preference_defaultValue = 6616;
        @StyleableRes
        public static final int Preference_dependency = 6617;
        @StyleableRes
        public static final int Preference_enableCopying = 6618;
        @StyleableRes
        public static final int Preference_enabled = 6619;
        @StyleableRes
        public static final int Preference_fragment = 6620;
        @StyleableRes
        public static final int Preference_icon = 6621;
        @StyleableRes
        public static final int Preference_iconSpaceReserved = 6622;
        @StyleableRes
        public static final int Preference_isPreferenceVisible = 6623;
        @StyleableRes
        public static final int Preference_key = 6624;
        @StyleableRes
        public static final int Preference_layout = 6625;
        @StyleableRes
        public static final int Preference_order = 6626;
        @StyleableRes
        public static final int Preference_persistent = 6627;
        @StyleableRes
        public static final int Preference_selectable = 6628;
        @StyleableRes
        public static final int Preference_shouldDisableView = 6629;
        @StyleableRes
        public static final int Preference_singleLineTitle = 6630;
        @StyleableRes
        public static final int Preference_summary = 6631;
        @StyleableRes
        public static final int Preference_title = 6632;
        @StyleableRes
        public static final int Preference_widgetLayout = 6633;

        /**
         * The numbers jump here from 6633 to 6655, and no constant in this class holds 6634 to
         * 6654. From 6655 up to 6878 they run without a gap across every group that follows. A
         * constant added anywhere inside that range therefore takes a number some other entry
         * already has, unless the later entries are moved up.
         */
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentCompatStyle = 6655;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentListStyle = 6656;
        @StyleableRes
        public static final int PreferenceTheme_preferenceFragmentStyle = 6657;
        @StyleableRes
        public static final int PreferenceTheme_preferenceInformationStyle = 6658;
        @StyleableRes
        public static final int PreferenceTheme_preferenceScreenStyle = 6659;
        @StyleableRes
        public static final int PreferenceTheme_preferenceStyle = 6660;
        @StyleableRes
        public static final int PreferenceTheme_preferenceTheme = 6661;
        @StyleableRes
        public static final int PreferenceTheme_seekBarPreferenceStyle = 6662;
        @StyleableRes
        public static final int PreferenceTheme_switchPreferenceCompatStyle = 6663;
        @StyleableRes
        public static final int PreferenceTheme_switchPreferenceStyle = 6664;

        /**
         * The five PropertySet numbers run from 6665 to 6669 with no gap. The two android_ entries
         * come first because they sort ahead by name.
         */
        @StyleableRes
        public static final int PropertySet_android_alpha = 6665;
        @StyleableRes
        public static final int PropertySet_android_visibility = 6666;
        @StyleableRes
        public static final int PropertySet_layout_constraintTag = 6667;
        @StyleableRes
        public static final int PropertySet_motionProgress = 6668;
        @StyleableRes
        public static final int PropertySet_visibilityMode = 6669;

        @StyleableRes
        public static final int RadialViewGroup_materialCircleRadius = 6670;

        @StyleableRes
        public static final int RangeSlider_minSeparation = 6671;
        @StyleableRes
        public static final int RangeSlider_values = 6672;

        @StyleableRes
        public static final int RecycleListView_paddingBottomNoButtons = 6673;
        @StyleableRes
        public static final int RecycleListView_paddingTopNoTitle = 6674;

        /**
         * The three android_ entries at 6675 to 6677 come ahead of fastScrollEnabled at 6678. The
         * four fastScroll drawables follow in name order, horizontal before vertical and thumb
         * before track.
         */
        @StyleableRes
        public static final int RecyclerView_android_clipToPadding = 6675;
        @StyleableRes
        public static final int RecyclerView_android_descendantFocusability = 6676;
        @StyleableRes
        public static final int RecyclerView_android_orientation = 6677;
        @StyleableRes
        public static final int RecyclerView_fastScrollEnabled = 6678;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 6679;
        @StyleableRes
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 6680;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 6681;
        @StyleableRes
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6682;
        @StyleableRes
        public static final int RecyclerView_layoutManager = 6683;
        @StyleableRes
        public static final int RecyclerView_reverseLayout = 6684;
        @StyleableRes
        public static final int RecyclerView_spanCount = 6685;
        @StyleableRes
        public static final int RecyclerView_stackFromEnd = 6686;

        @StyleableRes
        public static final int ResizableRecyclerView_maximumHeight = 6687;

        @StyleableRes
        public static final int RobotoTextView_typeface = 6688;

        @StyleableRes
        public static final int ScrimInsetsFrameLayout_insetForeground = 6689;

        @StyleableRes
        public static final int ScrollingViewBehavior_Layout_behavior_overlapTop = 6690;

        /**
         * SearchView fills 6691 to 6707 in name order, so android_maxWidth at 6694 lies before
         * closeIcon at 6695. SnackbarLayout_android_maxWidth is a separate number, 6762.
         */
        @StyleableRes
        public static final int SearchView_android_focusable = 6691;
        @StyleableRes
        public static final int SearchView_android_imeOptions = 6692;
        @StyleableRes
        public static final int SearchView_android_inputType = 6693;
        @StyleableRes
        public static final int SearchView_android_maxWidth = 6694;
        @StyleableRes
        public static final int SearchView_closeIcon = 6695;
        @StyleableRes
        public static final int SearchView_commitIcon = 6696;
        @StyleableRes
        public static final int SearchView_defaultQueryHint = 6697;
        @StyleableRes
        public static final int SearchView_goIcon = 6698;
        @StyleableRes
        public static final int SearchView_iconifiedByDefault = 6699;
        @StyleableRes
        public static final int SearchView_layout = 6700;
        @StyleableRes
        public static final int SearchView_queryBackground = 6701;
        @StyleableRes
        public static final int SearchView_queryHint = 6702;
        @StyleableRes
        public static final int SearchView_searchHintIcon = 6703;
        @StyleableRes
        public static final int SearchView_searchIcon = 6704;
        @StyleableRes
        public static final int SearchView_submitBackground = 6705;
        @StyleableRes
        public static final int SearchView_suggestionRowLayout = 6706;
        @StyleableRes
        public static final int SearchView_voiceIcon = 6707;

        @StyleableRes
        public static final int SeekBarPreference_adjustable = 6708;
        @StyleableRes
        public static final int SeekBarPreference_android_layout = 6709;
        @StyleableRes
        public static final int SeekBarPreference_android_max = 6710;
        @StyleableRes
        public static final int SeekBarPreference_min = 6711;
        @StyleableRes
        public static final int SeekBarPreference_seekBarIncrement = 6712;
        @StyleableRes
        public static final int SeekBarPreference_showSeekBarValue = 6713;
        @StyleableRes
        public static final int SeekBarPreference_updatesContinuously = 6714;

        /**
         * cornerFamily and cornerSize each come with four per-corner entries, and all ten lie in
         * name order from 6715 to 6724. The shared entry and the corner entries are separate
         * numbers; nothing in this class ties one to the others.
         */
        @StyleableRes
        public static final int ShapeAppearance_cornerFamily = 6715;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomLeft = 6716;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyBottomRight = 6717;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopLeft = 6718;
        @StyleableRes
        public static final int ShapeAppearance_cornerFamilyTopRight = 6719;
        @StyleableRes
        public static final int ShapeAppearance_cornerSize = 6720;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomLeft = 6721;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeBottomRight = 6722;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopLeft = 6723;
        @StyleableRes
        public static final int ShapeAppearance_cornerSizeTopRight = 6724;

        @StyleableRes
        public static final int ShapeableImageView_contentPadding = 6725;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingBottom = 6726;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingEnd = 6727;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingLeft = 6728;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingRight = 6729;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingStart = 6730;
        @StyleableRes
        public static final int ShapeableImageView_contentPaddingTop = 6731;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearance = 6732;
        @StyleableRes
        public static final int ShapeableImageView_shapeAppearanceOverlay = 6733;
        @StyleableRes
        public static final int ShapeableImageView_strokeColor = 6734;
        @StyleableRes
        public static final int ShapeableImageView_strokeWidth = 6735;

        /**
         * The android_ entries sort ahead of the others here as well, filling 6736 to 6740. The
         * remaining Slider attributes follow from haloColor at 6741 to trackHeight at 6757.
         */
        @StyleableRes
        public static final int Slider_android_enabled = 6736;
        @StyleableRes
        public static final int Slider_android_stepSize = 6737;
        @StyleableRes
        public static final int Slider_android_value = 6738;
        @StyleableRes
        public static final int Slider_android_valueFrom = 6739;
        @StyleableRes
        public static final int Slider_android_valueTo = 6740;
        @StyleableRes
        public static final int Slider_haloColor = 6741;
        @StyleableRes
        public static final int Slider_haloRadius = 6742;
        @StyleableRes
        public static final int Slider_labelBehavior = 6743;
        @StyleableRes
        public static final int Slider_labelStyle = 6744;
        @StyleableRes
        public static final int Slider_thumbColor = 6745;
        @StyleableRes
        public static final int Slider_thumbElevation = 6746;
        @StyleableRes
        public static final int Slider_thumbRadius = 6747;
        @StyleableRes
        public static final int Slider_thumbStrokeColor = 6748;
        @StyleableRes
        public static final int Slider_thumbStrokeWidth = 6749;
        @StyleableRes
        public static final int Slider_tickColor = 6750;
        @StyleableRes
        public static final int Slider_tickColorActive = 6751;
        @StyleableRes
        public static final int Slider_tickColorInactive = 6752;
        @StyleableRes
        public static final int Slider_tickVisible = 6753;
        @StyleableRes
        public static final int Slider_trackColor = 6754;
        @StyleableRes
        public static final int Slider_trackColorActive = 6755;
        @StyleableRes
        public static final int Slider_trackColorInactive = 6756;
        @StyleableRes
        public static final int Slider_trackHeight = 6757;

        @StyleableRes
        public static final int Snackbar_snackbarButtonStyle = 6758;
        @StyleableRes
        public static final int Snackbar_snackbarStyle = 6759;
        @StyleableRes
        public static final int Snackbar_snackbarTextViewStyle = 6760;

        @StyleableRes
        public static final int SnackbarLayout_actionTextColorAlpha = 6761;
        @StyleableRes
        public static final int SnackbarLayout_android_maxWidth = 6762;
        @StyleableRes
        public static final int SnackbarLayout_animationMode = 6763;
        @StyleableRes
        public static final int SnackbarLayout_backgroundOverlayColorAlpha = 6764;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTint = 6765;
        @StyleableRes
        public static final int SnackbarLayout_backgroundTintMode = 6766;
        @StyleableRes
        public static final int SnackbarLayout_elevation = 6767;
        @StyleableRes
        public static final int SnackbarLayout_maxActionInlineWidth = 6768;

        /**
         * These four are written out of numeric order. The numbers follow name order, so
         * dropDownWidth holds 6769 ahead of entries at 6770, and popupBackground holds 6771 ahead
         * of prompt at 6772. Moving the lines changes nothing, because only the assigned numbers
         * count. Renumbering them to match the written order would swap two pairs of ids, and
         * every caller compiled against the old numbers would read the wrong attribute.
         */
        @StyleableRes
        public static final int Spinner_android_entries = 6770;
        @StyleableRes
        public static final int Spinner_android_dropDownWidth = 6769;
        @StyleableRes
        public static final int Spinner_android_prompt = 6772;
        @StyleableRes
        public static final int Spinner_android_popupBackground = 6771;
        @StyleableRes
        public static final int Spinner_popupTheme = 6773;

        @StyleableRes
        public static final int State_android_id = 6774;
        @StyleableRes
        public static final int State_constraints = 6775;

        @StyleableRes
        public static final int StateListDrawable_android_constantSize = 6776;
        @StyleableRes
        public static final int StateListDrawable_android_dither = 6777;
        @StyleableRes
        public static final int StateListDrawable_android_enterFadeDuration = 6778;
        @StyleableRes
        public static final int StateListDrawable_android_exitFadeDuration = 6779;
        @StyleableRes
        public static final int StateListDrawable_android_variablePadding = 6780;
        @StyleableRes
        public static final int StateListDrawable_android_visible = 6781;

        @StyleableRes
        public static final int StateListDrawableItem_android_drawable = 6782;

        /**
         * This is the only StateSet constant, at 6783. It closes the run of state groups that
         * begins with State_android_id at 6774.
         */
        @StyleableRes
        public static final int StateSet_defaultState = 6783;

        /**
         * SwitchCompat runs from 6784 to 6797. thumbTint and thumbTintMode, like trackTint and
         * trackTintMode, are adjacent and distinct numbers.
         */
        @StyleableRes
        public static final int SwitchCompat_android_textOff = 6784;
        @StyleableRes
        public static final int SwitchCompat_android_textOn = 6785;
        @StyleableRes
        public static final int SwitchCompat_android_thumb = 6786;
        @StyleableRes
        public static final int SwitchCompat_showText = 6787;
        @StyleableRes
        public static final int SwitchCompat_splitTrack = 6788;
        @StyleableRes
        public static final int SwitchCompat_switchMinWidth = 6789;
        @StyleableRes
        public static final int SwitchCompat_switchPadding = 6790;
        @StyleableRes
        public static final int SwitchCompat_switchTextAppearance = 6791;
        @StyleableRes
        public static final int SwitchCompat_thumbTextPadding = 6792;
        @StyleableRes
        public static final int SwitchCompat_thumbTint = 6793;
        @StyleableRes
        public static final int SwitchCompat_thumbTintMode = 6794;
        @StyleableRes
        public static final int SwitchCompat_track = 6795;
        @StyleableRes
        public static final int SwitchCompat_trackTint = 6796;
        @StyleableRes
        public static final int SwitchCompat_trackTintMode = 6797;

        @StyleableRes
        public static final int SwitchMaterial_useMaterialThemeColors = 6798;

        @StyleableRes
        public static final int SwitchPreference_android_disableDependentsState = 6799;
        @StyleableRes
        public static final int SwitchPreference_android_summaryOff = 6800;
        @StyleableRes
        public static final int SwitchPreference_android_summaryOn = 6801;
        @StyleableRes
        public static final int SwitchPreference_android_switchTextOff = 6802;
        @StyleableRes
        public static final int SwitchPreference_android_switchTextOn = 6803;
        @StyleableRes
        public static final int SwitchPreference_disableDependentsState = 6804;
        @StyleableRes
        public static final int SwitchPreference_summaryOff = 6805;
        @StyleableRes
        public static final int SwitchPreference_summaryOn = 6806;
        @StyleableRes
        public static final int SwitchPreference_switchTextOff = 6807;
        @StyleableRes
        public static final int SwitchPreference_switchTextOn = 6808;

        /**
         * The attribute names here match SwitchPreference one for one, but the range is shifted by
         * ten. SwitchPreference runs 6799 to 6808 and this group runs 6809 to 6818, so summaryOn
         * is 6806 in one group and 6816 in the other.
         */
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_disableDependentsState = 6809;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOff = 6810;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_summaryOn = 6811;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOff = 6812;
        @StyleableRes
        public static final int SwitchPreferenceCompat_android_switchTextOn = 6813;
        @StyleableRes
        public static final int SwitchPreferenceCompat_disableDependentsState = 6814;
        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOff = 6815;
        @StyleableRes
        public static final int SwitchPreferenceCompat_summaryOn = 6816;
        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOff = 6817;
        @StyleableRes
        public static final int SwitchPreferenceCompat_switchTextOn = 6818;

        @StyleableRes
        public static final int TabItem_android_icon = 6819;
        @StyleableRes
        public static final int TabItem_android_layout = 6820;
        @StyleableRes
        public static final int TabItem_android_text = 6821;

        /**
         * TabLayout takes 26 numbers in a row, 6822 for tabBackground through 6847 for
         * tabUnboundedRipple. They follow name order, so tabIndicator sits before its longer
         * variants and tabPadding before the per-side paddings.
         */
        @StyleableRes
        public static final int TabLayout_tabBackground = 6822;
        @StyleableRes
        public static final int TabLayout_tabContentStart = 6823;
        @StyleableRes
        public static final int TabLayout_tabGravity = 6824;
        @StyleableRes
        public static final int TabLayout_tabIconTint = 6825;
        @StyleableRes
        public static final int TabLayout_tabIconTintMode = 6826;
        @StyleableRes
        public static final int TabLayout_tabIndicator = 6827;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationDuration = 6828;
        @StyleableRes
        public static final int TabLayout_tabIndicatorAnimationMode = 6829;
        @StyleableRes
        public static final int TabLayout_tabIndicatorColor = 6830;
        @StyleableRes
        public static final int TabLayout_tabIndicatorFullWidth = 6831;
        @StyleableRes
        public static final int TabLayout_tabIndicatorGravity = 6832;
        @StyleableRes
        public static final int TabLayout_tabIndicatorHeight = 6833;
        @StyleableRes
        public static final int TabLayout_tabInlineLabel = 6834;
        @StyleableRes
        public static final int TabLayout_tabMaxWidth = 6835;
        @StyleableRes
        public static final int TabLayout_tabMinWidth = 6836;
        @StyleableRes
        public static final int TabLayout_tabMode = 6837;
        @StyleableRes
        public static final int TabLayout_tabPadding = 6838;
        @StyleableRes
        public static final int TabLayout_tabPaddingBottom = 6839;
        @StyleableRes
        public static final int TabLayout_tabPaddingEnd = 6840;
        @StyleableRes
        public static final int TabLayout_tabPaddingStart = 6841;
        @StyleableRes
        public static final int TabLayout_tabPaddingTop = 6842;
        @StyleableRes
        public static final int TabLayout_tabRippleColor = 6843;
        @StyleableRes
        public static final int TabLayout_tabSelectedTextColor = 6844;
        @StyleableRes
        public static final int TabLayout_tabTextAppearance = 6845;
        @StyleableRes
        public static final int TabLayout_tabTextColor = 6846;
        @StyleableRes
        public static final int TabLayout_tabUnboundedRipple = 6847;

        /**
         * The twelve android_ entries of TextAppearance take 6848 to 6859. The prefix-free
         * fontFamily follows at 6860, and it is a different number from android_fontFamily at
         * 6848.
         */
        @StyleableRes
        public static final int TextAppearance_android_fontFamily = 6848;
        @StyleableRes
        public static final int TextAppearance_android_shadowColor = 6849;
        @StyleableRes
        public static final int TextAppearance_android_shadowDx = 6850;
        @StyleableRes
        public static final int TextAppearance_android_shadowDy = 6851;
        @StyleableRes
        public static final int TextAppearance_android_shadowRadius = 6852;
        @StyleableRes
        public static final int TextAppearance_android_textColor = 6853;
        /**
         * Attribute names repeat across groups but the numbers do not. This textColorHint is 6854
         * and TextInputLayout's is 6867, just as Preference_android_layout is 6607 and
         * SeekBarPreference_android_layout is 6709. A constant is only meaningful with its own
         * group.
         */
        @StyleableRes
        public static final int TextAppearance_android_textColorHint = 6854;
        @StyleableRes
        public static final int TextAppearance_android_textColorLink = 6855;
        @StyleableRes
        public static final int TextAppearance_android_textFontWeight = 6856;
        @StyleableRes
        public static final int TextAppearance_android_textSize = 6857;
        @StyleableRes
        public static final int TextAppearance_android_textStyle = 6858;
        @StyleableRes
        public static final int TextAppearance_android_typeface = 6859;
        @StyleableRes
        public static final int TextAppearance_fontFamily = 6860;
        @StyleableRes
        public static final int TextAppearance_fontVariationSettings = 6861;
        @StyleableRes
        public static final int TextAppearance_textAllCaps = 6862;
        @StyleableRes
        public static final int TextAppearance_textLocale = 6863;

        /**
         * This lone entry holds 6864. That sits between the end of TextAppearance at 6863 and the
         * start of TextInputLayout at 6865, with no room on either side.
         */
        @StyleableRes
        public static final int TextInputEditText_textInputLayoutFocusedRectEnabled = 6864;

        /**
         * textColorHint is written first but holds 6867, after enabled at 6865 and hint at 6866;
         * the numbers again follow name order, not line order. The rest of this group, from
         * boxBackgroundColor at 6868 to boxStrokeWidthFocused at 6878, follows on without a gap.
         */
        @StyleableRes
        public static final int TextInputLayout_android_textColorHint = 6867;
        @StyleableRes
        public static final int TextInputLayout_android_enabled = 6865;
        @StyleableRes
        public static final int TextInputLayout_android_hint = 6866;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundColor = 6868;
        @StyleableRes
        public static final int TextInputLayout_boxBackgroundMode = 6869;
        @StyleableRes
        public static final int TextInputLayout_boxCollapsedPaddingTop = 6870;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomEnd = 6871;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusBottomStart = 6872;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopEnd = 6873;
        @StyleableRes
        public static final int TextInputLayout_boxCornerRadiusTopStart = 6874;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeColor = 6875;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeErrorColor = 6876;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidth = 6877;
        @StyleableRes
        public static final int TextInputLayout_boxStrokeWidthFocused = 6878;
    }
}
