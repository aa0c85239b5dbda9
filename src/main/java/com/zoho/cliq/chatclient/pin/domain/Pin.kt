/*
 * Holds a pin's id, title, types, listed chats, unread total (default 0) and optional emoji.
 */
package com.zoho.cliq.chatclient.pin.domain

import android.os.Parcelable
import androidx.compose.runtime.internal.StabilityInferred
import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code, so Chat must also be parcelable for this to compile.
 */
@Parcelize
@StabilityInferred(parameters = 0)
data class Pin(
    val pinID: String,
    val pinTitle: String,
    val chatType: String?,
    val pinType: String,
    val pinChatList: List<Chat>,
    val totalUnreadCount: Int = 0,
    val emoji: String? = null
) : Parcelable
