/*
 * Hands out a new, empty Compose snapshot list of event attachments each time it is invoked.
 */
package com.zoho.chat.calendar.ui.viewmodels

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttachment

object AttachmentsListInitializer : () -> SnapshotStateList<EventAttachment> {
    override fun invoke(): SnapshotStateList<EventAttachment> = mutableStateListOf()
}
