/*
 * Exposes a fill character string and an integer repeat index.
 */
package com.zoho.grid.android.zgridview.property

interface NumberFormatStyle {
    fun getFillCharacter(): String
    fun getRepeatIndex(): Int
}
