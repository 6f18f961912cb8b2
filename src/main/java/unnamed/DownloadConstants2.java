/*
 * Holds only constants for a download flow: string keys for bundles, JSON or stored preferences,
 * millisecond durations, numeric codes, and two source-only annotation types. There is no state or
 * behavior. Since every field is a static final primitive or string literal, Java copies the
 * values into calling code at compile time, so callers must be rebuilt to see a changed value.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class DownloadConstants2 {

    public static final String POSITION_KEY = "position";
    public static final String LOG_EXTRA_KEY = "log_extra";
    public static final String IS_ENABLE_BACKDIALOG_KEY = "is_enable_backdialog";
    public static final String AD_ID_KEY = "ad_id";
    public static final String PACKAGE_NAME_KEY = "package_name";
    public static final String FORCE_UPDATE_KEY = "force_update";
    public static final String NOTIFICATION_JUMP_URL_KEY = "notification_jump_url";
    public static final String EXTRA_JSON_KEY = "extra_json";
    public static final String SHOW_TOAST_KEY = "show_toast";
    public static final String BUSINESS_TYPE_KEY = "business_type";
    public static final int MAX_RETRY_COUNT = 200;
    /**
     * Computed in int arithmetic and then widened to long: 5 * 60 * 1000 = 300,000 ms, which is
     * five minutes.
     */
    public static final long DEFAULT_TIMEOUT_MS = 5 * 60 * 1000;
    /**
     * 10 * 1000 = 10,000 ms, which is ten seconds.
     */
    public static final long SHORT_TIMEOUT_MS = 10 * 1000;
    /**
     * 60 * 60 * 1000 = 3,600,000 ms, the same value as ONE_HOUR_INTERVAL_MS.
     */
    public static final long ONE_HOUR_MS = 60 * 60 * 1000;
    public static final String DELAY_INSTALL_KEY = "delay_install";
    public static final String APK_MIME_TYPE = "application/vnd.android.package-archive";
    public static final String USER_AGENT_HEADER = "User-Agent";
    public static final String OPEN_URL_KEY = "open_url";
    public static final String MISC_CONFIG_KEY = "misc_config";
    public static final String MARKET_KEY = "market";

    /**
     * Holds the same 300,000 ms as DEFAULT_TIMEOUT_MS and DEFAULT_CHECK_MS, but each is a separate
     * constant, so editing one leaves the others unchanged.
     */
    public static final long DEFAULT_INTERVAL_MS = 5 * 60 * 1000;
    public static final long DEFAULT_CHECK_MS = 5 * 60 * 1000;
    public static final int TYPE_ZERO = 0;
    public static final int TYPE_ONE = 1;
    public static final int MODE_ONE = 1;
    public static final int FLAG_ONE = 1;
    public static final String TYPE_CODE_1 = "1";
    /**
     * Equals ONE_HOUR_MS, 3,600,000 ms.
     */
    public static final long ONE_HOUR_INTERVAL_MS = 60 * 60* 1000;
    public static final String TYPE_CODE_2 = "2";
    /**
     * 60 * 10 * 1000 = 600,000 ms, which is ten minutes.
     */
    public static final long TEN_MINUTES_MS = 60 * 10 * 1000;
    public static final String TYPE_CODE_3 = "3";
    /**
     * The product is taken in int before widening: 7 * 24 * 60 * 60 * 1000 = 604,800,000, below
     * the int limit of 2,147,483,647, so the value is exact. A larger factor would need a long
     * operand to avoid wrapping.
     */
    public static final long ONE_WEEK_MS = 7 * 24 * 60 * 60 * 1000;
    public static final String TYPE_CODE_4 = "4";
    /**
     * Same 604,800,000 ms as ONE_WEEK_MS.
     */
    public static final long ONE_WEEK_CACHE_MS = 7 * 24 * 60 * 60 * 1000;
    public static final String TYPE_CODE_5 = "5";
    public static final String ERROR_NO_SPACE_MSG = "ENOSPC (No space left on device)";
    public static final String TYPE_CODE_6 = "6";
    public static final String ERROR_AVAILABLE_SPACE_MSG = "availableSpace <= 0";
    public static final String TYPE_CODE_7 = "7";
    public static final String QUICK_APP_CHECK_INTERVAL_KEY = "quick_app_check_internal";
    public static final String TYPE_CODE_8 = "8";
    public static final String QUICK_APP_ENABLE_SWITCH_KEY = "quick_app_enable_switch";
    public static final int LEVEL_ONE = 1;
    public static final String ENABLE_MINIAPP_DIALOG_KEY = "enable_miniapp_dialog";
    public static final int LEVEL_TWO = 2;
    public static final String SP_AD_DOWNLOAD_EVENT = "sp_ad_download_event";
    public static final int LEVEL_THREE = 3;
    public static final String SP_TTDOWNLOADER_MD5 = "sp_ttdownloader_md5";
    public static final int LEVEL_FOUR = 4;
    public static final String SP_WEBVIEW_AD_DOWNLOAD_INFO = "sp_webview_ad_download_info";

    public static final String CLEANUP_KEY = "cleanup";
    public static final String SP_AD_INSTALL_BACK_DIALOG = "sp_ad_install_back_dialog";
    public static final int CODE_3000 = 3000;
    public static final String SP_INSTALLED_APP_NAME = "sp_name_installed_app";
    public static final int CODE_3001 = 3001;
    public static final String SP_DOWNLOAD_FINISH_CACHE = "sp_download_finish_cache";
    public static final int CODE_3002 = 3002;
    public static final String SP_DELAY_OPERATION_INFO = "sp_delay_operation_info";
    public static final int CODE_3010 = 3010;
    public static final String SP_TTDOWNLOADER_CLEAN = "sp_ttdownloader_clean";
    public static final int CODE_3011 = 3011;
    public static final String SP_ORDER_DOWNLOAD = "sp_order_download";
    public static final String EXT_VALUE_KEY = "ext_value";
    public static final String SP_A_B_C = "sp_a_b_c";
    public static final String SCENE_KEY = "scene";
    public static final String BACK_USE_SOFTREF_LISTENER_KEY = "back_use_softref_listener";
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    /**
     * Shares values 1 and 2 with STATE_ONE and STATE_TWO, so an int comparison cannot tell which
     * pair a value came from.
     */
    public static final int STATE_ONE_ALT = 1;
    public static final int STATE_TWO_ALT = 2;

    /**
     * SOURCE retention keeps this annotation in source only, so reflection cannot find it at run
     * time. It serves tools and readers.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface SourceOnlyMarker {
    }

    public static final String EXTRA_KEY = "extra";
    /**
     * Same string as EXT_VALUE_KEY, so both names refer to the one key "ext_value".
     */
    public static final String EXT_VALUE_ALT_KEY = "ext_value";

    /**
     * Members of an annotation type are implicitly public static final, so these codes are read as
     * DownloadStatus.STATUS_THREE and so on. They stay usable even though the annotation itself is
     * not kept at run time.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface DownloadStatus {
        /**
         * The set skips 6, so a status of 6 matches none of these names.
         */
        int STATUS_THREE = 3;
        int STATUS_FOUR = 4;
        int STATUS_FIVE = 5;
        int STATUS_SEVEN = 7;
    }
}
