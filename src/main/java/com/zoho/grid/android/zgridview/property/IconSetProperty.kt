/*
 * Supplies an icon's size, name, colour, rotation and drawables, and whether its default size
 * applies.
 */
package com.zoho.grid.android.zgridview.property

import android.graphics.drawable.Drawable

interface IconSetProperty {
    fun getIconHeight(): Float
    fun getIconWidth(): Float
    fun getIconName(): String
    fun getIconColor(): String
    fun getRotation(): Int
    fun getDrawable(): Array<Drawable?>
    fun isDefaultIconSize(): Boolean
}
