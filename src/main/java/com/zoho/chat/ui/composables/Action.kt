/*
 * Models a tappable action with an icon, an optional title and a click handler that receives the
 * tap Offset.
 */
package com.zoho.chat.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.ui.geometry.Offset

open class Action(
    val id: String,
    @DrawableRes val icon: Int,
    val title: String?,
    val showAlways: Boolean,
    val onClick: (Offset) -> Unit
) {
    override fun equals(other: Any?): Boolean {
        // Equality and hashing use only id, so actions sharing an id count as duplicates.
        return other is Action && id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
