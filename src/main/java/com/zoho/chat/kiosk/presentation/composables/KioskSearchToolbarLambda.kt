/*
 * Fills the toolbar actions for a kiosk list screen: when search is enabled it adds a search
 * action whose query callback is a KioskSearchQueryLambda built from the same view model, type,
 * name and user.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.content.Context
import com.zoho.chat.R
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.ui.composables.Action
import com.zoho.chat.ui.composables.searchAction
import com.zoho.cliq.chatclient.CliqUser

internal class KioskSearchToolbarLambda(
    private val showSearchBar: Boolean,
    private val applicationContext: Context,
    private val kioskViewModel: KioskViewModel,
    private val itemType: String,
    private val name: String,
    private val cliqUser: CliqUser
) : (java.util.ArrayList<Action>) -> Unit {

    override fun invoke(actions: ArrayList<Action>) {
        // With showSearchBar false, this callback leaves the action list untouched.
        if (showSearchBar) {
            // The hint text comes from a string resource and is resolved through the context on
            // each invoke.
            actions.searchAction(
                applicationContext.getString(R.string.chat_search_widget_hint),
                KioskSearchQueryLambda(
                    kioskViewModel,
                    itemType,
                    name,
                    cliqUser,
                    applicationContext
                )
            )
        }
    }

}
