/*
 * Title edit handler that updates both the field state and the view model's title.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel

internal class TitleChangedCallback(
    private val titleTextFieldValue: MutableState<TextFieldValue>,
    private val viewModel: EventCreateOrUpdateViewModel
) : (TextFieldValue) -> Unit {
    override fun invoke(it: TextFieldValue) {
        titleTextFieldValue.value = it
        // Only the plain text reaches the view model, while selection and composition stay in the
        // local field value.
        viewModel.eventTitleState.value = it.text
    }
}
