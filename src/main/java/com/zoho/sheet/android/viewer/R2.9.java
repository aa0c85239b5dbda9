package com.zoho.sheet.android.viewer;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * R2 holds int constants for resource references, grouped by kind in nested classes. Every field
 * is static final and set to a literal, so Java treats each one as a compile-time constant. That
 * is what lets these names appear in annotation arguments and in switch case labels. It also means
 * the number is copied into every class that reads it at that class's compile time. Changing a
 * value here does not reach already-compiled callers until they are rebuilt as well.
 */
public final class R2 {

    /**
     * The array group has 19 entries, numbered 47 to 65 in alphabetical order of name. Entry n,
     * counting from 0, holds 47 + n. For example, font_size is at position 8 and holds 55. The
     * group is a static nested class, so a constant is read as R2.array.font_size with no instance
     * of R2.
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
        /**
         * This is the last array value, 65. The lowest attr value is 684, so entries appended here
         * up to 683 cannot collide with attr.
         */
        @ArrayRes
        public static final int zia_loading_message=65;
    }

    /**
     * The anim group has 46 entries, numbered 1 to 46 in alphabetical order of name. Numbering
     * starts at 1, so an int field left at its default of 0 never equals any animation constant
     * here.
     */
    public static final class anim {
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
        @AnimRes
        public static final int design_bottom_sheet_slide_in=25;
        @AnimRes
        public static final int design_bottom_sheet_slide_out=26;
        @AnimRes
        public static final int design_snackbar_in=27;
        @AnimRes
        public static final int design_snackbar_out=28;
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
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_in=36;
        @AnimRes
        public static final int mtrl_bottom_sheet_slide_out=37;
        @AnimRes
        public static final int mtrl_card_lowers_interpolator=38;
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
        /**
         * This is the last anim value, 46, directly below the first array value, 47. Inserting
         * another animation name anywhere in this group pushes this entry to 47, the same as
         * aggregation_functions. Avoiding that clash means renumbering the array group too.
         */
        @AnimRes
        public static final int zs_slide_right_out=46;
    }

    /**
     * The attr group has 281 entries, numbered 684 to 964 in alphabetical order of name, so each
     * value is 684 plus the entry's position counted from 0. For example, theme is at position 197
     * and holds 684 + 197 = 881. Adding a name in the middle shifts every later value by one.
     * Callers compiled against the old numbers keep the old values.
     */
    public static final class attr {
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
        @AttrRes
        public static final int yearSelectedStyle=962;
        @AttrRes
        public static final int yearStyle=963;
        /**
         * This is the highest value in the file, 964, and the last attr entry in alphabetical
         * order. A name sorting after yearTodayStyle would take 965.
         */
        @AttrRes
        public static final int yearTodayStyle=964;
    }
}
