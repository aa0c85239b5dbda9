/*
 * Callable object that closes the submit form through the view model each time it is invoked.
 */
package com.zoho.chat.kiosk.presentation.composables

import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel

internal class KioskCancelSubmitFormLambda(
    private val kioskViewModel: KioskViewModel
) : () -> Unit {

    override fun invoke() {
        kioskViewModel.dismissSubmitForm()
    }

}
