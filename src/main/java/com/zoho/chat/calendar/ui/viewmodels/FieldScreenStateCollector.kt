/*
 * Copies each emitted flag into the view model's field screen state.
 */
package com.zoho.chat.calendar.ui.viewmodels

import kotlinx.coroutines.flow.FlowCollector

internal class FieldScreenStateCollector(
    private val viewModel: EventCreateOrUpdateViewModel
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        viewModel._fieldScreenState.value = value
    }
}
