/*
 * Base for the events posted when a ConfirmationDialog button is tapped. The dialog writes
 * clickedButton and dialog before posting, so dialog is initialised only once a tap has happened.
 */
package com.zoho.sheet.android.zscomponents.dialog

import android.content.DialogInterface
import androidx.annotation.IntDef

abstract class ConfirmationDialogEvent {
    @ButtonType
    var clickedButton = POSITIVE
    lateinit var dialog : DialogInterface

    @IntDef(POSITIVE,NEGATIVE)
    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType

    companion object {
        const val NEGATIVE = 0
        const val POSITIVE = 1
    }

}
