/*
 * Abstract base for chat message rows that holds extra in-memory state; every field is marked
 * @Ignore, so Room neither stores nor reads it, and the values revert to their defaults when rows
 * are loaded again.
 */
package com.zoho.cliq.chatclient.database.entities

import androidx.room.Ignore
import com.zoho.cliq.chatclient.calendar.EventNativeWidget
import com.zoho.cliq.chatclient.calendar.rrule.RRule

abstract class ChatMessageItemEntity {
    @Ignore
    var disableFilesExternalUser: Boolean = false

    @Ignore
    open var starCount: String? = null

    @Ignore
    var deletedMsgTimeList: List<Long>? = null

    @Ignore
    var originalMessage: String? = null

    @Ignore
    var giphyLink: Boolean = false

    @Ignore
    var isTranslated: Boolean = false

    @Ignore
    var isSticker: Boolean = false

    @Ignore
    var customSenderName: String? = null

    @Ignore
    var navigationServiceTime: String? = null

    /**
     * This flag is set independently, and nothing here keeps it in step with eventNativeWidget
     * being non-null.
     */
    @Ignore
    var isEventNativeWidget: Boolean = false

    @Ignore
    var eventNativeWidget: EventNativeWidget? = null

    @Ignore
    var eventRecurrenceRule: RRule? = null
}
