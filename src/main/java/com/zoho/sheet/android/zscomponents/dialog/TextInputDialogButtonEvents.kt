/*
 * Base for text-input dialog button events: holds the pressed button code, NEGATIVE or POSITIVE,
 * defaulting to POSITIVE, plus the dialog.
 */
package com.zoho.sheet.android.zscomponents.dialog

abstract class TextInputDialogButtonEvents {
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType
    companion object {
        const val NEGATIVE = 0
        const val POSITIVE = 1
    }
    @ButtonType
    var clickedButton = POSITIVE
    lateinit var textInputDialog: TextInputDialog
}
