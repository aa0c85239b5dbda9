/*
 * Draws a flat top bar whose content sits below the status bar, with a navigation button at the
 * start, a title area in the middle and caller-supplied actions at the end. The title area shows
 * either the title with a subtitle slot, or a search field when isSearchOpen is true. The search
 * field's text comes from searchQuery, and edits go back out through onSearchValueChange. The
 * actions row reports its position in the root layout so callers can anchor things to it.
 */
package com.zoho.cliq_meeting.groupcall.ui.m3components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.insets.LocalWindowInsets
import com.google.accompanist.insets.rememberInsetsPaddingValues
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

@Composable
fun Material3TopAppBar(
    topBarTitle: String,
    modifier: Modifier = Modifier,
    titleClickable: Modifier = Modifier,
    backgroundColor : Color = Color.Transparent,
    topBarSubTitleSpace : @Composable () -> Unit = {},
    isSearchOpen : State<Boolean> = mutableStateOf(false),
    searchQuery : State<String> = mutableStateOf(""),
    navigationIcon: ImageVector,
    navigationClickAction: () -> Unit,
    onSearchValueChange : (String) -> Unit = {},
    actions : @Composable RowScope.() -> Unit = {},
    onControlsButtonOffsetChange: ((Offset) -> Unit)? = null,
){

    // Remembered so the same FocusRequester survives recompositions; the LaunchedEffect and the
    // text field's modifier must share this one instance for the focus request to reach the field.
    val requester = remember {
        FocusRequester()
    }

    // Only the top status-bar inset is applied, since start and end are turned off. A fixed 4dp is
    // added at each side and 8dp above and below on top of that.
    TopAppBar(
        modifier = Modifier.fillMaxWidth().then(modifier),
        backgroundColor = backgroundColor,
        contentColor = lightOnPrimary,
        elevation = 0.dp,
        contentPadding = rememberInsetsPaddingValues(
            insets = LocalWindowInsets.current.statusBars,
            applyStart = false,
            applyEnd = false,
            additionalStart = 4.dp,
            additionalTop = 8.dp,
            additionalEnd = 4.dp,
            additionalBottom = 8.dp,
        )
    ) {
        IconButton(
            onClick = navigationClickAction,
            modifier = Modifier.size(48.dp)
        ) {
            Icon(
                imageVector = navigationIcon,
                contentDescription = null
            )
        }
        Spacer(Modifier.width(4.dp))
        // weight(1F) gives the column all width left after the 48dp button, 4dp spacer and actions
        // row, so a long title is ellipsized instead of pushing the actions out. titleClickable is
        // applied after the weight.
        Column(
            modifier = Modifier
                .weight(1F)
                .then(titleClickable),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            if(isSearchOpen.value){
                // Keyed on Unit, so it runs once each time the search branch enters composition,
                // i.e. every time search opens. It runs after composition is applied, so the
                // field's focusRequester is already attached.
                LaunchedEffect(Unit) {
                    requester.requestFocus()
                }
                // The field is fully controlled: it always shows searchQuery.value, so typed text
                // appears only if onSearchValueChange writes it back into that state. The
                // decorationBox draws only the inner field, so there is no placeholder or
                // underline.
                BasicTextField(value = searchQuery.value,
                    onValueChange = onSearchValueChange,
                    modifier= Modifier.focusRequester(requester),
                    textStyle= TextStyle.Default.copy(color = Color.White, fontSize = 16.sp),
                    keyboardOptions = KeyboardOptions(
                        capitalization = KeyboardCapitalization.Sentences,
                        autoCorrect = false
                    )
                    , singleLine = true ,cursorBrush = Brush.linearGradient(listOf(Color.White, Color.White)),
                    decorationBox = { innerTextField ->
                        innerTextField()
                    })
            }else {
                Text(
                text = topBarTitle,
                color = lightOnPrimary,
                style = titleMedium,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1
            )
                Spacer(Modifier.height(4.dp))
                topBarSubTitleSpace()
            }

        }
        // After layout, the callback gets the row's top-left corner in root coordinates. When the
        // callback is null, positions are not reported.
        Row(
            modifier = Modifier.onGloballyPositioned { coordinates ->
                onControlsButtonOffsetChange?.invoke(coordinates.positionInRoot())
            },
            horizontalArrangement = Arrangement.Start
        ){
            actions()
        }
    }
}
