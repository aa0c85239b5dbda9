/*
 * Sends each edit of the ticker search field to both the shared field state and the view model's
 * ticker search.
 */
package com.zoho.chat.appletsnew

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel

class TickerSearchTextChange(private val textFieldValueState: MutableState<TextFieldValue>, private val viewModel: ZohoAppletDetailsViewModel) : (TextFieldValue) -> Unit{
    override fun invoke(it: TextFieldValue) {
        // The whole value is stored, so the selection and caret are kept too.
        textFieldValueState.value = it
        viewModel.searchTickers(it.text)
    }
}
