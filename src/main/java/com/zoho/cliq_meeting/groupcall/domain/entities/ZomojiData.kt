/*
 * Pairs a string id with a Drawable, marked @Stable so Compose can skip recomposition.
 */
package com.zoho.cliq_meeting.groupcall.domain.entities

import android.graphics.drawable.Drawable
import androidx.compose.runtime.Stable

@Stable
data class ZomojiData(
        val zomojiId : String,
        val zomojiDraw: Drawable
)
