/*
 * Turns a pinch scale into a new absolute zoom, clamped between minZoom and maxZoom relative to
 * defaultZoom.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

class SetZoomFactorUseCase {

    fun setZoomFactor(input: SetZoomFactorInput): Float {

        // For example, scale 1.5, zoom 2 and default 1 give 3. A maxZoom of 2.5 clamps this, so
        // the method returns 2.5.
        var zoomValue = input.scaleFactor * input.zoom() / input.defaultZoom
        if (zoomValue >= input.maxZoom) {
            zoomValue = input.maxZoom
        } else if (zoomValue <= input.minZoom) {
            zoomValue = input.minZoom
        }
        return zoomValue * input.defaultZoom
    }

    abstract class SetZoomFactorInput {
        abstract fun zoom():Float
        abstract val defaultZoom: Float
        abstract val minZoom: Float
        abstract val maxZoom: Float
        abstract var scaleFactor: Float
    }
}
