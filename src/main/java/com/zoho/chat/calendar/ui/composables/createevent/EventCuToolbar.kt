/*
 * Draws a toolbar with a close icon, a title showing the selected event type, a popup list for
 * switching to another type and, for online meetings, a settings action. EventCuToolbar keeps the
 * popup's open flag in saveable state and passes it to EventTypeSelectorPopup. Tapping the title
 * sets the flag to true, and picking an item or dismissing the popup sets it back to false. The
 * chosen type is not stored here; it goes out through onEventTypeChanged, so the title only
 * changes when the caller passes a new selectedEventType.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.PopupMenu
import com.zoho.chat.ui.composables.PopupMenuItem
import com.zoho.chat.ui.composables.ToolBar
import com.zoho.chat.ui.composables.action
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.cliq.chatclient.calendar.domain.entities.EventType
import com.zoho.cliq.chatclient.calendar.domain.entities.isOnlineMeeting

/**
 * When showTitleAndOptions is false, the title, dropdown arrow, popup and settings action are all
 * skipped, leaving only the close icon. The empty title Row keeps its click handler.
 */
@Composable
fun EventCuToolbar(
    modifier: Modifier = Modifier,
    selectedEventType: EventType,
    eventTypes: List<EventType>,
    elevation: Dp,
    showTitleAndOptions: Boolean = true,
    onMeetingConfigurationsClicked: () -> Unit,
    onEventTypeChanged: (EventType) -> Unit,
    onNavigationIconClicked: () -> Unit
) {
    // The label comes from the permissions string resource and becomes the title of the tune
    // action below.
    val actionText = stringResource(id = R.string.permissions)
    // rememberSaveable keeps the flag through configuration changes, so an open type list is still
    // open after, for example, a rotation.
    val isEventTypeSelectorExpanded = rememberSaveable { mutableStateOf(false) }

    ToolBar(
        modifier = modifier.fillMaxWidth(),
        navigationIcon = painterResource(id = R.drawable.ic_baseline_close_24),
        navigationIconTintColor = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
        backgroundColor = AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
        elevation = elevation,
        actions = {
            if(showTitleAndOptions){
                // For types where isOnlineMeeting is false, this leaves the actions slot empty.
                if(selectedEventType.isOnlineMeeting) {
                    action(
                        id = "permissions",
                        icon = R.drawable.ic_baseline_tune_24,
                        title = actionText,
                        showAlways = true,
                        onClick = {
                            onMeetingConfigurationsClicked()
                        }
                    )
                }
            }
        },
        titleContent = {
            Row(
                modifier = Modifier
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = {
                            // The selector only opens when there is more than one type to choose from
                            if (eventTypes.size > 1) {
                                // This only sets the flag; the popup further down reads it on the
                                // next recomposition and shows itself.
                                isEventTypeSelectorExpanded.value = true
                            }
                        }
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                if(showTitleAndOptions){
                    // A weight with fill = false lets a long type name shrink to leave room for
                    // the arrow, while a short name keeps its natural width.
                    Text(
                        text = stringResource(id = selectedEventType.contentResId),
                        modifier = Modifier.weight(weight = 1f, fill = false),
                        color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                        fontSize = 18.sp,
                        fontWeight = FontWeight.Medium
                    )

                    // This matches the size check in the click handler, so the arrow shows exactly
                    // when a tap can open the list. With a single type, neither the arrow nor an
                    // open popup ever appears.
                    if (eventTypes.size > 1) {
                        AdapterUiHelper.spacerWidth(2, Modifier)
                        Icon(
                            imageVector = Icons.Default.ArrowDropDown,
                            contentDescription = null,
                            tint = AdapterUiHelper.getPrimary1TextColor(MaterialTheme)
                        )
                    }

                    // The popup is composed whenever the title is shown and is visible only while
                    // the flag is true. Selecting an item closes it before the type is forwarded.
                    EventTypeSelectorPopup(
                        eventTypes = eventTypes,
                        offset = DpOffset(0.dp, 0.dp),
                        expanded = isEventTypeSelectorExpanded.value,
                        onClick = { type ->
                            isEventTypeSelectorExpanded.value = false
                            onEventTypeChanged(type)
                        },
                        onDismissRequest = {
                            isEventTypeSelectorExpanded.value = false
                        }
                    )
                }
            }
        },
        onNavigationIconClick = onNavigationIconClicked
    )
}

/**
 * This popup holds no state of its own: the caller supplies whether it is expanded and decides
 * what selecting or dismissing does.
 */
@Composable
fun EventTypeSelectorPopup(
    modifier: Modifier = Modifier,
    eventTypes: List<EventType>,
    offset: DpOffset,
    expanded: Boolean,
    onClick: (EventType) -> Unit,
    onDismissRequest: () -> Unit
) {
    // Clipping and the background use the same 4 dp shape, so the surface colour does not draw
    // past the rounded corners.
    PopupMenu(
        modifier = modifier
            .clip(RoundedCornerShape(4.dp))
            .background(
                color = getCliqColors(MaterialTheme).surface.white4,
                shape = RoundedCornerShape(4.dp)
            ),
        offset = offset,
        expanded = expanded,
        content = {
            Column(
                modifier = Modifier.width(IntrinsicSize.Max),
                verticalArrangement = Arrangement.Top
            ) {
                // There is one item per entry, in list order, and the currently selected type is
                // included. The IntrinsicSize.Max column width makes every item as wide as the
                // widest label, and an empty list gives an empty column.
                eventTypes.forEach { type ->
                    PopupMenuItem(
                        icon = type.drawableResId,
                        text = stringResource(id = type.contentResId),
                        onClick = {
                            onClick(type)
                        }
                    )
                }
            }
        },
        onDismissRequest = onDismissRequest
    )
}
