/*
 * Forwards each typed search query to the view model's option search, together with the type,
 * name, user and context captured when the object was built.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.content.Context
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.cliq.chatclient.CliqUser

internal class KioskSearchQueryLambda(
    private val kioskViewModel: KioskViewModel,
    private val itemType: String,
    private val name: String,
    private val cliqUser: CliqUser,
    private val applicationContext: Context
) : (String) -> Unit {

    override fun invoke(it: String) {
        kioskViewModel.searchOptions(it, itemType, name, cliqUser, applicationContext)
    }

}
