package com.zoho.search.android.handler;

public final class R {
    private R() {
    }

    public static final class attr {
        public static final int font = 2130969556;
        public static final int fontProviderAuthority = 2130969560;
        public static final int fontProviderCerts = 2130969561;
        public static final int fontProviderFetchStrategy = 2130969562;
        public static final int fontProviderFetchTimeout = 2130969563;
        public static final int fontProviderPackage = 2130969564;
        public static final int fontProviderQuery = 2130969565;
        public static final int fontStyle = 2130969567;
        public static final int fontWeight = 2130969570;

        private attr() {
        }
    }

    public static final class bool {
        public static final int abc_action_bar_embed_tabs = 2131034112;

        private bool() {
        }
    }

    public static final class color {
        public static final int notification_action_color_filter = 2131101857;
        public static final int notification_icon_bg_color = 2131101860;
        public static final int notification_material_background_media_default_color = 2131101862;
        public static final int primary_text_default_material_dark = 2131101917;
        public static final int ripple_material_light = 2131101959;
        public static final int secondary_text_default_material_dark = 2131102023;
        public static final int secondary_text_default_material_light = 2131102024;

        private color() {
        }
    }

    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165337;
        public static final int compat_button_inset_vertical_material = 2131165338;
        public static final int compat_button_padding_horizontal_material = 2131165339;
        public static final int compat_button_padding_vertical_material = 2131165340;
        public static final int compat_control_corner_material = 2131165341;
        public static final int notification_action_icon_size = 2131166015;
        public static final int notification_action_text_size = 2131166016;
        public static final int notification_big_circle_margin = 2131166017;
        public static final int notification_content_margin_start = 2131166018;
        public static final int notification_large_icon_height = 2131166019;
        public static final int notification_large_icon_width = 2131166020;
        public static final int notification_main_column_padding_top = 2131166021;
        public static final int notification_media_narrow_margin = 2131166022;
        public static final int notification_right_icon_size = 2131166023;
        public static final int notification_right_side_padding_top = 2131166024;
        public static final int notification_small_icon_background_padding = 2131166025;
        public static final int notification_small_icon_size_as_large = 2131166026;
        public static final int notification_subtext_size = 2131166027;
        public static final int notification_top_pad = 2131166028;
        public static final int notification_top_pad_large_text = 2131166029;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int notification_action_background = 2131232215;
        public static final int notification_bg = 2131232217;
        public static final int notification_bg_low = 2131232218;
        public static final int notification_bg_low_normal = 2131232219;
        public static final int notification_bg_low_pressed = 2131232220;
        public static final int notification_bg_normal = 2131232221;
        public static final int notification_bg_normal_pressed = 2131232222;
        public static final int notification_icon_background = 2131232223;
        public static final int notification_template_icon_bg = 2131232225;
        public static final int notification_template_icon_low_bg = 2131232226;
        public static final int notification_tile_bg = 2131232227;
        public static final int notify_panel_notification_icon_bg = 2131232228;

        private drawable() {
        }
    }

    public static final class id {
        public static final int action0 = 2131361865;
        public static final int action_container = 2131361894;
        public static final int action_divider = 2131361907;
        public static final int action_image = 2131361915;
        public static final int action_text = 2131361942;
        public static final int actions = 2131361954;
        public static final int async = 2131362128;
        public static final int blocking = 2131362253;
        public static final int cancel_action = 2131362428;
        public static final int chronometer = 2131362636;
        public static final int end_padder = 2131363332;
        public static final int forever = 2131363606;
        public static final int icon = 2131363839;
        public static final int icon_group = 2131363843;
        public static final int info = 2131363917;
        public static final int italic = 2131363977;
        public static final int line1 = 2131364036;
        public static final int line3 = 2131364037;
        public static final int media_actions = 2131364156;
        public static final int normal = 2131364462;
        public static final int notification_background = 2131364471;
        public static final int notification_main_column = 2131364477;
        public static final int notification_main_column_container = 2131364478;
        public static final int right_icon = 2131365159;
        public static final int right_side = 2131365161;
        public static final int status_bar_latest_event_content = 2131365681;
        public static final int text = 2131365815;
        public static final int text2 = 2131365817;
        public static final int time = 2131365900;
        public static final int title = 2131365926;

        private id() {
        }
    }

    public static final class integer {
        public static final int cancel_button_image_alpha = 2131427332;
        public static final int status_bar_notification_info_maxnum = 2131427389;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131559020;
        public static final int notification_action_tombstone = 2131559021;
        public static final int notification_media_action = 2131559023;
        public static final int notification_media_cancel_action = 2131559024;
        public static final int notification_template_big_media = 2131559025;
        public static final int notification_template_big_media_custom = 2131559026;
        public static final int notification_template_big_media_narrow = 2131559027;
        public static final int notification_template_big_media_narrow_custom = 2131559028;
        public static final int notification_template_custom_big = 2131559029;
        public static final int notification_template_icon_group = 2131559030;
        public static final int notification_template_lines_media = 2131559031;
        public static final int notification_template_media = 2131559032;
        public static final int notification_template_media_custom = 2131559033;
        public static final int notification_template_part_chronometer = 2131559034;
        public static final int notification_template_part_time = 2131559035;

        private layout() {
        }
    }

    public static final class string {
        public static final int searchhandler_no_store_msg = 2131955549;
        public static final int searchhandler_search_error_msg = 2131955550;
        public static final int status_bar_notification_info_overflow = 2131955725;

        private string() {
        }
    }

    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132017742;
        public static final int TextAppearance_Compat_Notification_Info = 2132017743;
        public static final int TextAppearance_Compat_Notification_Info_Media = 2132017744;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132017745;
        public static final int TextAppearance_Compat_Notification_Line2_Media = 2132017746;
        public static final int TextAppearance_Compat_Notification_Media = 2132017747;
        public static final int TextAppearance_Compat_Notification_Time = 2132017748;
        public static final int TextAppearance_Compat_Notification_Time_Media = 2132017749;
        public static final int TextAppearance_Compat_Notification_Title = 2132017750;
        public static final int TextAppearance_Compat_Notification_Title_Media = 2132017751;
        public static final int Widget_Compat_NotificationActionContainer = 2132018117;
        public static final int Widget_Compat_NotificationActionText = 2132018118;

        private style() {
        }
    }

    public static final class styleable {
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int FontFamily_fontProviderSystemFontFamily = 6;
        public static final int[] FontFamily = {
                R.attr.fontProviderAuthority,
                R.attr.fontProviderCerts,
                R.attr.fontProviderFetchStrategy,
                R.attr.fontProviderFetchTimeout,
                R.attr.fontProviderPackage,
                R.attr.fontProviderQuery,
                2130969566
        };
        public static final int[] FontFamilyFont = {
                android.R.attr.font,
                android.R.attr.fontWeight,
                android.R.attr.fontStyle,
                android.R.attr.ttcIndex,
                android.R.attr.fontVariationSettings,
                R.attr.font,
                R.attr.fontStyle,
                2130969569,
                R.attr.fontWeight,
                2130970466
        };

        private styleable() {
        }
    }
}
