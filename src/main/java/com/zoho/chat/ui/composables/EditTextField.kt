/*
 * Draws a form input field: an optional title, the text input (handled by BasicEditTextField), an
 * optional clear icon, then a gap and a divider line. The caller owns the value. Every edit,
 * including a clear, goes back through onValueChange, and the field only shows what the caller
 * passes in again. The preview renders its content inside CliqTheme with theme id 1.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper

/**
 * By default the field allows any number of lines, turns autocorrect off and shows the keyboard's
 * Next action. The placeholder and text colors come from the current theme each time the field is
 * composed.
 */
@Composable
fun EditTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    title: String? = null,
    placeholder: String,
    placeHolderTextColor: Color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
    isMandatory: Boolean = false,
    maxLines: Int = Int.MAX_VALUE,
    includeClearButton : Boolean = true,
    keyboardOptions: KeyboardOptions = KeyboardOptions(
        autoCorrect = false,
        imeAction = ImeAction.Next,
    ),
    textStyle: TextStyle = LocalTextStyle.current.copy(
        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
        fontSize = 18.sp,
        letterSpacing = 0.18.sp,
    ),
    onValueChange: (TextFieldValue) -> Unit
) {

    val requester = remember{ FocusRequester.Default }
    Column(modifier = modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // When title is null, no label is drawn, so the input row sits at the top of the column.
        title?.let {
            // Mandatory fields get a red asterisk after the title
            val annotatedMandatoryText = buildAnnotatedString  {
                append(it)
                if(isMandatory){
                    withStyle(style = SpanStyle(color = MaterialTheme.cliqColors.others.androidRed)){
                        append("*")
                    }
                }
            }
            // The label keeps the tertiary color, and only the asterisk span overrides it with
            // red.
            Text(
                text = annotatedMandatoryText,
                color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme),
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) lets the input take all the width the clear icon does not use. When the
            // icon is hidden, the input spans the full row.
            BasicEditTextField(
                modifier = Modifier
                    .weight(1f)
                    .padding(top = 8.dp, bottom = 7.dp),
                value = value,
                placeholder = placeholder,
                placeHolderTextColor = placeHolderTextColor,
                maxLines = maxLines,
                keyboardOptions = keyboardOptions,
                textStyle = textStyle,
                onValueChange = onValueChange
            )
            // The clear icon appears only when it is enabled and there is text, so an empty field
            // never shows it.
            if(includeClearButton && value.text.isNotEmpty()){
                // This source is remembered only while this branch is composed, so a new one is
                // created each time the icon reappears.
                val source = remember { MutableInteractionSource() }
                AdapterUiHelper.spacerWidth(10,Modifier)

                Icon(
                    painter = painterResource(R.drawable.close_icon_cancel),
                    contentDescription = "clearText",
                    modifier = Modifier
                        .clickable(
                            interactionSource = source,
                            indication = androidx.compose.material.ripple(bounded = false, radius = 20.dp)
                        ) {
                            // A fresh TextFieldValue("") clears the text and puts the selection
                            // back at offset 0. The field stays empty only if the caller stores
                            // this value.
                            onValueChange(TextFieldValue(""))
                        }
                        .size(20.dp),
                    tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
                )
            }
        }
        AdapterUiHelper.spacerWidth(7,Modifier)
        Divider(
            color = MaterialTheme.cliqColors.surface.separatorGrey
        )
    }
}



@Preview
@Composable
fun EditTextFieldPreview(){
    CliqTheme(themeId = 1) {
        EditTextFieldPreviewContent()
    }
}
