/*
 * Accepts text field value changes and ignores them, leaving state unchanged.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.ui.text.input.TextFieldValue

object FieldsPreviewOnValueChange : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {

    }
}
