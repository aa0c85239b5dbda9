/*
 * Holds the four Compose colours used to draw a video trimmer: background, slider background,
 * handle and progress. Marking the class @Immutable lets Compose skip recomposition when an equal
 * instance is passed again. equals and hashCode compare these four values, so two separately built
 * instances with the same colours count as equal.
 */
package com.zoho.media.picker.ui.composable

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
class VideoTrimmerColors(
    val backgroundColor : Color,
    val sliderBackgroundColor : Color,
    val handleColor : Color,
    val progressColor : Color){
    /**
     * Equality compares background, slider background, handle and progress colours.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing the exact class, not using an is-check, means a subclass instance never equals
        // a base instance.
        if (other == null || this::class != other::class) return false
        other as VideoTrimmerColors

        if (backgroundColor != other.backgroundColor) return false
        if (sliderBackgroundColor != other.sliderBackgroundColor) return false
        if (handleColor != other.handleColor) return false
        if (progressColor != other.progressColor) return false
        return true
    }

    /**
     * Uses the same four colours as equals, so equal instances hash alike.
     */
    override fun hashCode(): Int {
        var result = backgroundColor.hashCode()
        // Each step multiplies the running result by 31 before adding the next colour's hash.
        // Because of this, swapping two different colours between fields usually changes the hash.
        result = 31 * result + sliderBackgroundColor.hashCode()
        result = 31 * result + handleColor.hashCode()
        result = 31 * result + progressColor.hashCode()
        return result
    }

}
