/*
 * Receiver scope whose modifiers let children of a zoom layout set scale type and alignment.
 */
package com.zoho.media.player.ui

import androidx.compose.foundation.layout.LayoutScopeMarker
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@LayoutScopeMarker
interface ZoomLayoutScope {
    fun Modifier.scaleType(scaleType: ScaleType):Modifier

    fun Modifier.align(alignment: Alignment):Modifier
}
