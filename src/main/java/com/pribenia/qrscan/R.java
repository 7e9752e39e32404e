package com.pribenia.qrscan;

public final class R {
    public static final class attr {
        public static final int buttonSize = 2130772284;
        public static final int circleCrop = 2130772237;
        public static final int colorScheme = 2130772285;
        public static final int imageAspectRatio = 2130772236;
        public static final int imageAspectRatioAdjust = 2130772235;
        public static final int scopeUris = 2130772286;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2131492997;
        public static final int common_google_signin_btn_text_dark_default = 2131492905;
        public static final int common_google_signin_btn_text_dark_disabled = 2131492906;
        public static final int common_google_signin_btn_text_dark_focused = 2131492907;
        public static final int common_google_signin_btn_text_dark_pressed = 2131492908;
        public static final int common_google_signin_btn_text_light = 2131492998;
        public static final int common_google_signin_btn_text_light_default = 2131492909;
        public static final int common_google_signin_btn_text_light_disabled = 2131492910;
        public static final int common_google_signin_btn_text_light_focused = 2131492911;
        public static final int common_google_signin_btn_text_light_pressed = 2131492912;
        public static final int common_google_signin_btn_tint = 2131492999;
    }

    public static final class drawable {
        public static final int common_full_open_on_phone = 2130837591;
        public static final int common_google_signin_btn_icon_dark = 2130837592;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837593;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837594;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837595;
        public static final int common_google_signin_btn_icon_disabled = 2130837596;
        public static final int common_google_signin_btn_icon_light = 2130837597;
        public static final int common_google_signin_btn_icon_light_focused = 2130837598;
        public static final int common_google_signin_btn_icon_light_normal = 2130837599;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837600;
        public static final int common_google_signin_btn_text_dark = 2130837601;
        public static final int common_google_signin_btn_text_dark_focused = 2130837602;
        public static final int common_google_signin_btn_text_dark_normal = 2130837603;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837604;
        public static final int common_google_signin_btn_text_disabled = 2130837605;
        public static final int common_google_signin_btn_text_light = 2130837606;
        public static final int common_google_signin_btn_text_light_focused = 2130837607;
        public static final int common_google_signin_btn_text_light_normal = 2130837608;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837609;
        public static final int googleg_disabled_color_18 = 2130837620;
        public static final int googleg_standard_color_18 = 2130837621;
    }

    public static final class id {
        public static final int adjust_height = 2131624041;
        public static final int adjust_width = 2131624042;
        public static final int auto = 2131624016;
        public static final int button = 2131623940;
        public static final int center = 2131624018;
        public static final int dark = 2131624057;
        public static final int icon_only = 2131624054;
        public static final int light = 2131624058;
        public static final int none = 2131623998;
        public static final int normal = 2131623994;
        public static final int preview = 2131624136;
        public static final int radio = 2131624090;
        public static final int standard = 2131624055;
        public static final int text = 2131623975;
        public static final int text2 = 2131623976;
        public static final int wide = 2131624056;
        public static final int wrap_content = 2131624015;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131427335;
    }

    public static final class layout {
        public static final int fragment_barcode = 2130968633;
    }

    public static final class string {
        public static final int common_google_play_services_enable_button = 2131165201;
        public static final int common_google_play_services_enable_text = 2131165202;
        public static final int common_google_play_services_enable_title = 2131165203;
        public static final int common_google_play_services_install_button = 2131165204;
        public static final int common_google_play_services_install_text = 2131165205;
        public static final int common_google_play_services_install_title = 2131165206;
        public static final int common_google_play_services_notification_channel_name = 2131165207;
        public static final int common_google_play_services_notification_ticker = 2131165208;
        public static final int common_google_play_services_unknown_issue = 2131165209;
        public static final int common_google_play_services_unsupported_text = 2131165210;
        public static final int common_google_play_services_update_button = 2131165211;
        public static final int common_google_play_services_update_text = 2131165212;
        public static final int common_google_play_services_update_title = 2131165213;
        public static final int common_google_play_services_updating_text = 2131165214;
        public static final int common_google_play_services_wear_update_text = 2131165215;
        public static final int common_open_on_phone = 2131165216;
        public static final int common_signin_button_text = 2131165217;
        public static final int common_signin_button_text_long = 2131165218;
        public static final int fcm_fallback_notification_channel_label = 2131165219;
    }

    public static final class styleable {
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
        public static final int[] LoadingImageView = {2130772235, 2130772236, 2130772237};
        public static final int[] SignInButton = {2130772284, 2130772285, 2130772286};
    }
}
