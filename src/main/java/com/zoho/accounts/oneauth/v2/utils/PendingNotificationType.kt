/*
 * Enum of three pending notification kinds; declaration order fixes each ordinal.
 */
package com.zoho.accounts.oneauth.v2.utils

enum class PendingNotificationType {
    PUSH,
    INACTIVE_REFRESH_TOKEN,
    V2_MIGRATION
}
