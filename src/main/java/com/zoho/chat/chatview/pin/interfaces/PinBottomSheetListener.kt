/*
 * Single-method callback receiving a category ID, an action string and an optional folder name.
 */
package com.zoho.chat.chatview.pin.interfaces

interface PinBottomSheetListener {
    fun onCategorySelected(categoryID: String?, action: String, folderName: String?)
}
