/*
 * Carries a child's alignment and scale type to its parent layout as Compose parent data.
 * modifyParentData returns this object and ignores any parent data passed in, so it replaces
 * earlier data rather than merging with it. equals and hashCode compare both fields, so modifiers
 * with equal settings count as equal.
 */
package com.zoho.media.player.ui

import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ParentDataModifier
import androidx.compose.ui.unit.Density

internal class ZoomLayoutChildData(
    var alignment: Alignment = Alignment.Center,
    var scaleType: ScaleType = ScaleType.Fit
) : ParentDataModifier {
    override fun Density.modifyParentData(parentData: Any?) = this@ZoomLayoutChildData

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        val otherModifierParentData = other as? ZoomLayoutChildData ?: return false

        return alignment == otherModifierParentData.alignment && scaleType == otherModifierParentData.scaleType
    }

    override fun hashCode(): Int = 31 * alignment.hashCode() + scaleType.hashCode()

    override fun toString(): String =
        "ZoomLayoutChildData(alignment=$alignment, scaleType=$scaleType)"
}
