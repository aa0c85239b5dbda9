/*
 * Shows a fixed-height, multi-line text box for the current kiosk item in KioskViewModel. The box
 * starts from the value saved in the view model's field values, and every accepted edit is written
 * back there. Local text state is keyed on the item's name, so moving to another item rebuilds it
 * from the map. Edits that would pass 250 characters are dropped whole rather than trimmed. Focus
 * is requested after each composition and cleared when the box leaves composition, while a
 * placeholder and a length counter sit over the field.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.kiosk.presentation.KioskFieldValuesData
import com.zoho.chat.kiosk.presentation.viewmodels.KioskViewModel
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors

@Composable
fun MultiLineInput(modifier: Modifier = Modifier, kioskViewModel: KioskViewModel) {
    // Remembered so the same requester stays attached to the field across recompositions, which
    // the requestFocus call in SideEffect relies on.
    val focusRequester = remember { FocusRequester() }
    val focusManager = LocalFocusManager.current
    // Item type, name and placeholder are read from currentKioskItem.value during composition;
    // itemType is captured by onValueChange and stored with every saved value.
    val itemType =
        kioskViewModel.currentKioskItem.value.itemType
    val name = kioskViewModel.currentKioskItem.value.name
    val fieldValuesMap = kioskViewModel.fieldValuesMap
    // Keyed on name, so a new item name rebuilds the state from fieldValuesMap. A missing key or a
    // null itemValue gives empty text. The selection is set to the text length to put the cursor
    // at the end, so a saved "hello" opens with the cursor at 5.
    val text =
        remember(name) {
            mutableStateOf(
                TextFieldValue(
                    if (fieldValuesMap.containsKey(name)) {
                        val value = fieldValuesMap[name]?.itemValue
                        value ?: ""
                    } else ""
                ).let { it.copy(selection = TextRange(it.text.length)) }
            )
        }
    // derivedStateOf makes readers recompose only when emptiness flips, not on every keystroke.
    val isTextEmpty by remember(text) { derivedStateOf { text.value.text.isEmpty() } }

    val placeHolder =
        kioskViewModel.currentKioskItem.value.placeHolder

    // The selection handle uses the theme color, and the highlight behind selected text uses the
    // same color at 40% alpha.
    val selectionColors =
        TextSelectionColors(
            handleColor = getCliqColors(MaterialTheme).themeColor,
            backgroundColor = getCliqColors(MaterialTheme).themeColor.copy(alpha = 0.4f)
        )

    Column(
        modifier = modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .clip(RoundedCornerShape(8.dp))
                .background(getCliqColors(MaterialTheme).surface.grey),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(Modifier.wrapContentSize()) {
                CompositionLocalProvider(LocalTextSelectionColors provides selectionColors) {
                    // Height is pinned to 186dp by equal min and max, and the 40dp bottom padding
                    // keeps typed text clear of the counter drawn at the bottom end of the Box.
                    BasicTextField(
                        value = text.value,
                        onValueChange = {
                            // Input beyond 250 characters is ignored
                            if (it.text.length <= 250) {
                                // Local state is updated first so the field shows the edit. If
                                // name is null, only local state changes and nothing is saved to
                                // the view model. A paste that would make the text 251 characters
                                // or more is rejected entirely, leaving the previous text in
                                // place.
                                text.value = it
                                name?.let { nm ->
                                    kioskViewModel.updateFieldValueMap(
                                        nm, KioskFieldValuesData(
                                            itemType = itemType,
                                            itemValue = it.text
                                        )
                                    )
                                }
                            }
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .heightIn(min = 186.dp, max = 186.dp)
                            .focusRequester(focusRequester)
                            .padding(start = 16.dp, top = 14.dp, bottom = 40.dp, end = 16.dp),
                        textStyle = TextStyle.Default.copy(
                            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Normal
                        ),
                        keyboardOptions = KeyboardOptions(
                            capitalization = KeyboardCapitalization.Sentences,
                            imeAction = ImeAction.None
                        ),
                        cursorBrush = SolidColor(getCliqColors(MaterialTheme).themeColor),
                    )
                }
                // SideEffect runs after every successful composition, so focus is requested again
                // on each recomposition, not only the first.
                SideEffect {
                    focusRequester.requestFocus()
                }
                // Keyed on Unit, so the effect is set up once, and onDispose clears focus with
                // force when the field leaves composition.
                DisposableEffect(Unit) {
                    onDispose {
                        focusManager.clearFocus(force = true)
                    }
                }
                // Drawn in the same Box over the field with matching start and top padding, so it
                // lines up with the first line of text. It is hidden once text exists or when the
                // placeholder is null or empty.
                if (isTextEmpty && !placeHolder.isNullOrEmpty()) {
                    Text(
                        text = placeHolder,
                        modifier =
                            Modifier.padding(
                                start = 16.dp,
                                top = 14.dp,
                            ),
                        style =
                            TextStyle.Default.copy(
                                color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
                                fontSize = 16.sp,
                                fontWeight = FontWeight.Normal
                            ),
                        overflow = TextOverflow.Ellipsis
                    )
                }
                // Reads text.value, so it updates with each accepted edit, for example showing
                // "42/250" after 42 characters.
                Text(
                    text = "${text.value.text.length}/250", modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(end = 10.dp, bottom = 4.dp),
                    style = TextStyle.Default.copy(
                        color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
                        fontSize = 13.sp,
                        fontWeight = FontWeight.Normal
                    )
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun MultiLineInputPreview() {
    // The theme wraps no content, so this preview renders no input.
    CliqTheme(true) {
    }
}

/**
 * Returns the first maxLength characters when the input is longer and the input unchanged
 * otherwise; a 300-character string with maxLength 250 yields its first 250 characters.
 */
private fun manageLength(input: String, maxLength: Int): String {
    return if (input.length > maxLength) {
        input.substring(0, maxLength)
    } else {
        input
    }
}
