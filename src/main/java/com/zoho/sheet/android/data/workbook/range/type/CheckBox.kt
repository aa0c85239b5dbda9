/*
 * Holds one mutable checked flag, false by default, with value-based equality.
 */
package com.zoho.sheet.android.data.workbook.range.type

data class CheckBox(var checked: Boolean = false)
