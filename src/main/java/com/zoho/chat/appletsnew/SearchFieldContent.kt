/*
 * Renders a rounded search bar whose text lives in a caller-owned MutableState. Each edit writes
 * the new value into that state and re-runs the view model's ticker search with the text. A search
 * icon and a "Search" hint are layered over the field inside a Box. A clear button appears only
 * while there is text, and it delegates to ClearSearchClick, which empties both the state and the
 * search. The state is read during composition, so the hint and the clear button swap as soon as
 * the text becomes empty or non-empty.
 */
package com.zoho.chat.appletsnew

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Clear
import androidx.compose.material.icons.outlined.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.viewmodel.ZohoAppletDetailsViewModel

/**
 * The state object is shared with the caller, so edits made here and by the clear button are
 * visible outside this class.
 */
class SearchFieldContent(
    private val textFieldValueState: MutableState<TextFieldValue>,
    private val viewModel: ZohoAppletDetailsViewModel
) {

    @Composable
    operator fun invoke() {
        // The 6dp vertical and 10dp horizontal padding sit outside the clip and background, so the
        // grey rounded area is 40dp tall and inset from the row's edges.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 6.dp)
                .fillMaxWidth()
                .height(40.dp)
                .clip(RoundedCornerShape(8.dp))
                .background(getCliqColors(MaterialTheme).surface.grey),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives this Box all the width the clear button does not use, so the field
            // narrows when the button appears.
            Box(
                modifier = Modifier
                    .weight(1f)
                    .padding(end = 6.dp)
            ) {
                // The whole TextFieldValue is stored, keeping selection and composition, but only
                // its text is sent to searchTickers. The 52dp start padding clears the icon, which
                // ends at 34dp (10dp inset plus 24dp icon). Converting 16.dp to sp keeps the text
                // at a fixed 16dp size whatever the font scale.
                BasicTextField(
                    value = textFieldValueState.value,
                    onValueChange = {
                        textFieldValueState.value = it
                        viewModel.searchTickers(it.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 52.dp, top = 10.dp, bottom = 10.dp),
                    enabled = true,
                    textStyle = TextStyle.Default.copy(
                        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                        fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                        fontWeight = FontWeight.Medium
                    ),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    keyboardActions = KeyboardActions(onNext = {}),
                    singleLine = true,
                    visualTransformation = VisualTransformation.None,
                    cursorBrush = SolidColor(getCliqColors(MaterialTheme).themeColor)
                )
                // Declared after the field, so it draws on top of the field at the Box's start. A
                // null description keeps it out of accessibility announcements.
                Icon(
                    imageVector = Icons.Outlined.Search,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(start = 10.dp)
                        .size(24.dp)
                        .align(Alignment.CenterStart),
                    tint = AdapterUiHelper.getTertiaryTextColor(MaterialTheme)
                )
                // Placeholder shown while the query is empty
                if (textFieldValueState.value.text.isEmpty()) {
                    // The 52dp start and 16dp size match the field, so the hint sits where typed
                    // text will begin.
                    Text(
                        text = "Search",
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 52.dp)
                            .align(Alignment.CenterStart),
                        color = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme),
                        fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                        fontWeight = FontWeight.Medium,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // This reads the same text as the hint check, so exactly one of the hint or the clear
            // button is shown.
            if (textFieldValueState.value.text.isNotEmpty()) {
                // A new ClearSearchClick is built on each recomposition around the same state and
                // view model.
                IconButton(
                    onClick = ClearSearchClick(textFieldValueState, viewModel),
                    modifier = Modifier
                        .padding(end = 10.dp)
                        .size(24.dp)
                ) {
                    Icon(
                        imageVector = Icons.Outlined.Clear,
                        contentDescription = "Clear",
                        tint = AdapterUiHelper.getQuaternaryTextColor(MaterialTheme)
                    )
                }
            }
        }
    }
}
