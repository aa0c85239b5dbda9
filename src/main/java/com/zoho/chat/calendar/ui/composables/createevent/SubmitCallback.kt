/*
 * Submit handler that asks the view model to save the form, ignoring failures.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class SubmitCallback(
    private val formValidityState: Boolean,
    private val viewModel: EventCreateOrUpdateViewModel,
    private val onOperationSuccess: (
        String,
        String,
        String?,
        Boolean,
        Boolean
    ) -> Unit
) : () -> Unit {
    override fun invoke() {
        // Validity is fixed when the callback is built, so if it is false the tap does nothing
        // until a new instance is made.
        if (formValidityState) {
            viewModel.submitData(
                onSuccess = OperationSuccessCallback(onOperationSuccess),
                onFailure = NoOpCallback
            )
        }
    }
}
