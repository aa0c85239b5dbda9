/*
 * Function object that asks the view model to dismiss the submit form on each call.
 */
package com.zoho.chat.kiosk.presentation.composables

import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel

internal class KioskDismissSubmitFormLambda(
    private val kioskViewModel: KioskViewModel
) : () -> Unit {

    override fun invoke() {
        kioskViewModel.dismissSubmitForm()
    }

}
