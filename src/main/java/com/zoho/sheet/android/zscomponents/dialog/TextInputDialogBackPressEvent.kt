/*
 * An event type that adds nothing to TextInputDialogEvents, so receivers tell it apart by its
 * class alone.
 */
package com.zoho.sheet.android.zscomponents.dialog

class TextInputDialogBackPressEvent : TextInputDialogEvents()
