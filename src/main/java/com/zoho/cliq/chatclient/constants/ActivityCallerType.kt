/*
 * Declares four named caller constants; the enum carries no extra data.
 */
package com.zoho.cliq.chatclient.constants

enum class ActivityCallerType {
    CreateChannelActivity,
    ActionsFragment,
    MyBaseActivity,
    ChatActivity
}
