/*
 * Copies each emitted form-validity flag into the view model's form validity state.
 */
package com.zoho.chat.calendar.ui.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class CuFormValidityCollector(
    private val viewModel: EventCreateOrUpdateViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._cuFormValidityState.value = value
    }
}
