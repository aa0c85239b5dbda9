/*
 * Shared constants for the app. They cover request parameter names and values, HTTP method names,
 * keystore and cipher names, regex pieces, activity request codes, shortcut keys and TOTP
 * defaults. Some regex pieces are incomplete alone: COMMON_REGEX opens a character class that
 * NAME_REGEX or ISSUER_REGEX closes. Every member is const except LOGIN_LOCATION_API, and a nested
 * enum of fragment names closes the object.
 */
package com.zoho.accounts.oneauth.v2.utils

object Constants {
    const val APP_ID = "appid"

    const val ACCOUNTS_SERVER = "accounts-server"

    const val PERIOD = "period"

    const val HEIGHT = "height"

    const val WIDTH = "width"

    const val X_MOBILE_MIGRATED = "x_mobileapp_migrated_s2"

    const val X = "x"

    const val LOCATION = "location"

    const val Y = "y"

    /**
     * This is the tail of a character class: COMMON_REGEX + NAME_REGEX gives
     * "[a-zA-Z0-9_+-.$@?,:'/!|& ]*". The \$ keeps a literal dollar sign instead of starting a
     * Kotlin template, and the * also accepts an empty string.
     */
    const val NAME_REGEX = "_+-.\$@?,:'/!|& ]*"

    const val USER_AGENT = "User-Agent"

    /**
     * COMMON_REGEX + ISSUER_REGEX gives "[a-zA-Z0-9_+-., ]*", which also matches an empty string.
     */
    const val ISSUER_REGEX = "_+-., ]*"

    /**
     * This opens a character class without closing it, so it is not a valid pattern alone.
     */
    const val COMMON_REGEX = "[a-zA-Z0-9"

    /**
     * This is a complete pattern on its own, and its + requires at least one character.
     */
    const val EDIT_PROFILE_USER_NAME_REGEX = "[0-9a-zA-Z_\\-\\+\\.\\$@\\?\\,\\:\\'\\/\\!\\[\\]\\|&amp;]+"

    const val ONEAUTH = "oneauth"

    const val MAX_FIELD_LENGTH = 50

    /**
     * A transformation string in algorithm/mode/padding form, as passed to
     * javax.crypto.Cipher.getInstance; KEY_STORE_ALGO names the matching key type.
     */
    const val CIPHER_SUITE = "RSA/ECB/PKCS1Padding"

    const val KEY_STORE_ALGO = "RSA"

    const val RESPONSE_TYPE = "response_type"

    const val CODE_ZOHO_RESPONSE_TYPE = "code"

    const val CLIENT_ID = "client_id"

    const val REDIRECT_URI = "redirect_uri"

    const val GRANT_TYPE = "grant_type"

    const val P_KEY = "key"

    const val LOCATION_META = "X-Location-Meta"

    const val VERSION_KEY = "version"

    const val OFFLINE = "offline"

    const val UPDATE_SCOPES_TOKEN = "update_scopes_token"

    const val KEY_STORE_ALIAS = "com.zoho.accounts.oneauth.private.key"

    const val KEY_STORE_NAME = "com.zoho.accounts.oneauth.ks"

    const val SIGN_IN_REDIRECTION_RESPONSE = "gt_hash"

    const val MOBILE_SSO = "client_mobile_sso"

    const val ZOHO_AUTHTYPE_AUTHCODE = "authorization_code"

    const val EVENT_GROUP_ACTION = "ACTION"

    const val EVENT_SUCCESS_MSG = "Success"

    const val EVENT_FAILURE_MSG = "Failure"

    const val PUT = "PUT"

    const val GET = "GET"

    const val POST = "POST"

    const val DELETE = "DELETE"

    /**
     * The prefix ends with a space, so a token can be appended directly to form the Authorization
     * header value.
     */
    const val OAUTH_PREFIX = "Zoho-oauthtoken "

    const val AUTHORIZATION_HEADER = "Authorization"

    const val SIGNATURE_DATA = "123"

    const val NAME = "name"

    /**
     * NAME and DISPLAY_NAME hold the same string, so a map keyed by both ends up with a single
     * entry.
     */
    const val DISPLAY_NAME = "name"

    const val URL = "url"

    const val ISSUER = "issuer"

    const val FROM_AGENT_OVERRIDE = "from_agent"

    const val ZOHO_ACC_TYPE = "com.zoho.accounts.oneauth"

    /**
     * All scopes sit in one comma-separated string with no spaces; edit entries in place and keep
     * that format.
     */
    const val ZOHO_SCOPES = "aaaserver.profile.READ,aaaserver.profile.UPDATE,aaaserver.tpsecret.ALL,aaaserver.device.ALL,aaaserver.mfa.UPDATE,aaaserver.signinpreference.UPDATE,aaaserver.recovery.UPDATE,aaaserver.recovery.DELETE,aaaserver.usersessions.READ,aaaserver.usersessions.DELETE,aaaserver.userbackupcode.UPDATE,aaaserver.userpassword.UPDATE,aaaserver.mfalogout.DELETE,aaaserver.reauth.CREATE,aaaserver.reauth.UPDATE,aaaserver.userprofile.UPDATE,aaaserver.userprofile.READ,aaaserver.recovery.CREATE,aaaserver.recovery.DELETE,zohocontacts.userphoto.READ,zohoprofile.userphoto.READ,zohoprofile.userphoto.UPDATE,aaaserver.mobilerecovery.ALL"

    const val ZOHO_RESPONSE_TYPE = "code"

    const val ZOHO_TOKEN_LABEL = "Full Access"

    const val SECRET = "secret"

    const val EMPTY_STRING = ""

    const val ZUID = "zuid"

    const val ZOHO_IAM_SCOPE = "MOBILEACCESS"

    const val HIDE_SMALL_VIEW = "hide_small_view"


    const val CLOSE_CHROMETAB_ACTIVITY = "close chrome tab activity"

    /**
     * The request codes 1212, 2323, 1213, 1211 and 1209 in this object must not collide with each
     * other or with the codes in EditProfilePic.
     */
    const val DIY_CLOSED = 1212

    const val LOGIN_CALL = "login"

    const val REAUTH_CALL = "reauth"

    const val SIGNUP_CALL = "sign_up"

    const val IS_PASSWORD_LESS = "is_password_less"

    const val IS_ADD_ACCOUNT = "add_account"

    /**
     * The MODE_* codes 1, 2, 3 and 5 are spread across this object; a new mode needs an unused
     * number.
     */
    const val MODE_PUSH_NOTIFICATION = 1

    const val MODE_TOTP = 5

    const val LOG_IN_NOTIFICATION = "LOG_IN"

    const val STATE = "state"

    const val EXTRA_URL = "EXTRA_URL"

    const val TOKEN = "token"

    const val SCOPES = "scope"

    const val FAILURE_CODE = "D103"

    const val SUCCESS_CODE = "D101"

    const val ACCESS_TYPE = "access_type"

    const val REFRESH_TOKEN = "refresh_token"

    const val ACCESS_TOKEN = "access_token"


    const val SUCCESS = "success"

    const val API_ERROR = "API error"

    const val NO_INTERNET = "No internet connectivity"

    const val SERVER_ERROR = "Server error please try again later"

    const val FROM_SHORTCUT = "from_shortcut"

    const val API_RESPONSE_NULL = "API response null"

    const val API_FAILURE = "API failure"

    const val API_SUCCESS = "API success"

    const val ACTIVATE_TOKEN = "activate_token"

    const val INC_TOKEN = "inc_token"

    /**
     * BCrypt cost is a log value: 4 means 2^4 = 16 rounds of key expansion.
     */
    const val BCRYPT_LOG_ROUND = 4

    const val NOTIFICATION_ACTION = "notification_action"

    const val UPDATE_SHORTCUTS = "UPDATE_SHORTCUT"

    const val DEVICE_TYPE = 1

    const val RT_HASH = "rt_hash"

    /**
     * This is the only non-const member, so it is read through a getter instead of being inlined
     * at compile time.
     */
    val LOGIN_LOCATION_API = "login location api"

    const val LOCATION_MATCH = "location match"

    const val GET_TOKEN_WITHOUT_REFRESH_TOKEN_API = "get token without refresh token"

    const val GET_TOKEN_WITH_REFRESH_TOKEN_API = "get token with refresh token"

    const val GET_TOKEN_ACCESS_API = "get token access"

    const val GET_USER_INFO_API = "get user info"

    const val GET_FCM_TOKEN = "get fcm token"

    const val CLIENT_SECRET = "client_secret"

    const val DEV = "Dev"

    const val GO_TO_AUTHENTICATOR = "go_to_authenticator"

    const val GO_TO_SETTINGS = "go_to_settings"

    const val LOCK_REQ_CODE = 2323

    const val MODE_QRCODE = 3

    const val MODE_FINGERPRINT = 2

    /**
     * Together with 6 digits and SHA1, this is the TOTP default: a time of 65 seconds falls in
     * step 65 / 30 = 2.
     */
    const val TOTP_CODE_PERIOD_VAL = 30

    const val GEO_LANGUAGE_CODE_KEY = "language_code"

    const val GEO_LANGUAGE_CODE_VAL = "en"

    const val GEO_GET_KEY = "get"

    const val GEO_GET_COUNTRY_VAL = "countries"

    const val GEO_GET_LANGUAGE_VAL = "languages"

    const val GEO_GET_TIME_ZONE_VAL = "timezones"

    const val TOTP_CODE_DIGITS_VAL = 6

    const val TOTP_CODE_ALGORITHM_VAL = "SHA1"

    const val TPA_SYNC_SETTINGS = 1213
    const val NOTIFICATION = "notification"
    const val VIA_LOGIN = "VIA_LOGIN"
    /**
     * The session categories form one comma-separated value with no spaces.
     */
    const val SESSIONS_QUERY: String = "WebSessions,TPAppSessions,ZohoAppSessions"
    const val ENABLE_RECOVERY_REQUEST_CODE = 1211
    const val SCAN_QR_CODE_REQUEST_CODE = 1209
    const val SHORTCUT_SESSIONS_FRAG_KEY = "session_panel"
    const val SHORTCUT_START_PAGE_KEY = "start_page"
    const val SHORTCUT_DEVICE_PANEL_KEY = "device_panel"
    const val SHORTCUT_OTP_AUTH_KEY = "otp_auth_panel"
    const val SHORTCUT_OTP_AUTH_GUEST_USER_FLOW_KEY = "otp_auth_guest_user_panel"
    const val SHORTCUT_LOGIN_PAGE_KEY = "login_page"
    const val SCAN_TYPE = "scan_type"
    const val TS_KEY = "ts"

    /**
     * The enum names are lowercase, so valueOf expects exactly "launcher" or "authenticator".
     */
    enum class FragmentName {
        launcher, authenticator
    }

}
