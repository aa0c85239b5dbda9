/*
 * Card model with a title, an optional image URL and description, a mutable selection flag and a
 * value.
 */
package com.zoho.chat.kiosk.presentation.widgets

data class CommonCardData(
    val title: String,
    val imgUrl: String? = null,
    val desc: String? = null,
    var isSelected: Boolean = false,
    val value: String = "",

    )
