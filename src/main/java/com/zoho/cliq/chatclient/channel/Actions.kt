/*
 * Holds fixed Int codes for channel actions such as editing, archiving, membership changes and
 * messaging. The values skip 14, 15, 17, 18 and 21, so they can't be used as contiguous array
 * indices.
 */
package com.zoho.cliq.chatclient.channel

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 0)
object Actions {
    const val EDIT = 1
    const val DELETE = 2
    const val CLEAR_MSG = 3
    const val ARCHIVE = 4
    const val UNARCHIVE = 5
    const val ADD_MEMBER = 6
    const val REMOVE_MEMBER = 7
    const val SEND_MESSAGE = 8
    const val MENTION_USERS = 9
    const val SPECIAL_MENTIONS = 10
    const val LEAVE_ALLOWED = 11
    const val HOST_PRIMETIME = 12
    const val EDIT_MY_MSG = 13
    const val DELETE_MY_MSG = 16
    const val GROUP_CALL = 19
    const val PIN_MESSAGE = 20
    const val THREAD_MESSAGE = 22
    const val DELETE_OTHER_MESSAGE = 23
}
