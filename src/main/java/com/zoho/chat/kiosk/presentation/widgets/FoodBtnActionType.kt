/*
 * Lists the three states of a food button's action.
 */
package com.zoho.chat.kiosk.presentation.widgets

enum class FoodBtnActionType {
    ADD,
    COUNT,
    ADDED
}
