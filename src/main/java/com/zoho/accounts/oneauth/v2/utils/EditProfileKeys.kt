/*
 * Integer keys for four profile pick lists, numbered 0 through 3.
 */
package com.zoho.accounts.oneauth.v2.utils

object EditProfileKeys {
    const val COUNTRIES = 0
    const val LANGUAGES = 1
    const val TIME_ZONE = 2
    const val GENDER = 3
}
