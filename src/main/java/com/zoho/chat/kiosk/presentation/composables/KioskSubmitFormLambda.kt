/*
 * Submits the kiosk form through the view model and then closes the submit form, in that order.
 */
package com.zoho.chat.kiosk.presentation.composables

import android.app.Activity
import android.content.Context
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.cliq.chatclient.CliqUser

internal class KioskSubmitFormLambda(
    private val kioskViewModel: KioskViewModel,
    private val cliqUser: CliqUser,
    private val applicationContext: Context
) : () -> Unit {

    override fun invoke() {
        // The context is cast to Activity, so it must be one or the cast throws ClassCastException
        // before anything is submitted.
        kioskViewModel.submitForm(cliqUser, applicationContext as Activity)
        kioskViewModel.dismissSubmitForm()
    }

}
