/*
 * Clears the search by emptying the shared text state, with the cursor at 0, and re-running the
 * view model's ticker search with an empty query.
 */
package com.zoho.chat.appletsnew

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel

class ClearSearchClick(
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val viewModel: ZohoAppletDetailsViewModel
) : Function0<Unit> {

    override fun invoke() {
        textFieldValueState.value = TextFieldValue("", TextRange(0))
        viewModel.searchTickers("")
    }
}
