/*
 * Four consecutive integer identifiers, 123 through 126, one per queued job kind.
 */
package com.zoho.accounts.oneauth.v2.utils

object JobQueueID {
    const val VERIFY_MFA_SERVICE = 123
    const val GEO_API_CALL = 124
    const val LAUNCH_SYNC = 125
    const val ENHANCE_TOKEN = 126
}
