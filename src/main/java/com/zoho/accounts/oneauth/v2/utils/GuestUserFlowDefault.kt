/*
 * Integer codes one to three naming the guest user flow choices.
 */
package com.zoho.accounts.oneauth.v2.utils

object GuestUserFlowDefault {
    const val AUTHENTICATOR = 1
    const val ZOHO_PROMO = 2
    const val SETTINGS = 3
}
