/*
 * Pairs a tile's bitmap with a flag for whether its data is available.
 */
package com.zoho.grid.android.zgridview.grid.helper

import android.graphics.Bitmap

class TileInfo {
    internal var isDataAvailable: Boolean = false
    internal var bitmap: Bitmap? = null

}
