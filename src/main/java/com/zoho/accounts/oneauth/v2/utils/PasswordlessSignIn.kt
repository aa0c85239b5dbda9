/*
 * Three-way setting from -1 to 1: password only, both, or passwordless only.
 */
package com.zoho.accounts.oneauth.v2.utils

object PasswordlessSignIn {
    const val ONLY_PASSWORD = -1
    const val BOTH = 0
    const val ONLY_PASSWORDLESS = 1
}
