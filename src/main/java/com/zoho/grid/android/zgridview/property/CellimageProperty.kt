/*
 * Holds a mutable bitmap with its width, height and mode, each defaulting to 1.
 */
package com.zoho.grid.android.zgridview.property

import android.graphics.Bitmap

class CellimageProperty {
    var image: Bitmap? = null
    var imageWidth: Float = 1F
    var imageHeight: Float = 1F
    var mode: Int = 1
}
