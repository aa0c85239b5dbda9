/*
 * Holds one stream's details as an immutable value; the parcelize plugin generates the Parcelable
 * code so it can travel between Android components.
 */
package com.zoho.rtcp_player.streaming.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads gives Java callers extra constructors that drop the six trailing defaulted
 * parameters, starting from the last.
 */
@Parcelize
data class StreamData @JvmOverloads constructor(
    val id: String,
    val startTime: Long,
    val origin: String,
    val isActive: Boolean,
    val sender: String,
    val displayName: String,
    val currentUser: String,
    val title: String,
    val scopeIds: List<String>?,
    val sid: String,
    val primaryServerUrl: String?,
    val secondaryServerUrl: String?,
    val isSmartStream: Boolean = false,

    val showChatOption: Boolean = false,

    val encryptedStreamingId: String? = null,
    val streamingLinkEncryptionEnabled: Boolean = false,
    val accessToken: String? = null,
    val headers: Map<String, String>? = null
) : Parcelable
