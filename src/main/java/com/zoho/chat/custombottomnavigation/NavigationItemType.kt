/*
 * Gives each navigation module its moduleName string, which the container activity compares
 * against the intent's moduleName extra.
 */
package com.zoho.chat.custombottomnavigation

enum class NavigationItemType(val moduleName: String) {
    CHANNEL("channels"),
    CHAT("chats"),
    WIDGET("widgets"),
    CALL("calls"),
    CALENDAR("events"),
    MORE("more"),
    MORE_WIDGET("more_widget"),
    MORE_EMPTY("more_empty")
}
