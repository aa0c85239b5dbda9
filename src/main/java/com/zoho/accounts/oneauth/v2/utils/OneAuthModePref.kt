/*
 * Preferred sign-in method codes zero to two: push, QR, and TOTP.
 */
package com.zoho.accounts.oneauth.v2.utils

object OneAuthModePref {
    const val PUSH = 0
    const val QR = 1
    const val TOTP = 2
}
