/*
 * Four string action names for local broadcasts; two distinguish logouts by cause: an invalid
 * OAuth token or an invalid mobile code.
 */
package com.zoho.accounts.oneauth.v2.utils

object LocalBroadcastIntent {
    const val LAUNCH_SYNC = "launch_sync"
    const val SHOW_RATE_US = "show_rate_us"
    const val LOG_OUT_BCOZ_INVALID_OAUTH_TOKEN = "logout_bcoz_invalid_oauthtoken"
    const val LOG_OUT_BCOZ_INVALID_MOBILE_CODE = "logout_bcoz_invalid_mobile_code"
}
