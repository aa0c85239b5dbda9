/*
 * Adds pinch-zoom, panning and optional double-tap zoom to a composable by keeping scale, offset
 * and transform origin in remembered state inside a composed modifier. Transform gestures multiply
 * the scale, clamp it to the zoom range and add pan distance scaled by the current zoom. The
 * offset is animated and applied before the graphics layer scales the content around the origin,
 * which starts at the center.
 */
package com.zoho.media.player.ui

import android.annotation.SuppressLint
import androidx.compose.animation.core.animateIntOffsetAsState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.gestures.detectTransformGestures
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.IntOffset

@SuppressLint("UnnecessaryComposedModifier")
fun Modifier.allowLayoutTransform(
    minZoomRatio: Float = 1f,
    maxZoomRatio: Float = 8f,
    doubleTapToZoom: Boolean = true
) = then(composed {
    var scale by remember { mutableStateOf(1f) }
    var offsetX by remember { mutableStateOf(0f) }
    var offsetY by remember { mutableStateOf(0f) }
    var transformOrigin by remember { mutableStateOf(TransformOrigin.Center) }

    // Offsets are truncated to whole pixels and animated, so each change eases toward the new
    // position instead of jumping.
    val offset by animateIntOffsetAsState(IntOffset(offsetX.toInt(), offsetY.toInt()))

    Modifier
        .offset {
            offset
        }
        .graphicsLayer(
            scaleX = scale,
            scaleY = scale,
            transformOrigin = transformOrigin
        )
        .pointerInput(Unit) {
            detectTransformGestures(
                onGesture = { _, pan, zoom, _ ->
                    scale = (scale * zoom).coerceIn(
                        minimumValue = minZoomRatio,
                        maximumValue = maxZoomRatio
                    )

                    val offsetXDelta = pan.x * scale
                    val offsetYDelta = pan.y * scale

                    if (scale > minZoomRatio) {
                        // Pan only accumulates while zoomed past the minimum; at scale 2, a 10px
                        // drag moves the content 20px.
                        offsetX = offsetX + offsetXDelta
                        offsetY = offsetY + offsetYDelta
                    } else {
                        // Back at minimum zoom, the content recenters.
                        offsetX = 0f
                        offsetY = 0f
                    }
                }
            )
        }
        .pointerInput(Unit) {
            // With key Unit, this block does not restart when doubleTapToZoom changes.
            if (doubleTapToZoom) {
                detectTapGestures(
                    onDoubleTap = {
                        if (scale <= (maxZoomRatio / 2) - 1) {
                            // With the default max of 8, a double tap at scale 3 or below jumps to
                            // 4; above 3 it resets to 1x and recenters.
                            scale = maxZoomRatio / 2
                        } else {
                            scale = 1f
                            offsetX = 0f
                            offsetY = 0f
                        }
                    }
                )
            }
        }
})

/**
 * Adds the delta and caps the sum at 0, so -5 plus 8 gives 0.
 */
private fun getOffsetX(currentX: Float, newX: Float): Float {
    return (currentX + newX).coerceAtMost(0f)
}

/**
 * Same as the X version: -5 plus 8 gives 0.
 */
private fun getOffsetY(currentY: Float, newY: Float): Float {
    return (currentY + newY).coerceAtMost(0f)
}
