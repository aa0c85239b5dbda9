/*
 * One reaction's id, image and count, marked @Stable so Compose may skip unchanged instances.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import android.graphics.drawable.Drawable

import androidx.compose.runtime.Stable

@Stable
data class ReactionData(
    val zomojiId: String,
    val zomojiDraw: Drawable,
    val zomojiCount: Int
)
