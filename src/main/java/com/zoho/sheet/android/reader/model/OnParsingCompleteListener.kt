package com.zoho.sheet.android.reader.model

import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject

/**
 * Receives the model state built from a parsed server response and applies it to the UI.
 */
interface OnParsingCompleteListener {
    /**
     * The action kept on the client for the undo of the server action xaid, or null when none is
     * kept.
     */
    fun getTransientUndoActionObj(xaid: Long): ActionObject?

    fun onComplete(modelState: ModelState)
}
