/*
 * Integer ids for five coach-mark targets, plus a string key named coach_mark.
 */
package com.zoho.accounts.oneauth.v2.utils

object CoachMark {
    const val AUTHENTICATOR_MENU = 0
    const val AUTHENTICATOR_COPY = 1
    const val AUTHENTICATOR_MANAGE = 2
    const val DEVICE_MANAGE = 3
    const val MULTI_ACCOUNT_MANAGE = 4
    const val COACH_MARK = "coach_mark"
}
