/*
 * Values for AVLog.notifytype, which submit sends as notify_type.
 */
package com.zoho.chat.log

object AVNotifyTypes {
    const val SOCKET = "socket"
    const val PUSH = "push"
}
