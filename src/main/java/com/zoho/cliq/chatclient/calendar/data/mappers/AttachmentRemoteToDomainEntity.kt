/*
 * Converts remote attachment responses into domain EventAttachment objects and drops any entry
 * whose id, name or content type is null.
 */
package com.zoho.cliq.chatclient.calendar.data.mappers

import android.util.Log

import com.zoho.cliq.chatclient.calendar.data.datasources.remote.responses.Attachment
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment

fun List<Attachment>.toDomainEntity(): List<EventAttachment> {
    val eventAttachments: MutableList<EventAttachment> = mutableListOf()
    this.forEach { attachment ->
        try {
            eventAttachments.add(attachment.toDomainEntity())
        }
        catch (e: NullPointerException) {
            Log.getStackTraceString(e)
        }
    }

    return eventAttachments
}

/**
 * Throws NullPointerException if id, name or contentType is null. size is passed through
 * unchecked.
 */
fun Attachment.toDomainEntity(): EventAttachment {
    return EventAttachment(
        id = this.id!!,
        name = this.name!!,
        size = this.size,
        contentType = this.contentType!!
    )
}
