package com.android.databinding.library;

public final class R {
    private R() {
    }

    public static final class styleable {
        private styleable() {}

        public static final int[] FontFamily = { com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderAuthority, com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderCerts, com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderFetchStrategy, com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderFetchTimeout, com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderPackage, com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderQuery };
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFetchStrategy = 2;
        public static final int FontFamily_fontProviderFetchTimeout = 3;
        public static final int FontFamily_fontProviderPackage = 4;
        public static final int FontFamily_fontProviderQuery = 5;
        public static final int[] FontFamilyFont = { android.R.attr.font, android.R.attr.fontWeight, android.R.attr.fontStyle, android.R.attr.ttcIndex, android.R.attr.fontVariationSettings, com.norralix.pdfscannerfree.camscanner.R.attr.font, com.norralix.pdfscannerfree.camscanner.R.attr.fontStyle, com.norralix.pdfscannerfree.camscanner.R.attr.fontVariationSettings, com.norralix.pdfscannerfree.camscanner.R.attr.fontWeight, com.norralix.pdfscannerfree.camscanner.R.attr.ttcIndex };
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
    }

    public static final class style {
        private style() {}

        public static final int TextAppearance_Compat_Notification = com.norralix.pdfscannerfree.camscanner.R.style.TextAppearance_Compat_Notification;
        public static final int TextAppearance_Compat_Notification_Info = com.norralix.pdfscannerfree.camscanner.R.style.TextAppearance_Compat_Notification_Info;
        public static final int TextAppearance_Compat_Notification_Line2 = com.norralix.pdfscannerfree.camscanner.R.style.TextAppearance_Compat_Notification_Line2;
        public static final int TextAppearance_Compat_Notification_Time = com.norralix.pdfscannerfree.camscanner.R.style.TextAppearance_Compat_Notification_Time;
        public static final int TextAppearance_Compat_Notification_Title = com.norralix.pdfscannerfree.camscanner.R.style.TextAppearance_Compat_Notification_Title;
        public static final int Widget_Compat_NotificationActionContainer = com.norralix.pdfscannerfree.camscanner.R.style.Widget_Compat_NotificationActionContainer;
        public static final int Widget_Compat_NotificationActionText = com.norralix.pdfscannerfree.camscanner.R.style.Widget_Compat_NotificationActionText;
    }

    public static final class string {
        private string() {}

        public static final int status_bar_notification_info_overflow = com.norralix.pdfscannerfree.camscanner.R.string.status_bar_notification_info_overflow;
    }

    public static final class layout {
        private layout() {}

        public static final int notification_action = com.norralix.pdfscannerfree.camscanner.R.layout.notification_action;
        public static final int notification_action_tombstone = com.norralix.pdfscannerfree.camscanner.R.layout.notification_action_tombstone;
        public static final int notification_template_custom_big = com.norralix.pdfscannerfree.camscanner.R.layout.notification_template_custom_big;
        public static final int notification_template_icon_group = com.norralix.pdfscannerfree.camscanner.R.layout.notification_template_icon_group;
        public static final int notification_template_part_chronometer = com.norralix.pdfscannerfree.camscanner.R.layout.notification_template_part_chronometer;
        public static final int notification_template_part_time = com.norralix.pdfscannerfree.camscanner.R.layout.notification_template_part_time;
    }

    public static final class integer {
        private integer() {}

        public static final int status_bar_notification_info_maxnum = com.norralix.pdfscannerfree.camscanner.R.integer.status_bar_notification_info_maxnum;
    }

    public static final class id {
        private id() {}

        public static final int chronometer = com.norralix.pdfscannerfree.camscanner.R.id.chronometer;
        public static final int forever = com.norralix.pdfscannerfree.camscanner.R.id.forever;
        public static final int italic = com.norralix.pdfscannerfree.camscanner.R.id.italic;
        public static final int action_divider = com.norralix.pdfscannerfree.camscanner.R.id.action_divider;
        public static final int async = com.norralix.pdfscannerfree.camscanner.R.id.async;
        public static final int blocking = com.norralix.pdfscannerfree.camscanner.R.id.blocking;
        public static final int icon_group = com.norralix.pdfscannerfree.camscanner.R.id.icon_group;
        public static final int info = com.norralix.pdfscannerfree.camscanner.R.id.info;
        public static final int line3 = com.norralix.pdfscannerfree.camscanner.R.id.line3;
        public static final int normal = com.norralix.pdfscannerfree.camscanner.R.id.normal;
        public static final int text2 = com.norralix.pdfscannerfree.camscanner.R.id.text2;
        public static final int time = com.norralix.pdfscannerfree.camscanner.R.id.time;
        public static final int title = com.norralix.pdfscannerfree.camscanner.R.id.title;
        public static final int text = com.norralix.pdfscannerfree.camscanner.R.id.text;
        public static final int action_image = com.norralix.pdfscannerfree.camscanner.R.id.action_image;
        public static final int line1 = com.norralix.pdfscannerfree.camscanner.R.id.line1;
        public static final int right_icon = com.norralix.pdfscannerfree.camscanner.R.id.right_icon;
        public static final int action_text = com.norralix.pdfscannerfree.camscanner.R.id.action_text;
        public static final int icon = com.norralix.pdfscannerfree.camscanner.R.id.icon;
        public static final int actions = com.norralix.pdfscannerfree.camscanner.R.id.actions;
        public static final int right_side = com.norralix.pdfscannerfree.camscanner.R.id.right_side;
        public static final int notification_background = com.norralix.pdfscannerfree.camscanner.R.id.notification_background;
        public static final int notification_main_column = com.norralix.pdfscannerfree.camscanner.R.id.notification_main_column;
        public static final int notification_main_column_container = com.norralix.pdfscannerfree.camscanner.R.id.notification_main_column_container;
        public static final int action_container = com.norralix.pdfscannerfree.camscanner.R.id.action_container;

        public static final int dataBinding;
        static {
            dataBinding = com.norralix.pdfscannerfree.camscanner.R.id.dataBinding;
        }
    }

    public static final class drawable {
        private drawable() {}

        public static final int notification_action_background = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_action_background;
        public static final int notification_bg = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_bg;
        public static final int notification_bg_low = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_bg_low;
        public static final int notification_bg_low_normal = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_bg_low_normal;
        public static final int notification_bg_low_pressed = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_bg_low_pressed;
        public static final int notification_bg_normal = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_bg_normal;
        public static final int notification_bg_normal_pressed = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_bg_normal_pressed;
        public static final int notification_icon_background = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_icon_background;
        public static final int notification_template_icon_bg = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_template_icon_bg;
        public static final int notification_template_icon_low_bg = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_template_icon_low_bg;
        public static final int notification_tile_bg = com.norralix.pdfscannerfree.camscanner.R.drawable.notification_tile_bg;
        public static final int notify_panel_notification_icon_bg = com.norralix.pdfscannerfree.camscanner.R.drawable.notify_panel_notification_icon_bg;
    }

    public static final class dimen {
        private dimen() {}

        public static final int notification_action_icon_size = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_action_icon_size;
        public static final int notification_action_text_size = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_action_text_size;
        public static final int notification_big_circle_margin = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_big_circle_margin;
        public static final int notification_content_margin_start = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_content_margin_start;
        public static final int notification_large_icon_height = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_large_icon_height;
        public static final int notification_large_icon_width = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_large_icon_width;
        public static final int notification_main_column_padding_top = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_main_column_padding_top;
        public static final int notification_media_narrow_margin = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_media_narrow_margin;
        public static final int notification_right_icon_size = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_right_icon_size;
        public static final int notification_right_side_padding_top = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_right_side_padding_top;
        public static final int notification_small_icon_background_padding = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_small_icon_background_padding;
        public static final int notification_small_icon_size_as_large = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_small_icon_size_as_large;
        public static final int notification_subtext_size = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_subtext_size;
        public static final int notification_top_pad = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_top_pad;
        public static final int notification_top_pad_large_text = com.norralix.pdfscannerfree.camscanner.R.dimen.notification_top_pad_large_text;
        public static final int compat_button_inset_horizontal_material = com.norralix.pdfscannerfree.camscanner.R.dimen.compat_button_inset_horizontal_material;
        public static final int compat_button_inset_vertical_material = com.norralix.pdfscannerfree.camscanner.R.dimen.compat_button_inset_vertical_material;
        public static final int compat_button_padding_horizontal_material = com.norralix.pdfscannerfree.camscanner.R.dimen.compat_button_padding_horizontal_material;
        public static final int compat_button_padding_vertical_material = com.norralix.pdfscannerfree.camscanner.R.dimen.compat_button_padding_vertical_material;
        public static final int compat_control_corner_material = com.norralix.pdfscannerfree.camscanner.R.dimen.compat_control_corner_material;
    }

    public static final class color {
        private color() {}

        public static final int notification_action_color_filter = com.norralix.pdfscannerfree.camscanner.R.color.notification_action_color_filter;
        public static final int notification_icon_bg_color = com.norralix.pdfscannerfree.camscanner.R.color.notification_icon_bg_color;
        public static final int ripple_material_light = com.norralix.pdfscannerfree.camscanner.R.color.ripple_material_light;
        public static final int secondary_text_default_material_light = com.norralix.pdfscannerfree.camscanner.R.color.secondary_text_default_material_light;
    }

    public static final class bool {
        private bool() {}

        public static final int abc_action_bar_embed_tabs = com.norralix.pdfscannerfree.camscanner.R.bool.abc_action_bar_embed_tabs;
    }

    public static final class attr {
        private attr() {}

        public static final int font = com.norralix.pdfscannerfree.camscanner.R.attr.font;
        public static final int fontProviderAuthority = com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderAuthority;
        public static final int fontProviderCerts = com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderCerts;
        public static final int fontProviderFetchStrategy = com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderFetchStrategy;
        public static final int fontProviderFetchTimeout = com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderFetchTimeout;
        public static final int fontProviderPackage = com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderPackage;
        public static final int fontProviderQuery = com.norralix.pdfscannerfree.camscanner.R.attr.fontProviderQuery;
        public static final int fontStyle = com.norralix.pdfscannerfree.camscanner.R.attr.fontStyle;
        public static final int fontWeight = com.norralix.pdfscannerfree.camscanner.R.attr.fontWeight;
    }
}
