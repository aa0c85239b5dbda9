/*
 * Pairs a search result cursor with its search type and works out how many items of that type may
 * be shown.
 */
package com.zoho.cliq.chatclient.utils.search

import android.database.Cursor
import com.zoho.cliq.chatclient.chats.SearchType

class SearchCursorObject(type: Int, cursor: Cursor?, isLimit: Boolean) {
    val type: Int
    val cursor: Cursor?
    var maxShowItems = 5

    init {
        this.type = type
        this.cursor = cursor
        // With isLimit set, user, department, channel, chat and bot results allow 5, messages 50,
        // and other types keep the default 5. Without it, the whole cursor count is allowed, or 0
        // when there is no cursor.
        if (isLimit) {
            if (type == SearchType.USER.ordinal || type == SearchType.DEPARTMENT.ordinal
                ||
                type == SearchType.CHANNEL.ordinal || type == SearchType.CHAT.ordinal
            ) {
                maxShowItems = 5
            } else if (type == SearchType.BOT.ordinal) {
                maxShowItems = 5
            } else if (type == SearchType.MESSAGE.ordinal) {
                maxShowItems = 50
            }
        } else {
            maxShowItems = if (cursor != null) cursor.count else 0
        }
    }
}
