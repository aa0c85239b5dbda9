/*
 * Builds the label for the current zoom as a whole-number percentage of defaultZoom. It shows the
 * fixed max or min text once the ratio reaches a limit.
 */
package com.zoho.grid.android.zgridview.grid.gesture.usecase

class ZoomTextUseCase {

    fun getZoomLayoutText(input: ZoomTextInput):String{
        var zoomText: String
        // For example, zoom 1.5 over default 1 gives "150%". The max check runs first, so if the
        // limits overlap, maxText wins.
        val zoomValue = input.zoom / input.defaultZoom
        zoomText = "${(zoomValue * 100).toInt()}%"
        if (zoomValue >= input.maxZoom) {
            zoomText = input.maxText
        } else {
            if (zoomValue <= input.minZoom) {
                zoomText = input.minText
            }
        }
        return zoomText
    }

    abstract class ZoomTextInput{
        abstract var zoom: Float
        abstract val defaultZoom: Float
        abstract val maxZoom: Float
        abstract val minZoom: Float
        abstract val maxText: String
        abstract val minText: String
    }
}
