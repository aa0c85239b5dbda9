package com.zoho.cliq.chatclient.ktx

import android.database.Cursor

/**
 * The default applies only when the cursor has no such column. Otherwise the value is read at the
 * current row, so the cursor must already be positioned.
 */
fun Cursor.getIntOrDefault(columnName: String, defaultValue: Int): Int {
    val columnIndex = getColumnIndex(columnName)
    return if (columnIndex != -1) {
        getInt(columnIndex)
    } else defaultValue
}

fun Cursor.getStringOrDefault(columnName: String, defaultValue: String?): String? {
    val columnIndex = getColumnIndex(columnName)
    return if (columnIndex != -1) {
        getString(columnIndex)
    } else defaultValue
}
