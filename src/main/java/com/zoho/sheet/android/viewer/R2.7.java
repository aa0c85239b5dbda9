package com.zoho.sheet.android.viewer;

import androidx.annotation.DimenRes;

/**
 * Every field here is a static final int set from a literal, so each is a compile-time constant.
 * That lets the values appear in switch case labels and annotation elements, where ordinary fields
 * are not allowed. It also means javac copies the literal into each class that reads it, so a
 * changed value only reaches callers that are recompiled.
 */
public final class R2 {
  
  public static final class color {

    /**
     * Values rise by exactly one per line in name order, from 971 here to 1282 at the end of this
     * class, which is 312 constants. The ten upper-case names come first (971 to 980) because
     * upper-case letters sort before lower-case ones, so the lower-case run starts at 981.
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
       * The abc_ names start at 1002, straight after the single- and two-character names. In name
       * order an underscore or longer name comes after the shorter prefix it extends, so all of
       * these follow the bare single-letter entry.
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
      /**
       * Names that differ only in letter case or suffix, such as accentDark and
       * accent_light_38_percent, are ordered by character code. An upper-case letter inside a name
       * sorts before '_' and before lower-case letters, which is why the camel-case accent entries
       * come ahead of the underscore ones.
       */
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
       * colorAccent, colorPrimary and their variants sit before color_scales_text_label_color for
       * the same reason. The upper-case letter after "color" sorts ahead of '_'.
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
      /**
       * This name is used exactly as it stands. Its value, 1273, comes only from its place in name
       * order after f at 1272.
       */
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
       * This is the highest colour value, 1282. No two constants in this file share a value. A
       * duplicate would still compile, but a switch that used both as case labels would fail with
       * a duplicate-label error.
       */
      @androidx.annotation.ColorRes public static final int fb_syntax_def_text_color=1282;
    }

    public static final class dimen {

    /**
     * Each value here is one higher than the field before it. A new entry placed by name would
     * need every later value shifted to keep that step of one.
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
     * The zs_dp_ values run 2295, 2296, 2297, 2298 for suffixes 16, 18, 20 and 22, then 2299 for
     * suffix 8. Code that needs them in size order cannot rely on their numeric values.
     */
    @DimenRes
  public static final int zs_dp_16=2295;
  

    @DimenRes
  public static final int zs_dp_18=2296;
  

    @DimenRes
  public static final int zs_dp_20=2297;
  

    @DimenRes
  public static final int zs_dp_22=2298;
  

    /**
     * zs_dp_8 gets the last value, 2299, after zs_dp_22 at 2298. Names are ordered character by
     * character, and '8' sorts after '2', so numeric suffixes do not sort by size.
     */
    @DimenRes
  public static final int zs_dp_8=2299;
  
    }
  
}
