package com.galvofen.autoresponder;

public final class R {

    private R() {}

    public static final class id {
        public static int btnStudying          = 2131230836;
        public static int btnMeeting           = 2131230829;
        public static int btnSleeping          = 2131230835;
        public static int btnDriving           = 2131230828;
        public static int btn30min             = 2131230826;
        public static int btn1hour             = 2131230824;
        public static int btn2hour             = 2131230825;
        public static int btn4hour             = 2131230827;
        public static int btnSetCustomTimer    = 2131230833;
        public static int tvCurrentStatus      = 2131231263;
        public static int tvTimerCountdown     = 2131231266;
        public static int tvDndStatus          = 2131231264;
        public static int tvMissingPermissions = 2131231265;
        public static int btnSettingsHeader    = 2131230834;
        public static int switchAutoReply      = 2131231209;
        public static int switchTimer          = 2131231212;
        public static int switchDndSync        = 2131231210;
        public static int switchDrivingDetection = 2131231211;
        public static int cardTimer            = 2131230841;
        public static int layoutTimerOptions   = 2131230984;
        public static int layoutCustomTimer    = 2131230983;
        public static int etCustomTimer        = 2131230922;
        public static int etMessage            = 2131230923;
        public static int tilMessage           = 2131231245;
        public static int btnSaveMessage       = 2131230832;
        public static int btnResetMessage      = 2131230830;
        public static int btnResetSettings     = 2131230831;
        public static int statusIndicator      = 2131231203;
        public static int bannerPermissions    = 2131230812;
        public static int widgetStudying       = 2131231287;
        public static int widgetMeeting        = 2131231285;
        public static int widgetSleeping       = 2131231286;
        public static int widgetDriving        = 2131231284;
        public static int notifTitle           = 2131231078;
        public static int notifSubtitle        = 2131231076;
        public static int notifDriving         = 2131231072;
        public static int notifMeeting         = 2131231073;
        public static int notifSleeping        = 2131231074;
        public static int notifStudying        = 2131231075;
        // Settings slider IDs
        public static int sliderCooldown       = 2131231177;
        public static int sliderUrgentWindow   = 2131231178;
        public static int tvCooldownValue      = 2131231262;
        public static int tvUrgentValue        = 2131231267;
        // Status picker row IDs
        public static int rowStudying          = 2131231138;
        public static int rowMeeting           = 2131231136;
        public static int rowSleeping          = 2131231137;
        public static int rowDriving           = 2131231135;
        // Notification expanded IDs
        public static int notifTitleExpanded   = 2131231079;
        public static int notifSubtitleExpanded = 2131231077;
        // Action menu
        public static int action_settings       = 2131230787;

        private id() {}
    }

    public static final class layout {
        public static int activity_main         = 2131427356;
        public static int activity_settings     = 2131427357;
        public static int widget_status         = 2131427458;
        public static int notification_status_collapsed = 2131427432;
        public static int notification_status_expanded  = 2131427433;
        public static int activity_status_picker = 2131427358;

        private layout() {}
    }

    public static final class string {
        public static int app_name              = 2131755038;
        public static int app_full_name         = 2131755037;
        public static int settings_title        = 2131755214;
        public static int status_active         = 2131755217;
        public static int status_inactive       = 2131755220;
        public static int status_studying       = 2131755223;
        public static int status_meeting        = 2131755221;
        public static int status_sleeping       = 2131755222;
        public static int status_driving        = 2131755219;
        public static int permission_rationale_title   = 2131755205;
        public static int permission_rationale_message = 2131755204;
        public static int btn_reset             = 2131755046;
        public static int btn_save              = 2131755047;
        public static int toggle_label          = 2131755228;
        public static int action_settings       = 2131755035;

        private string() {}
    }

    public static final class drawable {
        public static int bg_card_inner         = 2131165309;
        public static int bg_chip               = 2131165310;
        public static int bg_active_badge       = 2131165305;
        public static int bg_timer_button       = 2131165325;
        public static int bg_status_button      = 2131165324;
        public static int bg_warning_banner     = 2131165327;
        public static int bg_info_card          = 2131165321;
        public static int bg_app                = 2131165306;
        public static int bg_glass_card         = 2131165315;
        public static int bg_status             = 2131165323;
        public static int bg_countdown          = 2131165311;
        public static int bg_toggle             = 2131165326;
        public static int bg_gradient_line      = 2131165319;
        public static int bg_gradient_button    = 2131165318;
        public static int bg_dot_teal           = 2131165314;
        public static int bg_dot_pink           = 2131165312;
        public static int bg_dot_purple         = 2131165313;
        public static int bg_icon_button        = 2131165320;
        public static int bg_glow_top           = 2131165317;
        public static int bg_button_primary     = 2131165307;
        public static int bg_button_secondary   = 2131165308;
        public static int widget_background     = 2131165461;
        public static int widget_button_bg      = 2131165462;
        public static int widget_button_bg_active = 2131165463;
        public static int bg_glow_accent        = 2131165316;
        public static int bg_separator          = 2131165322;
        public static int ic_notification       = 2131165382;
        public static int ic_urgent             = 2131165384;
        public static int gradient_button       = 2131165362;
        public static int ic_launcher_foreground = 2131165374;

        private drawable() {}
    }

    public static final class mipmap {
        public static int ic_launcher       = 2131623936;
        public static int ic_launcher_round = 2131623937;

        private mipmap() {}
    }

    public static final class anim {
        public static int fade_slide_up = 2130771996;
        public static int scale_press   = 2130772013;

        private anim() {}
    }

    public static final class color {
        public static int white            = 2131034956;
        public static int black            = 2131034145;
        public static int transparent      = 2131034953;
        // Primary
        public static int colorPrimary         = 2131034164;
        public static int colorPrimaryVariant  = 2131034165;
        public static int colorSecondary       = 2131034166;
        public static int colorSecondaryVariant= 2131034167;
        public static int colorOnPrimary       = 2131034162;
        public static int colorOnSecondary     = 2131034163;
        public static int purple_200 = 2131034933;
        public static int purple_500 = 2131034934;
        public static int purple_700 = 2131034935;
        public static int teal_200   = 2131034949;
        public static int teal_700   = 2131034950;
        public static int teal       = 2131034948;
        public static int purple     = 2131034932;
        // Card / surface
        public static int card_glass  = 2131034157;
        public static int card_border = 2131034156;
        // Backgrounds
        public static int color_background   = 2131034177;
        public static int color_surface      = 2131034198;
        public static int color_bg_card      = 2131034178;
        public static int color_bg_card2     = 2131034179;
        public static int color_bg_card_glass= 2131034180;
        public static int color_bg_card_inner= 2131034181;
        public static int color_bg_dark      = 2131034182;
        public static int color_bg_elevated  = 2131034183;
        public static int color_bg_shimmer   = 2131034184;
        // Accents
        public static int color_accent_blue        = 2131034168;
        public static int color_accent_teal        = 2131034174;
        public static int color_accent_teal_dim    = 2131034175;
        public static int color_accent_purple      = 2131034172;
        public static int color_accent_purple_light= 2131034173;
        public static int color_accent_pink        = 2131034171;
        public static int color_accent_cyan        = 2131034169;
        public static int color_accent_orange      = 2131034170;
        // Text
        public static int color_text_primary   = 2131034205;
        public static int color_text_secondary = 2131034206;
        public static int color_text_hint      = 2131034204;
        public static int color_text_disabled  = 2131034203;
        // State
        public static int color_active   = 2131034176;
        public static int color_inactive = 2131034191;
        public static int color_warning  = 2131034208;
        public static int color_warning_bg  = 2131034209;
        public static int color_warning_text= 2131034210;
        public static int color_info     = 2131034192;
        public static int color_info_bg  = 2131034193;
        public static int color_info_text= 2131034194;
        public static int color_urgent   = 2131034207;
        // Chips / misc
        public static int color_chip    = 2131034185;
        public static int color_chip_bg = 2131034186;
        public static int color_divider  = 2131034187;
        public static int color_stroke   = 2131034196;
        public static int color_stroke_subtle = 2131034197;
        public static int color_ripple   = 2131034195;
        // Glow
        public static int color_glow_teal   = 2131034190;
        public static int color_glow_purple = 2131034189;
        public static int color_glow_pink   = 2131034188;
        // Switch
        public static int color_switch_thumb_off = 2131034199;
        public static int color_switch_thumb_on  = 2131034200;
        public static int color_switch_track_off = 2131034201;
        public static int color_switch_track_on  = 2131034202;

        private color() {}
    }

    public static final class style {
        public static int AppTheme          = 2131820559;
        public static int AppDialogTheme    = 2131820555;
        public static int AppSwitch         = 2131820557;
        public static int AppStatusPickerRow= 2131820556;
        public static int AppTextInputLayout= 2131820558;

        private style() {}
    }

    public static final class menu {
        public static int main_menu = 2131558400;

        private menu() {}
    }

    public static final class xml {
        public static int status_widget_info = 2131951616;

        private xml() {}
    }
}
