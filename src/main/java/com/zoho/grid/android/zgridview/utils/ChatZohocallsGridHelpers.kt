// Helpers of the grid view that its callers import from com.zoho.chat.zohocalls; kept beside the
// grid code so that they build with it.
package com.zoho.chat.zohocalls

import com.zoho.grid.android.zgridview.utils.GridViewHolder

/**
 * At a density of 2.0, a value of 16 becomes 32.
 */
fun GridViewHolder.Companion.scaleByDeviceDensity(value: Float): Float {
    return instance.deviceDensity * value
}

/**
 * Converts density-independent pixels to screen pixels with the grid's device density: at a
 * density of 3.0, 5 dp is 15 px.
 */
fun GridViewHolder.Companion.pxOfDp(dp: Number): Float {
    return instance.deviceDensity * dp.toFloat()
}
