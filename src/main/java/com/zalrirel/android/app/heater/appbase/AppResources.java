/*
 * Provides integer handles for the app's text resources, grouped in the nested StringRes class.
 * Callers pass them to Android's getString, as the heater controller does for its tilt warning and
 * its firmware update notice. Nothing here runs or changes at run time: every entry is a static
 * final int set to a literal, which Java treats as a compile-time constant and copies into each
 * class that reads it.
 */
package com.zalrirel.android.app.heater.appbase;

/**
 * Declared final and holding only a nested class, it serves purely as a namespace for the
 * StringRes constants; no code here creates or reads an instance of it.
 */
public final class AppResources {

    /**
     * Entries are listed alphabetically by name, and their values rise strictly in that same
     * order, so no two names share a value; keeping both orders when adding an entry makes a clash
     * easy to see. If a value here matches no resource in the built app, the code still compiles,
     * but getString throws Resources.NotFoundException when it is called.
     */
    public static final class StringRes {

        /**
         * Each caller holds a copy of this number from its own compile, so changing a value here
         * has no effect on an already compiled class until it is rebuilt; a value must change
         * together with its resource and all of its readers.
         */
        public static final int abc_action_bar_home_description = 2131427328;
        public static final int abc_action_bar_home_description_format = 2131427329;
        public static final int abc_action_bar_home_subtitle_description_format = 2131427330;
        public static final int abc_action_bar_up_description = 2131427331;
        public static final int abc_action_menu_overflow_description = 2131427332;
        public static final int abc_action_mode_done = 2131427333;
        public static final int abc_activity_chooser_view_see_all = 2131427334;
        public static final int abc_activitychooserview_choose_application = 2131427335;
        public static final int abc_capital_off = 2131427336;
        public static final int abc_capital_on = 2131427337;
        public static final int abc_font_family_body_1_material = 2131427338;
        public static final int abc_font_family_body_2_material = 2131427339;
        public static final int abc_font_family_button_material = 2131427340;
        public static final int abc_font_family_caption_material = 2131427341;
        public static final int abc_font_family_display_1_material = 2131427342;
        public static final int abc_font_family_display_2_material = 2131427343;
        public static final int abc_font_family_display_3_material = 2131427344;
        public static final int abc_font_family_display_4_material = 2131427345;
        public static final int abc_font_family_headline_material = 2131427346;
        public static final int abc_font_family_menu_material = 2131427347;
        public static final int abc_font_family_subhead_material = 2131427348;
        public static final int abc_font_family_title_material = 2131427349;
        public static final int abc_search_hint = 2131427350;
        public static final int abc_searchview_description_clear = 2131427351;
        public static final int abc_searchview_description_query = 2131427352;
        public static final int abc_searchview_description_search = 2131427353;
        public static final int abc_searchview_description_submit = 2131427354;
        public static final int abc_searchview_description_voice = 2131427355;
        public static final int abc_shareactionprovider_share_with = 2131427356;
        public static final int abc_shareactionprovider_share_with_application = 2131427357;
        public static final int abc_toolbar_collapse_description = 2131427358;
        /**
         * Values are consecutive only up to this entry; from here on numbers are skipped
         * (2131427359 is followed by 2131427363), so one entry's value cannot be derived from its
         * neighbour's.
         */
        public static final int about = 2131427359;
        public static final int all = 2131427363;
        public static final int app_name = 2131427364;
        public static final int app_version = 2131427365;
        public static final int attach_log_file = 2131427366;
        public static final int back = 2131427367;
        public static final int bad = 2131427368;
        public static final int basic_info = 2131427369;
        public static final int cancel = 2131427371;
        public static final int choose_device = 2131427372;
        public static final int close = 2131427373;
        public static final int connect_error = 2131427376;
        public static final int connecting = 2131427378;
        public static final int delete = 2131427379;
        public static final int device_compatibility_issue_reduce_security_level = 2131427380;
        public static final int device_compatibility_issue_when_change_password = 2131427381;
        public static final int device_compatibility_issue_when_connect = 2131427382;
        public static final int device_not_connected = 2131427383;
        public static final int device_recognition_error = 2131427384;
        public static final int email_title = 2131427385;
        public static final int empty = 2131427386;
        public static final int fair = 2131427387;
        public static final int feedback = 2131427388;
        public static final int feedback_q1 = 2131427389;
        public static final int firmware_update = 2131427390;
        public static final int firmware_update_fail = 2131427391;
        /**
         * notifyFirmwareUpdate formats this text with the device name as its one argument and
         * shows it through ByteUtils.showMessage, only when DeviceUtils.hasFirmwareUpdate reports
         * an update.
         */
        public static final int firmware_update_notification = 2131427392;
        public static final int firmware_update_percent = 2131427393;
        public static final int firmware_update_success = 2131427394;
        public static final int firmware_update_success_2 = 2131427395;
        public static final int firmware_version = 2131427396;
        public static final int good = 2131427398;
        public static final int heaters = 2131427412;
        public static final int hundred_percent = 2131427413;
        public static final int indicator_led = 2131427414;
        public static final int input_please = 2131427415;
        public static final int int_value = 2131427416;
        public static final int mail_to = 2131427417;
        public static final int name_change = 2131427420;
        public static final int name_change_error = 2131427421;
        public static final int name_change_error_invalid_name = 2131427422;
        public static final int name_change_hint = 2131427423;
        public static final int name_change_success = 2131427424;
        public static final int name_too_long = 2131427425;
        public static final int name_too_short = 2131427426;
        public static final int no = 2131427427;
        public static final int no_available_devices = 2131427428;
        public static final int no_connected_devices = 2131427429;
        public static final int no_email_client = 2131427430;
        public static final int no_operable_devices = 2131427433;
        public static final int ok = 2131427434;
        public static final int password = 2131427436;
        public static final int password_change = 2131427437;
        public static final int password_change_error = 2131427438;
        public static final int password_change_error_partial = 2131427439;
        public static final int password_change_success = 2131427440;
        public static final int password_create = 2131427441;
        public static final int password_create_error = 2131427442;
        public static final int password_create_error_partial = 2131427443;
        public static final int password_current_hint = 2131427444;
        public static final int password_digits = 2131427445;
        public static final int password_hint = 2131427446;
        public static final int password_invalid = 2131427447;
        public static final int password_mismatch = 2131427448;
        public static final int password_new_confirm_hint = 2131427449;
        public static final int password_new_hint = 2131427450;
        public static final int password_too_long = 2131427451;
        public static final int password_too_short = 2131427452;
        public static final int password_verify = 2131427453;
        public static final int password_verify_error = 2131427454;
        public static final int password_wrong = 2131427455;
        public static final int percent = 2131427456;
        public static final int percent_value = 2131427457;
        public static final int power_heater_on_first = 2131427458;
        public static final int preset = 2131427462;
        public static final int problem_description = 2131427465;
        public static final int prompt_reproduce_issue = 2131427466;
        public static final int prompt_send_feedback = 2131427467;
        public static final int recover_security_level = 2131427468;
        public static final int recover_security_level_done = 2131427469;
        public static final int save = 2131427470;
        public static final int search_menu_title = 2131427472;
        public static final int send = 2131427473;
        public static final int settings = 2131427474;
        public static final int signal = 2131427476;
        public static final int start_capturing_log = 2131427479;
        public static final int start_sending_feedback = 2131427481;
        public static final int status_bar_notification_info_overflow = 2131427482;
        public static final int stop_capturing_log = 2131427483;
        public static final int tilt_sensitivity = 2131427484;
        public static final int tilt_sensitivity_current_value = 2131427485;
        public static final int tilt_sensitivity_notice = 2131427486;
        public static final int tilt_sensitivity_set_error = 2131427487;
        /**
         * TiltWarningState loads this text as the dialog body under the key.content argument, with
         * the device name as the dialog title.
         */
        public static final int tilt_warning = 2131427488;
        public static final int timer = 2131427489;
        public static final int timer_value = 2131427490;
        public static final int timer_value_wrong = 2131427491;
        public static final int update = 2131427494;
        public static final int updating = 2131427495;
        public static final int waiting = 2131427496;
        public static final int yes = 2131427499;
        /**
         * This is the last and highest value, so a new entry that sorts after zero_percent goes
         * below it with a larger value.
         */
        public static final int zero_percent = 2131427500;
    }
}
