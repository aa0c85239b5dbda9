/*
 * Integer codes 1 to 4 for TPA sync states, none of them 0.
 */
package com.zoho.accounts.oneauth.v2.utils

object TPASyncType {
    const val SYNC_SUCCESS = 1
    const val NEWLY_ADDED = 2
    const val MODIFIED = 3
    const val DELETED = 4
}
