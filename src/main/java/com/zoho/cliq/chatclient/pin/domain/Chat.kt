package com.zoho.cliq.chatclient.pin.domain

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
Domain Chat class
 * */
@Parcelize
data class Chat(
    val chatID: String,
    val pinCategoryID: String,
    val participantCount: Int?,
    val recipientsSummary: String?,
    val threadState: String?,
    val title: String?,
    val type: String?,
    val unReadCount: Int,
    var isMuted: Boolean = false,
    val imageID: String?,
    val imageURL: String?
) : Parcelable
