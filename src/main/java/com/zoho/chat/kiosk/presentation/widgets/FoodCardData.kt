/*
 * Holds one food item's display data, its mutable selected count and button action, starting at
 * zero count with a maximum of one.
 */
package com.zoho.chat.kiosk.presentation.widgets

data class FoodCardData(
    val title: String,
    val isVeg: Boolean,
    val desc: String?,
    var count: Int = 0,
    val maxOrderCount: Int = 1,
    var actionType: FoodBtnActionType = FoodBtnActionType.ADD
)
