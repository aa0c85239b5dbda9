/*
 * Holds one mutable protection flag, false by default; equality compares that flag.
 */
package com.zoho.sheet.android.data.workbook.range.type

data class Protect(var bool_protected: Boolean = false)
