/*
 * Wraps one mutable integer id; data-class equality and hashing compare only that id.
 */
package com.zoho.sheet.android.data.workbook.range.type

data class Picklist(var picklistId: Int)
