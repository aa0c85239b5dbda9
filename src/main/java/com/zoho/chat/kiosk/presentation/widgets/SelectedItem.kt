/*
 * Holds a chosen entry's label, image and value, plus a mutable count.
 */
package com.zoho.chat.kiosk.presentation.widgets

data class SelectedItem (
    val label: String?,
    val image: String?,
    val value: String?,
    var count: Int = 0
)
