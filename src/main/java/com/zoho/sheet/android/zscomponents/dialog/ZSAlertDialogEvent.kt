/*
 * Event object that ZSAlertDialog fills in and posts: clickedButton holds one of the four codes,
 * defaulting to POSITIVE, and dialog points back to the sender.
 */
package com.zoho.sheet.android.zscomponents.dialog

abstract class ZSAlertDialogEvent(){
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType
    companion object {
        const val NEGATIVE = 0
        const val POSITIVE = 1
        const val NEUTRAL = 2
        const val DISMISS = 3
    }
    @ButtonType
    var clickedButton = POSITIVE
    lateinit var dialog : ZSAlertDialog
}
