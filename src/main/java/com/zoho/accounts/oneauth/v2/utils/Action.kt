/*
 * Two integer action codes: 0 for added and 1 for deleted.
 */
package com.zoho.accounts.oneauth.v2.utils

object Action {
    const val AUTH_ADDED = 0
    const val AUTH_DELETED = 1
}
