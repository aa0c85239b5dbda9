package com.zoho.sheet.android.reader.network.model

import com.zoho.sheet.android.di.PanelScope
import com.zoho.sheet.android.reader.network.useraction.actionObject.ActionObject
import javax.inject.Inject

/**
 * Per task (panel scope): the client-side actions kept to undo server actions, by server action
 * id (xaid).
 */
@PanelScope
class SheetTransientActionHolder @Inject constructor() {

    private val transientActions = HashMap<Long, ActionObject>()

    fun putTransientAction(xaid: Long, actionObject: ActionObject) {
        transientActions[xaid] = actionObject
    }

    fun getTransientAction(xaid: Long): ActionObject? {
        return transientActions[xaid]
    }

    fun removeTransientAction(xaid: Long) {
        transientActions.remove(xaid)
    }
}
