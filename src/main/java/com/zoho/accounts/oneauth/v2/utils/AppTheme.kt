/*
 * Integer theme choices: 0 for default, 1 for light, 2 for dark.
 */
package com.zoho.accounts.oneauth.v2.utils

object AppTheme {
    const val DEFAULT = 0
    const val LIGHT = 1
    const val DARK = 2
}
