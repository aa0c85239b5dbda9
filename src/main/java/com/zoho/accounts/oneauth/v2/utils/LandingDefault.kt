/*
 * Integer codes one through six, each naming a choice of landing screen.
 */
package com.zoho.accounts.oneauth.v2.utils

object LandingDefault {
    const val LAUNCHER = 1
    const val AUTHENTICATION = 2
    const val DESK = 3
    const val SETTINGS = 4
    const val NOTIFICATION = 5
    const val AUTHENTICATOR = 6
}
