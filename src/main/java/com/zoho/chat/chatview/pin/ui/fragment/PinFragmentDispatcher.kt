/*
 * Routes a posted action code to one of four handlers: codes 0 to 2 cast target to
 * PinBottomSheetFragment and payload to String, and any other code casts them to PinDialogFragment
 * and Ref.IntRef.
 */
package com.zoho.chat.chatview.pin.ui.fragment

import androidx.fragment.app.DialogFragment
import java.io.Serializable
import kotlin.jvm.internal.Ref

// Runs the posted fragment action chosen by [action] on [target] with [payload]
class PinFragmentDispatcher constructor(val target : DialogFragment, val payload : Serializable, val action : Int) : Runnable {
    override fun run() {
        // A target or payload of the wrong type for the code throws ClassCastException when run.
        when(action) {
            0 -> switchOffAndShowFolderToast(target as PinBottomSheetFragment, payload as String)
            1 -> dismissAndShowFolderToast(target as PinBottomSheetFragment, payload as String)
            2 -> handleCategorySelected(target as PinBottomSheetFragment, payload as String)
            else -> updateRecyclerHeight(target as PinDialogFragment, payload as Ref.IntRef)
        }
    }
}
