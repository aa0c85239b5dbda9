package com.zoho.sheet.android.zscomponents.bottomsheet

import android.content.DialogInterface

/**
 * Event a BottomSheetDialog posts on the task's UiChannel. eventType: 0 created, 1 dismissed,
 * 2 cancelled, 3 back pressed, 4 child fragment attached. For a back press, a receiver that acts
 * on it sets backPressHandled, and the dialog then stays open.
 */
abstract class BottomSheetDialogEvents {

    var eventType: Int = -1

    var backPressHandled: Boolean = false

    private var dialog: DialogInterface? = null

    fun setDialog(dialog: DialogInterface) {
        this.dialog = dialog
    }

    fun getDialog(): DialogInterface? {
        return dialog
    }
}
