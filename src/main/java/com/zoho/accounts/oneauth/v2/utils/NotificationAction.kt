/*
 * Integer codes 7 and 8 marking an allow or deny response.
 */
package com.zoho.accounts.oneauth.v2.utils

object NotificationAction {
    const val ALLOW = 7
    const val DENY = 8
}
