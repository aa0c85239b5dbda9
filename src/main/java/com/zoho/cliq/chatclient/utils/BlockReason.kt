/*
 * Reasons a user may be blocked, with a general fallback.
 */
package com.zoho.cliq.chatclient.utils

enum class BlockReason {
    USER_INACTIVE,
    NO_LICENSE,
    ORG_INACTIVE,
    NO_ANDROID_APP_ACCESS,
    GENERAL_REASON
}
