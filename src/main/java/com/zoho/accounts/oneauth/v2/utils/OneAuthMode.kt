/*
 * Account mode codes zero to two: recovery, MFA, and passwordless.
 */
package com.zoho.accounts.oneauth.v2.utils

object OneAuthMode {
    const val RECOVERY = 0
    const val MFA = 1
    const val PASSWORDLESS = 2
}
