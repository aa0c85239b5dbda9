/*
 * Values for AVLog.usertype, which submit sends under user_type.
 */
package com.zoho.chat.log

object AVUserTypes {
    const val CALLER = "caller"
    const val RECEIVER = "receiver"
}
