/*
 * Immutable counts for each gesture vote kind, with the Stable annotation for Compose.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import androidx.compose.runtime.Stable

@Stable
data class GestureVoteCount(
    val no : Int,
    val yes : Int,
    val fast : Int,
    val slow : Int,
    val timeOut : Int
)
