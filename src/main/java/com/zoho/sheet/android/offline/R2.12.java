package com.zoho.sheet.android.offline;

import androidx.annotation.AnimRes;
import androidx.annotation.ArrayRes;
import androidx.annotation.AttrRes;

/**
 * Resource ids held as compile-time constants.
 */
public final class R2 {
    /**
     * Animation ids run from 1 to 46 with no gaps, one per name in alphabetical order. Every field
     * is a static final int set from a literal, so javac copies the number into each class that
     * reads it. A renumbered entry therefore reaches callers only after they are recompiled as
     * well.
     */
    public static final class anim {
        @AnimRes public static final int abc_fade_in = 1;
        @AnimRes public static final int abc_fade_out = 2;
        @AnimRes public static final int abc_grow_fade_in_from_bottom = 3;
        @AnimRes public static final int abc_popup_enter = 4;
        @AnimRes public static final int abc_popup_exit = 5;
        @AnimRes public static final int abc_shrink_fade_out_from_bottom = 6;
        @AnimRes public static final int abc_slide_in_bottom = 7;
        @AnimRes public static final int abc_slide_in_top = 8;
        @AnimRes public static final int abc_slide_out_bottom = 9;
        @AnimRes public static final int abc_slide_out_top = 10;
        @AnimRes public static final int abc_tooltip_enter = 11;
        @AnimRes public static final int abc_tooltip_exit = 12;
        @AnimRes public static final int btn_checkbox_to_checked_box_inner_merged_animation = 13;
        @AnimRes public static final int btn_checkbox_to_checked_box_outer_merged_animation = 14;
        @AnimRes public static final int btn_checkbox_to_checked_icon_null_animation = 15;
        @AnimRes public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 16;
        @AnimRes public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 17;
        @AnimRes public static final int btn_checkbox_to_unchecked_icon_null_animation = 18;
        @AnimRes public static final int btn_radio_to_off_mtrl_dot_group_animation = 19;
        @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_animation = 20;
        @AnimRes public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 21;
        @AnimRes public static final int btn_radio_to_on_mtrl_dot_group_animation = 22;
        @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_animation = 23;
        @AnimRes public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 24;
        @AnimRes public static final int design_bottom_sheet_slide_in = 25;
        @AnimRes public static final int design_bottom_sheet_slide_out = 26;
        @AnimRes public static final int design_snackbar_in = 27;
        @AnimRes public static final int design_snackbar_out = 28;
        @AnimRes public static final int fragment_close_enter = 29;
        @AnimRes public static final int fragment_close_exit = 30;
        @AnimRes public static final int fragment_fade_enter = 31;
        @AnimRes public static final int fragment_fade_exit = 32;
        @AnimRes public static final int fragment_fast_out_extra_slow_in = 33;
        @AnimRes public static final int fragment_open_enter = 34;
        @AnimRes public static final int fragment_open_exit = 35;
        @AnimRes public static final int mtrl_bottom_sheet_slide_in = 36;
        @AnimRes public static final int mtrl_bottom_sheet_slide_out = 37;
        @AnimRes public static final int mtrl_card_lowers_interpolator = 38;
        /**
         * The zs_ entries hold 39 to 46 only because of where they sort. A new animation name that
         * sorts before them would move each of them up by one, and every later group would move
         * too if the numbers stay contiguous.
         */
        @AnimRes public static final int zs_fade_in = 39;
        @AnimRes public static final int zs_fade_out = 40;
        @AnimRes public static final int zs_fast_fade_out = 41;
        @AnimRes public static final int zs_overflow_menu_dropdown_anim = 42;
        @AnimRes public static final int zs_quick_fade_out = 43;
        @AnimRes public static final int zs_scale_in = 44;
        @AnimRes public static final int zs_slide_right_in = 45;
        @AnimRes public static final int zs_slide_right_out = 46;
    }

    /**
     * Array ids pick up straight after the last animation id, so the two groups never share a
     * value. Each array id is 46 plus its position in this list: aggregation_functions is first
     * and gets 47, and permission_list is fifteenth and gets 46 + 15 = 61.
     */
    public static final class array{
        /**
         * These are compile-time constants, so they are legal as switch case labels and as
         * annotation arguments. A field assigned at run time would be rejected in both places.
         */
        @ArrayRes public static final int aggregation_functions = 47;
        @ArrayRes public static final int alignment_options = 48;
        @ArrayRes public static final int arg_color_list = 49;
        @ArrayRes public static final int arg_contrast_list = 50;
        @ArrayRes public static final int cf_conditions_array = 51;
        @ArrayRes public static final int color_scale_entries = 52;
        @ArrayRes public static final int custom_number_filter_items = 53;
        @ArrayRes public static final int data_labels_options = 54;
        @ArrayRes public static final int font_size = 55;
        @ArrayRes public static final int font_style = 56;
        @ArrayRes public static final int fraction_options = 57;
        @ArrayRes public static final int hyperlink_options = 58;
        @ArrayRes public static final int legends_options = 59;
        @ArrayRes public static final int number_format_options = 60;
        @ArrayRes public static final int permission_list = 61;
        @ArrayRes public static final int pivot_alert_options = 62;
        @ArrayRes public static final int whats_new_play_store_messages = 63;
        @ArrayRes public static final int whats_new_section_messages = 64;
        /**
         * zia_loading_message ends the array group at 65. Nothing in this file uses the values
         * from 66 to 825, so the array group can grow up to that range without meeting an attr id.
         */
        @ArrayRes public static final int zia_loading_message = 65;
    }

    /**
     * Attribute ids run from 826 to 1006, which is 181 values, one per name, again in alphabetical
     * order starting at state_collapsed. No value here repeats one from anim or array. Code that
     * keys a map or switch on ids from several groups relies on that.
     */
    public static final class attr{
        /**
         * The attr group does not continue from the array group's last value. Its first id is 826,
         * and each following name is exactly one higher than the one before it.
         */
        @AttrRes public static final int state_collapsed = 826;
        @AttrRes public static final int state_collapsible = 827;
        @AttrRes public static final int state_dragged = 828;
        @AttrRes public static final int state_liftable = 829;
        @AttrRes public static final int state_lifted = 830;
        @AttrRes public static final int statusBarBackground = 831;
        @AttrRes public static final int statusBarForeground = 832;
        @AttrRes public static final int statusBarScrim = 833;
        @AttrRes public static final int strokeColor = 834;
        @AttrRes public static final int strokeWidth = 835;
        @AttrRes public static final int subMenuArrow = 836;
        @AttrRes public static final int submitBackground = 837;
        @AttrRes public static final int subtitle = 838;
        @AttrRes public static final int subtitleTextAppearance = 839;
        @AttrRes public static final int subtitleTextColor = 840;
        @AttrRes public static final int subtitleTextStyle = 841;
        @AttrRes public static final int suffixText = 842;
        @AttrRes public static final int suffixTextAppearance = 843;
        @AttrRes public static final int suffixTextColor = 844;
        @AttrRes public static final int suggestionRowLayout = 845;
        @AttrRes public static final int summary = 846;
        @AttrRes public static final int summaryOff = 847;
        @AttrRes public static final int summaryOn = 848;
        @AttrRes public static final int switchMinWidth = 849;
        @AttrRes public static final int switchPadding = 850;
        @AttrRes public static final int switchPreferenceCompatStyle = 851;
        @AttrRes public static final int switchPreferenceStyle = 852;
        @AttrRes public static final int switchStyle = 853;
        @AttrRes public static final int switchTextAppearance = 854;
        @AttrRes public static final int switchTextOff = 855;
        @AttrRes public static final int switchTextOn = 856;
        @AttrRes public static final int tabBackground = 857;
        @AttrRes public static final int tabContentStart = 858;
        @AttrRes public static final int tabGravity = 859;
        @AttrRes public static final int tabIconTint = 860;
        @AttrRes public static final int tabIconTintMode = 861;
        @AttrRes public static final int tabIndicator = 862;
        @AttrRes public static final int tabIndicatorAnimationDuration = 863;
        @AttrRes public static final int tabIndicatorAnimationMode = 864;
        @AttrRes public static final int tabIndicatorColor = 865;
        @AttrRes public static final int tabIndicatorFullWidth = 866;
        @AttrRes public static final int tabIndicatorGravity = 867;
        @AttrRes public static final int tabIndicatorHeight = 868;
        @AttrRes public static final int tabInlineLabel = 869;
        @AttrRes public static final int tabMaxWidth = 870;
        @AttrRes public static final int tabMinWidth = 871;
        @AttrRes public static final int tabMode = 872;
        @AttrRes public static final int tabPadding = 873;
        @AttrRes public static final int tabPaddingBottom = 874;
        @AttrRes public static final int tabPaddingEnd = 875;
        @AttrRes public static final int tabPaddingStart = 876;
        @AttrRes public static final int tabPaddingTop = 877;
        @AttrRes public static final int tabRippleColor = 878;
        @AttrRes public static final int tabSelectedTextColor = 879;
        @AttrRes public static final int tabStyle = 880;
        @AttrRes public static final int tabTextAppearance = 881;
        @AttrRes public static final int tabTextColor = 882;
        @AttrRes public static final int tabUnboundedRipple = 883;
        @AttrRes public static final int targetId = 884;
        @AttrRes public static final int telltales_tailColor = 885;
        @AttrRes public static final int telltales_tailScale = 886;
        @AttrRes public static final int telltales_velocityMode = 887;
        @AttrRes public static final int textAllCaps = 888;
        @AttrRes public static final int textAppearanceBody1 = 889;
        @AttrRes public static final int textAppearanceBody2 = 890;
        @AttrRes public static final int textAppearanceButton = 891;
        @AttrRes public static final int textAppearanceCaption = 892;
        @AttrRes public static final int textAppearanceHeadline1 = 893;
        @AttrRes public static final int textAppearanceHeadline2 = 894;
        @AttrRes public static final int textAppearanceHeadline3 = 895;
        @AttrRes public static final int textAppearanceHeadline4 = 896;
        @AttrRes public static final int textAppearanceHeadline5 = 897;
        @AttrRes public static final int textAppearanceHeadline6 = 898;
        @AttrRes public static final int textAppearanceLargePopupMenu = 899;
        @AttrRes public static final int textAppearanceLineHeightEnabled = 900;
        @AttrRes public static final int textAppearanceListItem = 901;
        @AttrRes public static final int textAppearanceListItemSecondary = 902;
        @AttrRes public static final int textAppearanceListItemSmall = 903;
        @AttrRes public static final int textAppearanceOverline = 904;
        @AttrRes public static final int textAppearancePopupMenuHeader = 905;
        @AttrRes public static final int textAppearanceSearchResultSubtitle = 906;
        @AttrRes public static final int textAppearanceSearchResultTitle = 907;
        @AttrRes public static final int textAppearanceSmallPopupMenu = 908;
        @AttrRes public static final int textAppearanceSubtitle1 = 909;
        @AttrRes public static final int textAppearanceSubtitle2 = 910;
        @AttrRes public static final int textColorAlertDialogListItem = 911;
        @AttrRes public static final int textColorSearchUrl = 912;
        @AttrRes public static final int textEndPadding = 913;
        @AttrRes public static final int textInputLayoutFocusedRectEnabled = 914;
        @AttrRes public static final int textInputStyle = 915;
        @AttrRes public static final int textLocale = 916;
        @AttrRes public static final int textStartPadding = 917;
        /**
         * Short names such as theme, title, tint, track and values are declared only inside attr.
         * Code outside this class must write them as R2.attr.theme and so on. A static import of
         * two nested classes that share a name would be ambiguous.
         */
        @AttrRes public static final int theme = 918;
        @AttrRes public static final int themeLineHeight = 919;
        @AttrRes public static final int thickness = 920;
        @AttrRes public static final int thumbColor = 921;
        @AttrRes public static final int thumbElevation = 922;
        @AttrRes public static final int thumbRadius = 923;
        @AttrRes public static final int thumbStrokeColor = 924;
        @AttrRes public static final int thumbStrokeWidth = 925;
        @AttrRes public static final int thumbTextPadding = 926;
        @AttrRes public static final int thumbTint = 927;
        @AttrRes public static final int thumbTintMode = 928;
        @AttrRes public static final int tickColor = 929;
        @AttrRes public static final int tickColorActive = 930;
        @AttrRes public static final int tickColorInactive = 931;
        @AttrRes public static final int tickMark = 932;
        @AttrRes public static final int tickMarkTint = 933;
        @AttrRes public static final int tickMarkTintMode = 934;
        @AttrRes public static final int tickVisible = 935;
        @AttrRes public static final int tint = 936;
        @AttrRes public static final int tintMode = 937;
        @AttrRes public static final int title = 938;
        @AttrRes public static final int titleEnabled = 939;
        @AttrRes public static final int titleMargin = 940;
        @AttrRes public static final int titleMarginBottom = 941;
        @AttrRes public static final int titleMarginEnd = 942;
        @AttrRes public static final int titleMarginStart = 943;
        @AttrRes public static final int titleMarginTop = 944;
        @AttrRes public static final int titleMargins = 945;
        @AttrRes public static final int titleTextAppearance = 946;
        @AttrRes public static final int titleTextColor = 947;
        @AttrRes public static final int titleTextStyle = 948;
        @AttrRes public static final int toolbarId = 949;
        @AttrRes public static final int toolbarNavigationButtonStyle = 950;
        @AttrRes public static final int toolbarStyle = 951;
        @AttrRes public static final int tooltipForegroundColor = 952;
        @AttrRes public static final int tooltipFrameBackground = 953;
        @AttrRes public static final int tooltipStyle = 954;
        @AttrRes public static final int tooltipText = 955;
        @AttrRes public static final int touchAnchorId = 956;
        @AttrRes public static final int touchAnchorSide = 957;
        @AttrRes public static final int touchRegionId = 958;
        @AttrRes public static final int track = 959;
        @AttrRes public static final int trackColor = 960;
        @AttrRes public static final int trackColorActive = 961;
        @AttrRes public static final int trackColorInactive = 962;
        @AttrRes public static final int trackCornerRadius = 963;
        @AttrRes public static final int trackHeight = 964;
        @AttrRes public static final int trackThickness = 965;
        @AttrRes public static final int trackTint = 966;
        @AttrRes public static final int trackTintMode = 967;
        @AttrRes public static final int transitionDisable = 968;
        @AttrRes public static final int transitionEasing = 969;
        @AttrRes public static final int transitionFlags = 970;
        @AttrRes public static final int transitionPathRotate = 971;
        @AttrRes public static final int transitionShapeAppearance = 972;
        @AttrRes public static final int triggerId = 973;
        @AttrRes public static final int triggerReceiver = 974;
        @AttrRes public static final int triggerSlack = 975;
        @AttrRes public static final int ttcIndex = 976;
        @AttrRes public static final int typeface = 977;
        @AttrRes public static final int updatesContinuously = 978;
        @AttrRes public static final int useCompatPadding = 979;
        @AttrRes public static final int useMaterialThemeColors = 980;
        @AttrRes public static final int useSimpleSummaryProvider = 981;
        @AttrRes public static final int values = 982;
        @AttrRes public static final int verticalOffset = 983;
        @AttrRes public static final int viewInflaterClass = 984;
        @AttrRes public static final int visibilityMode = 985;
        @AttrRes public static final int voiceIcon = 986;
        @AttrRes public static final int warmth = 987;
        @AttrRes public static final int waveDecay = 988;
        @AttrRes public static final int waveOffset = 989;
        @AttrRes public static final int wavePeriod = 990;
        @AttrRes public static final int waveShape = 991;
        @AttrRes public static final int waveVariesBy = 992;
        @AttrRes public static final int widgetLayout = 993;
        @AttrRes public static final int windowActionBar = 994;
        @AttrRes public static final int windowActionBarOverlay = 995;
        @AttrRes public static final int windowActionModeOverlay = 996;
        @AttrRes public static final int windowFixedHeightMajor = 997;
        @AttrRes public static final int windowFixedHeightMinor = 998;
        @AttrRes public static final int windowFixedWidthMajor = 999;
        @AttrRes public static final int windowFixedWidthMinor = 1000;
        @AttrRes public static final int windowMinWidthMajor = 1001;
        @AttrRes public static final int windowMinWidthMinor = 1002;
        @AttrRes public static final int windowNoTitle = 1003;
        @AttrRes public static final int yearSelectedStyle = 1004;
        @AttrRes public static final int yearStyle = 1005;
        /**
         * yearTodayStyle holds 1006, the largest value in the file. An entry given the next free
         * number, 1007, cannot clash with any existing id. An entry placed by sort order inside
         * the list would instead shift every name after it.
         */
        @AttrRes public static final int yearTodayStyle = 1006;
    }
}
