/*
 * A singleton callback taking a TextFieldValue, whose invoke has an empty body.
 */
package com.zoho.chat.ui.composables

import androidx.compose.ui.text.input.TextFieldValue

internal object EditTextFieldOnValueChange2 :
    Function1<TextFieldValue, Unit> {
    override fun invoke(it: TextFieldValue) {
    }
}
