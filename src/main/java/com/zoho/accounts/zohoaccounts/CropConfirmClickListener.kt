package com.zoho.accounts.zohoaccounts

import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.zoho.chat.chatview.adapter.UrlDynamicActionsAdapter
import com.zoho.chat.chatview.pin.interfaces.PinUndoListener
import com.zoho.chat.chatview.pin.util.PinUiUtils
import com.zoho.chat.onboarding.adapter.FoundCompaniesAdapter
import java.util.Hashtable

/**
 * Shared click dispatcher: kind picks the handler and the casts of target and payload.
 * 19 runs a URL dynamic action, 20 undoes a pin removal from its snackbar, 23 selects a found company.
 */
internal class CropConfirmClickListener(private val target: Any, private val payload: Any?, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            19 -> UrlDynamicActionsAdapter.dispatchItemClick(target as UrlDynamicActionsAdapter, payload as Hashtable<*, *>, view)
            20 -> PinUiUtils.handleUndoClick(target as PinUndoListener, payload as Snackbar, view)
            23 -> FoundCompaniesAdapter.handleItemClick(target as FoundCompaniesAdapter, payload as FoundCompaniesAdapter.FoundCompany, view)
        }
    }
}
