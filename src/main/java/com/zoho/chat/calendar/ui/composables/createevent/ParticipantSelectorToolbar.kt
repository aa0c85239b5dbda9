/*
 * Renders a toolbar for choosing event participants. Its title is either fixed text or a dropdown
 * that switches between two participant types, and a search action forwards the query text. The
 * caller owns the selected type: the toolbar only reads selectedType, and the popup reports 1 or 2
 * through onTypeChanged, so the title changes only after the caller passes the new value back in.
 * Only the popup's open flag is held locally. Tapping the title sets it, and picking an item or
 * dismissing the popup clears it.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowDropDown
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.PopupMenu
import com.zoho.chat.ui.composables.PopupMenuItem
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.searchAction

/**
 * The title shows the participant string only when selectedType is 1. Any other value, such as 2
 * or an unexpected 0, shows the conversations string. When restrictSwitching is true, no dropdown
 * is offered at all.
 */
@Composable
fun EventParticipantSelectorToolbar(
    modifier: Modifier = Modifier,
    selectedType: Int,
    restrictSwitching: Boolean = false,
    elevation: Dp,
    onTypeChanged: (Int) -> Unit,
    onNavigationIconClicked: () -> Unit,
    onQueryTextChanged: (String) -> Unit
) {
    val context = LocalContext.current
    // rememberSaveable keeps the popup open or closed across activity recreation, not just across
    // recompositions.
    val selectorExpanded = rememberSaveable { mutableStateOf(false) }


    ToolBar(
        modifier = modifier.fillMaxWidth(),
        navigationIcon = painterResource(R.drawable.ic_baseline_close_24),
        navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
        backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
        elevation = elevation,
        onNavigationIconClick = onNavigationIconClicked,
        titleContent = {
            if (restrictSwitching) {

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(if (selectedType == 1) R.string.chat_mentions_header_participant else R.string.conversations),
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    letterSpacing = 0.18.sp
                )

            } else {
                // The interaction source is remembered so the same instance is reused on each
                // recomposition. Passing it with a null indication makes the title tap show no
                // ripple.
                val interactionSource = remember {
                    MutableInteractionSource()
                }


                Row(
                    modifier = Modifier.clickable(
                        interactionSource = interactionSource,
                        indication = null
                    ) {
                        // The tap only opens the popup. Closing is handled solely by the popup's
                        // onClick and onDismissRequest callbacks.
                        selectorExpanded.value = true
                    },
                    verticalAlignment = Alignment.CenterVertically
                ) {

                    // Using weight with fill = false lets a long title shrink to the space left
                    // after the spacer and arrow are measured, so the arrow stays visible. A short
                    // title does not stretch.
                    Text(
                        modifier = Modifier.weight(1f, fill = false),
                        text = stringResource(if (selectedType == 1) R.string.chat_mentions_header_participant else R.string.conversations),
                        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )


                    AdapterUiHelper.spacerWidth(2, Modifier)

                    Icon(
                        imageVector = Icons.Filled.ArrowDropDown,
                        contentDescription = null,
                        tint = AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
                    )


                    // The popup is cleared before the choice is reported. Reselecting the current
                    // type still calls onTypeChanged, because nothing compares the choice with
                    // selectedType.
                    ParticipantTypeSelectorPopup(
                        offset = DpOffset(0.dp, 0.dp),
                        expanded = selectorExpanded.value,
                        onClick = {
                            selectorExpanded.value = false
                            onTypeChanged(it)
                        },
                        onDismissRequest = {
                            selectorExpanded.value = false
                        }
                    )
                }
            }
        },
        actions = {
            searchAction(context.getString(R.string.chat_search_widget_hint)) {
                // Each query change is passed to the caller as received.
                onQueryTextChanged(it)
            }
        }
    )
}

/**
 * Whether the popup is shown depends entirely on the expanded argument. The codes 1 and 2 emitted
 * here must match the selectedType checks in EventParticipantSelectorToolbar, or the title will
 * show the wrong label.
 */
@Composable
fun ParticipantTypeSelectorPopup(
    modifier: Modifier = Modifier,
    offset: DpOffset,
    expanded: Boolean,
    onClick: (Int) -> Unit,
    onDismissRequest: () -> Unit
) {

    val shape = RoundedCornerShape(4.dp)

    // The background is painted with the rounded shape, and the clip is applied after it, so the
    // menu's content is also cut to the 4dp corners.
    PopupMenu(
        modifier = modifier
            .background(
                getCliqColors(MaterialTheme).surface.white4,
                shape = shape
            )
            .clip(shape),
        offset = offset,
        expanded = expanded,
        content = {
            Column(
                verticalArrangement = Arrangement.Top,
            ) {

                PopupMenuItem(
                    icon = com.zoho.chat.R.drawable.ic_outline_person_outline_24,
                    text = stringResource(R.string.chat_mentions_header_participant),
                    onClick = { onClick(1) })

                PopupMenuItem(
                    icon = com.zoho.chat.R.drawable.ic_outline_chat_24,
                    text = stringResource(R.string.conversations),
                    onClick = { onClick(2) })
            }
        },
        onDismissRequest = onDismissRequest
    )

}
