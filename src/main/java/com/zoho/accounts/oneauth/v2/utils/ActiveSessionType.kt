/*
 * Integer codes for session kinds, with -1 standing for all kinds.
 */
package com.zoho.accounts.oneauth.v2.utils

object ActiveSessionType {
    const val ALL_SESSIONS = -1
    const val Z_APP_SESSIONS = 0
    const val T_APP_SESSIONS = 1
    const val WEB_APP_SESSIONS = 2
}
