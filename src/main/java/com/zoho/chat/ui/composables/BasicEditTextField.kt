/*
 * Renders a themed, multi-line text input on top of BasicTextField and shows a placeholder while
 * the text is empty. The caller owns the TextFieldValue and gets every edit through onValueChange,
 * so the field keeps no text of its own. The selection handles, the selection background and the
 * cursor all take the theme color from getCliqColors. Focus is cleared when the field leaves
 * composition.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper

/**
 * The default text style draws typed text at 18sp, while the placeholder is fixed at 16sp, so the
 * two sizes differ unless the caller passes a style.
 */
@Composable
fun BasicEditTextField(
    modifier: Modifier = Modifier,
    value: TextFieldValue,
    placeholder: String,
    placeHolderTextColor: Color,
    maxLines:Int = Int.MAX_VALUE,
    keyboardOptions: KeyboardOptions = KeyboardOptions(imeAction = ImeAction.Next),
    textStyle: TextStyle = LocalTextStyle.current.copy(color = AdapterUiHelper.getPrimary1TextColor(
        MaterialTheme
    ) , fontSize = 18.sp, letterSpacing = 0.18.sp),
    onValueChange: (TextFieldValue) -> Unit
) {


    val focusManager = LocalFocusManager.current
    val focusRequester = remember { FocusRequester() }
    // The selection background is the theme color at 40% alpha. Each getCliqColors call is
    // asserted non-null, so a theme without those colors throws.
    val customSelectionColors = TextSelectionColors(
        handleColor = getCliqColors(MaterialTheme)!!.themeColor,
        backgroundColor = getCliqColors(MaterialTheme)!!.themeColor.copy(alpha = 0.4f)
    )


    // Only the BasicTextField inside sees these selection colors.
    CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColors) {
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier
                .focusRequester(focusRequester),
            readOnly = false,
            textStyle = textStyle,
            keyboardOptions = keyboardOptions,
            singleLine = false,
            maxLines = maxLines,
            cursorBrush = SolidColor(getCliqColors(MaterialTheme)!!.themeColor),
            decorationBox = { innerTextField ->
                if (value.text.isEmpty()) {
                    // The placeholder and the inner field overlap in one Box at TopStart, so the
                    // cursor sits at the start of the placeholder.
                    Box(
                        modifier = Modifier.fillMaxWidth(),
                        contentAlignment = Alignment.TopStart
                    ) {
                        Text(
                            text = placeholder,
                            color = placeHolderTextColor,
                            fontSize = 16.sp,
                            letterSpacing = 0.16.sp
                        )
                        // The inner field must still be drawn when the text is empty, or there is
                        // no cursor or input area to type into.
                        innerTextField()
                    }
                } else {
                    innerTextField()
                }
            }
        )
    }

    // Drop focus when the field leaves the composition
    DisposableEffect(Unit) {
        onDispose {
            // With force set to true, focus is cleared even if the focused node would otherwise
            // keep it.
            focusManager.clearFocus(true)
        }
    }
}


@Preview
@Composable
fun BasicEditTextFieldPreview() {
    // The theme wraps empty content, so this preview shows no text field.
    CliqTheme(null, 1) {
    }
}
