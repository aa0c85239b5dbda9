/*
 * Exposes a border's style, colour and dimension as nullable strings.
 */
package com.zoho.grid.android.zgridview.property

interface BorderStyle {
    fun getStyle(): String?
    fun getColor(): String?
    fun getDimension(): String?
}
