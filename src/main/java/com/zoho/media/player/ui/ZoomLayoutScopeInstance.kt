/*
 * Implements the scope with one lazily created ZoomLayoutChildData shared by every call. Each
 * align or scaleType call mutates that shared object and appends it to the modifier chain.
 */
package com.zoho.media.player.ui

import androidx.compose.runtime.Stable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

internal class ZoomLayoutScopeInstance : ZoomLayoutScope {

    val zoomChildData by lazy{ ZoomLayoutChildData() }

    @Stable
    override fun Modifier.align(alignment: Alignment): Modifier = apply {
         zoomChildData.let {
            it.alignment = alignment
        }
    }.then(zoomChildData)




    override fun Modifier.scaleType(scaleType: ScaleType): Modifier = apply {
         zoomChildData.let {
            it.scaleType = scaleType
        }
    }.then(zoomChildData)

}
