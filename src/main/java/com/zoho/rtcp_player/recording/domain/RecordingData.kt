/*
 * Carries one recording's identifiers, server URLs and optional token and headers as a Parcelable
 * value.
 */
package com.zoho.rtcp_player.recording.domain

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * JvmOverloads gives Java callers constructors that omit headers, or both accessToken and headers,
 * which then default to null.
 */
@Parcelize
data class RecordingData @JvmOverloads constructor(
    val recordingId: String,
    val displayName: String,
    val title: String,
    val sid: String,
    val callId: String,
    val userId: String,
    val hostId: String,
    val primaryServerUrl: String?,
    val secondaryServerUrl: String?,
    val accessToken: String? = null,
    val headers: Map<String, String>? = null
): Parcelable
