/*
 * Collects string constants used as keys for passing values between components, so sender and
 * receiver share one exact spelling. Keys match case-sensitively, so the mixed-case value of
 * SET_DEFAULT must be used as written.
 */
package com.zoho.accounts.oneauth.v2.utils

object IntentKeys {
    const val PASSPHRASE_TPA_TITLE = "tpa_sync_title"
    const val PASSPHRASE_TPA_DESC = "tpa_sync_description"
    const val NOTIFICATION = "notification"
    const val OPEN_ADD_AUTHENTICATOR = "open_add_authenticator"
    /**
     * isValidTotpData in MyZohoUtilLib accepts a URI only when this query parameter is present.
     */
    const val SECRET_ADD_AUTHENTICATOR = "secret"
    const val ISSUER_ADD_AUTHENTICATOR = "issuer"
    /**
     * Unlike the other entries, these two hold single separator characters rather than key names.
     */
    const val COLON_SPLIT_ADD_AUTHENTICATOR = ":"
    const val SLASH_SPLIT_ADD_AUTHENTICATOR = "/"
    const val SESSION_TYPE = "SessionType"
    const val DIY_RESULT = "diy_result"
    const val BIO_TYPE = "bio_type"
    const val IS_PASSWORDLESS = "is_passwordless"
    const val AUTHENTICATOR_DATA = "authenticator_data"
    const val SCOPE = "scope"
    const val IS_ADD_ACCOUNT = "add_account"
    const val SET_DEFAULT = "set_Default"
    const val IS_DISABLE_MFA_AND_SIGN_OUT = "is_disable_mfa_and_sign_out"
    const val MODE_CHANGED = "mode_changed"
    const val TRANSITION_START_ACTIVITY = "transition_start_activity"
    const val LOGIN_LOADING_TITLE = "login_loading_title"
}
