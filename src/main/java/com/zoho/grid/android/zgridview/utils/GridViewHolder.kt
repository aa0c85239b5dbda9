/*
 * Keeps a single lazily created instance that holds the device density, which stays 1 until a
 * caller sets it.
 */
package com.zoho.grid.android.zgridview.utils

class GridViewHolder private constructor() {
    var deviceDensity: Float = 1f

    companion object {
        private var holder: GridViewHolder? = null

        val instance: GridViewHolder
            get() {
                if (holder == null) {
                    holder = GridViewHolder()
                }
                return holder as GridViewHolder
            }
    }
}
