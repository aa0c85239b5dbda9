/*
 * Renders an event's attendees section: a tappable header showing the attendee count, with the
 * linked chat's title, a chat icon and a navigator arrow at its end, then a horizontally scrolling
 * row of avatars. AttendeesComponent builds the header and hands the same list to
 * AttendeesRowList, which resolves the current user once and draws each entry through
 * AttendeeDpWithBottomName. Tapping the header calls onAttendeeComponentSelected, and tapping an
 * avatar calls onUserSelected with that attendee's zuid and display name. Each avatar shows at
 * most one corner badge: the host icon, otherwise the attendance status icon.
 */
package com.zoho.chat.calendar.ui.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.Chat
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.zoho.chat.R
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.calendar.ui.composables.createevent.DefaultEventFieldEndContentWithTextAndIcon
import com.zoho.chat.calendar.ui.composables.createevent.HorizontalPolesLayout
import com.zoho.chat.ui.composables.CliqColors
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.UserDpWithNameAtBottom
import com.zoho.chat.ui.composables.cliqColors
import com.zoho.cliq.chatclient.CliqUser
import com.zoho.cliq.chatclient.calendar.domain.entities.EventAttendee
import com.zoho.cliq.chatclient.calendar.domain.entities.EventInviteAttendanceState
import com.zoho.cliq.chatclient.status.domain.entities.Status
import com.zoho.cliq.chatclient.data.Chat
import com.zoho.cliq.chatclient.utils.CommonUtil

/**
 * onUserSelected defaults to a no-op, so callers that only need the header tap can omit it.
 */
@Composable
fun AttendeesComponent(
	modifier: Modifier = Modifier,
	onUserSelected: ((String, String) -> Unit) = { _, _ -> },
	chat: Chat? = null,
	onAttendeeComponentSelected: () -> Unit,
	attendees: List<EventAttendee>
) {

	// Shared by the row click and the end content click
	val interactionSource = remember { MutableInteractionSource() }

	Column(
		modifier = modifier.padding(bottom = 12.dp),
		verticalArrangement = Arrangement.Top
	) {

		// The whole row is clickable without its own indication, but because it shares the
		// interaction source, a press anywhere in the row also triggers the unbounded ripple drawn
		// around the end content.
		HorizontalPolesLayout(
			modifier = Modifier.clickable(
				interactionSource = interactionSource,
				indication = null,
				onClick = onAttendeeComponentSelected
			).padding(
				start =  16.dp,
				top = 14.dp,
				end = 12.dp,
				bottom = 14.dp
			),
			startContent = {
				// The row's label: what the avatars below it are, and how many.
				androidx.compose.material.Text(
					text = stringResource(R.string.attendees) + " (" + attendees.size + ")",
					color = MaterialTheme.cliqColors.text.primary1
				)
			},
			endContent = {

				DefaultEventFieldEndContentWithTextAndIcon(
					text = chat?.title,
					showTrailingNavigatorIcon = true,
					modifier = Modifier.clickable(
						interactionSource = interactionSource,
						indication = ripple(bounded = false,24.dp, color =  MaterialTheme.cliqColors.text.primary1),
						onClick = { onAttendeeComponentSelected.invoke() }
					)
				) {

					// With a null chat the end text is null and no chat icon is drawn; an empty
					// title also hides the icon.
					if (chat?.title.isNullOrEmpty().not()) {
					Icon (
						imageVector = Icons.Outlined.Chat,
						contentDescription = null,
						modifier = Modifier.padding(end = 4.dp).size(16.dp),
						tint = AdapterUiHelper.getTertiaryTextColor(MaterialTheme)
					)
					}
				}

			},
			minPaddingBetween = 10.dp
		)


		// Adds a 4dp gap between the header and the avatar row.
		AdapterUiHelper.spacerHeight(4, Modifier)

		// The header count and the avatars come from the same list, so six attendees give "(6)"
		// and six avatars.
		AttendeesRowList(attendeesList = attendees, onUserSelected = onUserSelected)
	}

}


@Composable
fun AttendeesRowList(
	modifier: Modifier = Modifier,
	attendeesList: List<EventAttendee>,
	onUserSelected: (String, String) -> Unit,
) {
	// Remembered so the current user is looked up once, not on every recomposition; it is needed
	// to relabel the viewer's own avatar.
	val cliqUser = remember { CommonUtil.getCurrentUser() }
	LazyRow(
		modifier = modifier
	) {

		items(attendeesList) {
			AttendeeDpWithBottomName(cliqUser, it, onUserSelected)
		}

		item {

		}

	}
}

@Composable
private fun AttendeeDpWithBottomName(
	cliqUser: CliqUser,
	attendee: EventAttendee,
	onUserSelected: (String, String) -> Unit
) {

	AdapterUiHelper.spacerWidth(10, Modifier)
	UserDpWithNameAtBottom(
		cliqUser = cliqUser,
		imageSize = 40.dp,
		userId = attendee.zuid,
		displayName = if(cliqUser.zuid == attendee.zuid) stringResource(id = R.string.chat_sender_you) else attendee.displayName,
		onClick = {
			onUserSelected(attendee.zuid,attendee.displayName)
		}
	) {
		// The host badge takes precedence, so a host's attendance status is never shown.
		if(attendee.isHost) {
			Icon(
				painter = painterResource(R.drawable.zohocalls_host_icon),
				contentDescription = null,
				modifier = Modifier
					.align(Alignment.BottomEnd)
					.size(16.dp)
					.background(
						AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
						CircleShape
					),
				tint = MaterialTheme.cliqColors.emote.muskmelon
			)
		} else if(attendee.attendeeStatus.iconRes != -1) {
			// A status whose iconRes is -1 gets no badge; otherwise the icon sits 1dp inside a
			// circular surface background. The white circle behind it uses a radius in pixels, so
			// its size on screen depends on display density.
			Icon(
				painter = painterResource(attendee.attendeeStatus.iconRes),
				contentDescription = null,
				modifier = Modifier
					.align(Alignment.BottomEnd)
					.background(
						AdapterUiHelper.getWhite2SurfaceColor(MaterialTheme),
						CircleShape
					)
					.padding(1.dp)
					.size(16.dp)
					.drawBehind {
						drawCircle(CliqColors.white1Light, radius = 14f)
					},
				tint = attendee.attendeeStatus.primaryColor
			)
		}
	}
}

@Preview
@Composable
fun AttendeesPreview() {

	// Preview in the dark variant of theme 1.
	CliqTheme(themeId = 1, isLightTheme = false) {
		val attendees = mutableListOf<EventAttendee>()
		(1..6).forEach {
			// Builds attendees with zuids "1" to "6"; only the first is host, so the other five
			// fall through to the NeedsAction status badge.
			attendees.add(
				EventAttendee(displayName =  "Test $it", zuid = "${it}", status = Status.UNKNOWN, statusType = 0, isHost = it == 1, attendeeStatus = EventInviteAttendanceState.NeedsAction()
				)
			)
		}

		AttendeesComponent(
			chat = null,
			onAttendeeComponentSelected = {

			},
			attendees = attendees
		)
	}
}
