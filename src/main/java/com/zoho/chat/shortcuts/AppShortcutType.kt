/*
 * Defines the shortcut kinds, and each kind's fixed code string. These codes are what
 * AppShortcutUtil matches exactly against each comma-separated item of its input.
 */
package com.zoho.chat.shortcuts

enum class AppShortcutType(
    val type: String
) {
    QUICK_CHAT("quick_chat"),
    CHANGE_STATUS("change_status"),
    DO_NOT_DISTURB("dnd"),
    FREQUENT_CONTACT("frequent_contact"),
    GLOBAL_SEARCH("global_search"),
    SWITCH_ACCOUNT("switch_account"),
    NEW_MEETING("new_meeting"),
    NEW_EVENT("new_event"),
    SCAN_QR("scan_qr"),
    AUTHENTICATOR("authenticator"),
    UNREAD_CHATS("unread_chats");
}
