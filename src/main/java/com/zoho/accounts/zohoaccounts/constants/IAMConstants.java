/*
 * Central set of fixed strings and one int that other code uses as request parameter names, JSON
 * field names, HTTP header names, intent extra keys, preference keys, cryptographic settings and
 * OAuth scope lists, so every caller spells a key the same way. The class holds no state and no
 * methods; each member is a public static final constant.
 */
package com.zoho.accounts.zohoaccounts.constants;

/**
 * Each String and int member here is a compile-time constant, which Java copies into every class
 * that reads it, so changing a value only takes effect in callers after they are recompiled too.
 */
public class IAMConstants {
    public static final String KEY_LOCATION_META = "X-Location-Meta";

    public static final String ACTIVITY_FINISH_ENTER_ANIMATION = "FINISH_ENTER_ANIMATION";

    public static final String ACTIVITY_FINISH_EXIT_ANIMATION = "FINISH_EXIT_ANIMATION";

    public static final String ACTIVITY_START_EXIT_ANIMATION = "START_EXIT_ANIMATION";

    public static final String ACTIVITY_START_ENTER_ANIMATION = "START_ENTER_ANIMATION";

    /**
     * These spellings match the standard OAuth 2.0 form parameter names, so a request built with
     * them is only understood if the exact lowercase, underscore-separated text stays unchanged.
     */
    public static final String GRANT_TYPE = "grant_type";

    public static final String CLIENT_ID = "client_id";

    public static final String C_ID = "c_id";

    public static final String CLIENT_SECRET = "client_secret";

    public static final String REDIRECT_URI = "redirect_uri";

    public static final String REFRESH_TOKEN = "refresh_token";

    public static final String CLIENT_ZID = "client_zid";

    public static final String ACCESS_TYPE = "access_type";

    /**
     * Value paired with the ACCESS_TYPE key rather than a key itself.
     */
    public static final String ACCESS_TYPE_OFFLINE = "offline";

    public static final String SCOPE = "scope";

    public static final String RESPONSE_TYPE = "response_type";

    public static final String LOGIN_PARAMS = "login_params";

    public static final String TEAM_PARAMS = "teamParams";


    // JSON keys

    public static final String JSON_ERROR = "error";

    public static final String JSON_ACCESS_TOKEN = "access_token";

    public static final String JSON_EXPIRES_IN = "expires_in";

    /**
     * Holds the same text as REFRESH_TOKEN, so a value written under one constant can be read back
     * under the other.
     */
    public static final String JSON_REFERSH_TOKEN = "refresh_token";


    // Response status messages

    public static final String SUCCESS = "success";

    public static final String FAILURE = "failure";

    public static final String STATUS = "status";

    public static final String PARAM_CODE = "code";

    public static final String PARAM_ACCOUNTS_SERVER = "accounts-server";

    // Header Name to get the status for header verification

    public static final String HEADER_ERROR = "header_error";

    public static final String EXTRA_URL = "com.zoho.accounts.url";

    public static final String EXTRA_URL_FOR = "com.zoho.accounts.url_for";

    public static final String EXTRA_COLOR = "com.zoho.accounts.color";

    public static final String ERROR_CODE = "error_code";

    public static final String REASON = "reason";

    public static final String PRESENT_LOGIN_SCREEN = "login_screen";

    public static final String PRESENT_ACCOUNT_CHOOSER = "account_chooser";

    public static final String PRESENT_SIGNUP_SCREEN = "sign_up_screen";

    public static final String PRESENT_WECHAT_LOGIN_SCREEN = "wechat_login_screen";

    public static final String CUSTOM_SIGN_UP_URL = "custom_sign_up_url";

    public static final String CUSTOM_SIGN_UP_CN_URL = "custom_sign_up_cn_url";

    public static final String HIDE_GOOGLE_SIGNIN = "hidegooglesignin";

    /**
     * URI scheme prefix only; appending an address to it gives a mailto URI.
     */
    public static final String PRIVACY_POLICY_MAIL = "mailto:";

    public static final String PRESENT_PRIVACY_SCREEN = "privacy_screen";

    public static final String MESSAGE = "message";

    public static final String SS_ID = "ss_id";

    public static final String HAND_SHAKE_ID = "handShakeId";

    public static final String TIMESTAMP = "timestamp";

    public static final String TEMP_TOKEN = "temp_token";

    /**
     * Full JCA transformation string: RSA in ECB mode with PKCS#1 v1.5 padding, in the
     * algorithm/mode/padding form that Cipher.getInstance expects.
     */
    public static final String CIPHER_SUITE = "RSA/ECB/PKCS1Padding";

    public static final String CRYPTO_ALGORITHM = "RSA";

    /**
     * Provider name for JCA lookups; asking Cipher.getInstance or KeyFactory.getInstance for a
     * named provider that is not registered throws NoSuchProviderException.
     */
    public static final String CRYPTO_PROVIDER = "BC";

    /**
     * Charset name in the form accepted by String.getBytes and URLEncoder.encode.
     */
    public static final String ENCODING_UTF8 = "UTF-8";

    public static final String DESCRIPTION = "description";

    public static final String DEVICE_NAME = "deviceName";

    public static final String DEVICE_TYPE = "deviceType";


    public static final String AVAILABLE_MEMORY_PERCENTAGE = "MemoryPercentAvail";

    public static final String AVAILABLE_STORAGE = "availableStorage";

    public static final String DEVICE_ID = "deviceId";

    public static final String DEVICE_MODEL = "deviceModel";

    public static final String AVAILABLE_MEMORY = "availableMemory";

    public static final String SUPPORTED_CPU = "supportedCpu";

    public static final String CPU_ARCH = "cpuArch";

    public static final String STORAGE_INFO = "storageInfo";

    public static final String MILLIS_REMAINING = "millisRemaining";

    public static final String DEVICE_ID_ACCOUNT_NAME = "zohoaccountsdeviceid";

    public static final String DEVICE_ID_PACKAGE_NAME = "com.zoho.accounts.device_id";

    /**
     * Has both a leading and a trailing slash, so a path segment can be appended directly without
     * adding a separator.
     */
    public static final String STORAGE_PLACE = "/data/";

    public static final String INTERNAL = "Internal";

    public static final String SD_CARD = "SD Card";

    public static final String ACTION = "action";

    public static final String NEW_MOBILE_PAGE = "newmobilepage";

    public static final String FEEDBACK = "Feedback";

    public static final String LOCAL_BASE = "localzoho";

    public static final String DOMAIN_BASE = "com";

    public static final String CN = "cn";

    public static final String HIDE_SMARTBANNER_PARAM_NAME = "hide_smartbanner";

    public static final String DEVICE_BRAND = "devicebrand";

    public static final String EXTRAS_PARAMS = "params";
    /**
     * Holds the same text as DEVICE_ID_ANDROID, but they are separate constants, so changing one
     * leaves the other as it is.
     */
    public static final String DEVICE_TYPE_ANDROID = "1";

    public static final String DEVICE_ID_ANDROID = "1";

    /**
     * Standard Java system property key; System.getProperty with it returns the JVM's reported
     * processor architecture.
     */
    public static final String OS_ARCH = "os.arch";

    public static final String PACKAGE_NAME = "packageName";

    public static final String GOOGLE_CLIENT_ID = "google client id";

    /**
     * Compared against the request code delivered with an activity result, so it must differ from
     * any other request code handled by the same component.
     */
    public static final int GOOGLE_SIGN_IN_REQUEST_CODE = 1002;

    public static final String AUTHORIZATION_HEADER = "Authorization";

    public static final String X_CLIENT_ID = "X-Client-Id";
    public static final String X_DEVICE_ID = "X-Device-Id";
    public static final String X_MDM_TOKEN = "X-MDM-Token";

    /**
     * The trailing space is part of the value, so concatenating a token directly after it yields a
     * complete Authorization header value with the scheme and token separated.
     */
    public static final String OAUTH_PREFIX = "Zoho-oauthtoken ";

    public static final String IS_NEW_ENCR = "is_new_encr";

    public static final String GTHASH_COOKIE_NAME = "gt_hash";

    public static final String TOKEN = "token";

    /**
     * A String, not a boolean, so it must be compared with equals; comparing with == can fail for
     * equal text held in different String objects.
     */
    public static final String TRUE = "true";

    public static final String CSEC_COOKIE_NAME = "gt_sec";

    public static final String IS_ANDROID = "is_android";

    public static final String ADD_SECONDARY_EMAIL = "add_secondary_email";

    public static final String APP_VERIFY = "app_verify";

    public static final String CLOSE_ACCOUNT = "close_account";

    public static final String NOT_CONFIGURED = "NOT_CONFIGURED";

    public static final String DEVICE_VERIFIED = "device_verified";

    public static final String USER_CONFIRMED = "user_confirmed";

    public static final String ID_DATA = "id_data";

    public static final String ACTIVATE_TOKEN = "activate_token";

    public static final String REDIRECTION_ACTIVATE_TOKEN = "redirection_activate_token";

    public static final String DEVICE_VERIFY_TOKEN = "device_verify_token";

    public static final String REDIRECT_URL = "redirect_url";

    public static final String SCOPE_TOKEN = "scope_token";

    public static final String FS_TOKEN = "fs_token";

    public static final String PREF_LOCATION = "location";

    /**
     * Display name of a time zone, not an ID; TimeZone.getTimeZone does not recognise it as an ID
     * and falls back to GMT.
     */
    public static final String CHINA_STANDARD_TIME = "China Standard Time";

    /**
     * This and CST_SHANGHAI are IANA zone IDs, which TimeZone.getTimeZone and ZoneId.of accept
     * directly.
     */
    public static final String CST_URUMQI = "Asia/Urumqi";

    public static final String CST_SHANGHAI = "Asia/Shanghai";

    public static final String DC_SWITCH = "DC SWITCH";

    /**
     * Two scopes joined by a comma with no spaces; a split on "," gives exactly those two entries.
     */
    public static final String PHOTO_UPDATE_SCOPE = "zohoprofile.userphoto.read,zohoprofile.userphoto.update";

    public static final String IAM_DEFAULT_SCOPES = "aaaserver.profile.read";

    public static final String ENHANCEMENT_SCOPE = "enhancement_scope";

    public static final String SCOPE_ALREADY_ENHANCED = "scope_already_enhanced";

    public static final String SCOPE_ENHANCED = "scope_enhanced";

    /**
     * Matches exactly seven digits, a space, then a fixed sentence captured as group 1; the final
     * dot is escaped, so only a literal period matches. With no anchors, Matcher.find locates it
     * inside a longer message, and the digits themselves are not in a capturing group.
     */
    public static final String SMSREGX = "\\d{7} (is your Zoho Verification Code.)";

    public static final String PROVIDER = "provider";

    public static final String GOOGLE = "google";

    public static final String MZUID = "mzuid";

    public static final String PREF_PUBLICKEY = "publickey";

    public static final String PREF_PRIVATEKEY = "privatekey";

    public static final String USE_CASE = "usecase";

    public static final String SSO_PACKAGE_NAME = "com.zoho.accounts.oneauth";

    public static final String MDM_TOKEN = "mdm_token";

    public static final String LOCAL_ONEAUTH_CLIENT_ID = "YOUR_LOCAL_ONEAUTH_CLIENT_ID";

    public static final String ONEAUTH_CLIENT_ID = "YOUR_ONEAUTH_CLIENT_ID";

    /**
     * Five comma-separated scopes with no spaces; splitting on "," yields five entries, and the
     * case of each segment is kept as written.
     */
    public static final String ONEAUTH_SCOPES = "AaaServer.mfaSetup.CREATE,AaaServer.mfaSetup.UPDATE,AaaServer.profile.UPDATE,zohocontacts.userphoto.READ,AaaServer.profile.READ";

    public static final String TOK = "tok";

    public static final String X_MOBILE_MIGRATED_V2 = "x_mobileapp_migrated_s2";

}
