/*
 * Offers one hook, clearAll, which takes a user that may be null.
 */
package com.zoho.cliq.chatclient.callbacks

import com.zoho.cliq.chatclient.CliqUser

interface AppLockListener {

    fun clearAll(cliqUser: CliqUser?)
}
