/*
 * Renders the event title row inside a lazy list as a 22 dp spacer followed by a mandatory text
 * field padded by horizontalPadding. The field shows the shared titleTextFieldValue. Each edit
 * goes through TitleChangedCallback, which writes both that state and the view model's title, so
 * what is displayed and what is saved stay in step.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.calendar.ui.viewmodels.EventCreateOrUpdateViewModel
import com.zoho.chat.ui.composables.EditTextField

internal class TitleFieldItem(
    private val horizontalPadding: Float,
    private val titleTextFieldValue: MutableState<TextFieldValue>,
    private val viewModel: EventCreateOrUpdateViewModel
) {

    @Composable
    operator fun LazyItemScope.invoke() {
        Spacer(modifier = Modifier.height(22.dp))
        // horizontalPadding is held as a raw number and converted to dp here.
        Modifier
            .padding(horizontal = horizontalPadding.dp)
            .let { modifier ->
                val titleHint = stringResource(R.string.event_create_title_placeholder)
                val contentDescLabel = stringResource(R.string.chat_actions_details_title_key)
                // Autocorrect is off, so titles keep their typed spelling.
                val imeOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Sentences,
                    autoCorrect = false,
                    imeAction = ImeAction.Done
                )
                // The value comes from the shared state, so the field shows whatever
                // TitleChangedCallback last stored there.
                EditTextField(
                    modifier = modifier,
                    value = titleTextFieldValue.value,
                    title = contentDescLabel,
                    placeholder = titleHint,
                    isMandatory = true,
                    keyboardOptions = imeOptions,
                    onValueChange = TitleChangedCallback(viewModel = viewModel, titleTextFieldValue = titleTextFieldValue)
                )
            }
    }
}
