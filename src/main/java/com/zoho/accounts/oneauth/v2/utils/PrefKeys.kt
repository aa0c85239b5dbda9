/*
 * Collects the string constants used as keys for stored account data, TOTP parameters, sync state
 * and one-time UI flags, so every caller shares one spelling. The string value, not the constant's
 * name, is what lands in storage: renaming a constant is harmless, but changing a value leaves
 * entries saved under the old string unread. PreferenceHelper.deleteAll reads FCM_ID and
 * PREF_KEY_PUBLIC_KEY before clearing its preference file and writes them back, so those two
 * outlive a clear while any other key in that file is dropped.
 */
package com.zoho.accounts.oneauth.v2.utils

object PrefKeys {
    const val PREF_KEY_ACCOUNTS_SERVER = "accounts-server"
    const val PREF_KEY_ACCESS_TOKEN = "access_token"
    const val PREF_KEY_REFERSH_TOKEN = "refresh_token"
    const val PREF_KEY_PUBLIC_KEY = "pkey"
    const val PREF_KEY_ZUID = "zuid"
    const val PREF_KEY_DISPLAY_NAME = "name"
    const val PREF_KEY_EMAIL_ID = "emailid"
    const val IAM_PREF_GCMID = "gcmid"
    const val PREF_KEY_IS_UPDATED = "isUpdated"
    const val PREF_KEY_ADDED_SCOPES = "added_scopes"
    const val PREF_KEY_IS_MFA_SETUP_DONE = "mfa.setup.done"
    const val PRIMARY_DEVICE_NAME = "primary_device_name"
    const val PREF_KEY_IS_PRIMARY_DEVICE = "isPrimary"
    const val PREF_KEY_IS_ACCESS_RESTRICTED = "isAccessRestricted"
    const val PREF_KEY_TOKEN = "token"
    const val PREF_KEY_MODE = "mfamode"
    const val PREF_KEY_SIGNATURE = "signature"
    const val PREF_KEY_CS = "cs"
    const val PREF_KEY_LOCATION = "location"
    const val PREF_KEY_RH = "rh"
    const val PREF_KEY_LOCATION_META = "X-Location-Meta"
    const val PREF_KEY_URL = "url"
    const val PREF_KEY_URL_PARAMS = "urlParams"
    const val PREF_KEY_REDIRECTION_TOKEN = "redirection_token"
    const val FCM_ID = "fcm_id"
    const val ENCRYPTED_FCM_ID = "encrypted_fcm_id"

    /**
     * These keys group the parameters of a time-based one-time password entry: secret, period,
     * algorithm and digit count, plus a code and its generation time.
     */
    const val TOTP_SECRET = "secret"
    const val TOTP_CODE_PERIOD = "period"
    const val TOTP_CODE_ALGORITHM = "algorithm"
    const val TOTP_CODE_DIGITS = "digits"
    const val TOTP_CODE="totp_code"
    const val TOTP_CODE_GEN_TIME="gen_time"
    const val IS_LOGIN_WAITING = "is_login_waiting"

    const val IS_SKIPPED="isSkipped"

    const val LOCK_SCREEN = "lock_screen"
    const val INIT_SCOPES = "init_scopes"
    const val IS_ADD_ACCOUNT = "add_account"
    const val MAKE_PRIMARY = "make_primary"
    const val DIY_FULL_VIEW = "diy_full_view_closed"
    const val DIY_SMALL_VIEW = "diy_small_view_closed"

    /**
     * If read through PreferenceHelper's get as Boolean with no default, a coach-mark key that was
     * never written reads as false, meaning not yet shown.
     */
    const val IS_SESSION_CATEGORY_COACH_MARK_SHOWN = "is_session_category_coach_mark_shown"
    const val IS_AUTH_MODE_EDIT_COACH_MARK_SHOWN = "is_auth_mode_coach_mark_shown"
    const val IS_ADD_ACCOUNT_IN_AUTH_COACH_MARK_SHOWN = "is_add_account_in_auth_coach_mark_shown"
    const val IS_DEVICE_MANAGE_COACH_MARK_SHOWN = "is_device_manage_coach_mark_shown"
    const val IS_SEARCH_COACH_MARK_SHOWN = "is_search_coach_mark_shown"
    const val IS_MULTI_ACCOUNT_MANAGE_COACH_MARK_SHOWN = "is_multi_account_manage_coach_mark_shown"
    const val IS_AUTHENTICATOR_TPA_MANAGE_COACH_MARK_SHOWN =
        "is_authenticator_tpa_manage_coach_mark_shown"
    const val IS_AUTHENTICATOR_TPA_CODE_COPY_COACH_MARK_SHOWN =
        "is_authenticator_code_copy_coach_mark_shown"

    const val IS_GUEST_LOGIN_FLOW = "is_guest_login_flow"
    const val IS_SHOW_ENFORCED_MESSAGE = "isShowEnforcedMessage "
    const val IS_PASSCODE_LOCK = "isPassCodeLock"
    const val IS_SECONDARY_CONFIGURATION_DIALOG_SHOWN = "isSecondaryConfigurationDialogShown"
    const val IS_MIGRATED_FROM_V1 = "is_v1_migarated"

    const val TPA_ENABLE_ACCOUNT ="tpa_enable_account"
    const val TPA_PASSPHRASE_SYNCED ="tpa_passphrase_synced"
    /**
     * If read as Long through PreferenceHelper's get with no default, a missing sync time comes
     * back as -1L.
     */
    const val TPA_LAST_SYNC_TIME ="tpa_last_sync_time"

    const val AUTO_START_ENABLE = "auto_start_enable"
    const val APP_THEME ="app_theme"

    const val CURRENT_USER_ZUID = "current_user_zuid"
}
