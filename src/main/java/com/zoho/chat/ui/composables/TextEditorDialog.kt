/*
 * Shows an alert dialog holding one editable text field that starts from textValue with the cursor
 * at its end. Each edit passes through the optional validator before it is stored in remembered
 * state. Done sends the stored text to onTextEntered, while Cancel and outside dismissal both call
 * onDismissRequest. The optional description appears under the field only when it is non-empty.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.getPrimary1TextColor
import com.zoho.chat.adapter.getSecondaryTextColor
import com.zoho.chat.calendar.ui.composables.CliqAlertDialog

@Composable
fun TextEditorDialog(
    modifier: Modifier = Modifier,
    title:String,
    textValue: String?,
    placeHolder: String,
    onTextEntered: (String)->Unit,
    keyboardOptions: KeyboardOptions = KeyboardOptions(autoCorrect = false,imeAction = ImeAction.Default),
    maxLines: Int = 4,
    optionalDescription:String?=null,
    validateOnTextChanged: ((String) -> Boolean)?=null,
    onDismissRequest:()->Unit,
) {
    // Keyed on textValue, so a new textValue from the caller replaces the state and drops any
    // unconfirmed edits. Null becomes empty text with the cursor at 0, and "abc" puts the
    // collapsed cursor at 3.
    val textFieldValue = remember(textValue) {
        mutableStateOf(
            TextFieldValue(
                text = textValue ?: "",
                selection = TextRange(textValue?.length ?: 0)
            )
        )
    }

    // The theme color is read here and used only as the Done button's text color.
    val themeColor = MaterialTheme.cliqColors.themeColor

    // Done reads textFieldValue when it is clicked, so it sends the latest accepted text rather
    // than the text present when the dialog was first composed.
    CliqAlertDialog(
        modifier = modifier,
        onDismissed = onDismissRequest,
        title =title,
        descriptionContent = {
                EditTextField(
                    value = textFieldValue.value,
                    placeholder = placeHolder,
                    maxLines = maxLines,

                    keyboardOptions = keyboardOptions,
                    textStyle = LocalTextStyle.current.copy(
                        color = MaterialTheme.getPrimary1TextColor(),
                        fontSize = 16.sp,
                        fontWeight = FontWeight.Normal,
                        letterSpacing = 0.16.sp
                    ),
                    onValueChange = remember (validateOnTextChanged, textFieldValue) {
                        { it: TextFieldValue ->
                            // Only accept the new value when no validator is set or the validator allows it
                            if(validateOnTextChanged?.invoke(it.text)?:true){
                                // A rejected change is dropped as a whole, text and selection
                                // alike, so the field keeps showing the last accepted value.
                                textFieldValue.value=it
                            }
                        }
                    }
                )
                if(!optionalDescription.isNullOrEmpty()){
                    // A 4dp gap separates the description from the field and is added only
                    // together with it.
                    Spacer(modifier = Modifier.height(4.dp))
                    Text(
                        text = optionalDescription,
                        color = MaterialTheme.getSecondaryTextColor(),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Medium
                    )
                }
        },
        confirmButtonText = "Done",
        dismissButtonText = "Cancel",
        confirmButtonTextColor = themeColor,
        onConfirmButtonClicked = remember (onTextEntered, textFieldValue){
            { onTextEntered(textFieldValue.value.text) }
        },
        onDismissButtonClicked = onDismissRequest
    )
}

/**
 * Design-time preview that wraps CliqTheme with theme id 1.
 */
@Composable
@Preview
fun TextEditorDialogPreview(){
    CliqTheme(themeId = 1) {
    }
}
