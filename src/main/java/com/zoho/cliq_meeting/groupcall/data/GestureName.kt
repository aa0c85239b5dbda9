/*
 * Six gesture-name constants, annotated @Stable for Compose stability inference.
 */
package com.zoho.cliq_meeting.groupcall.data

import androidx.compose.runtime.Stable

@Stable
enum class GestureName {
    NO,
    FAST,
    SLOW,
    YES,
    TIMEOUT,
    NO_VOTE,
}
