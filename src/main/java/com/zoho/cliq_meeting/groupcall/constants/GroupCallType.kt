/*
 * Enum of call media kinds, annotated @Stable for Compose stability inference.
 */
package com.zoho.cliq_meeting.groupcall.constants

import androidx.compose.runtime.Stable

@Stable
enum class GroupCallType {
    AUDIO,
    VIDEO
}
