/*
 * Building blocks for picking people from a list: a removable chip for each picked person, a row
 * that shows whether a person is picked, and a placeholder for a search that matched nobody. None
 * of them keeps selection state. The caller owns the selected set, passes in the selected flag and
 * click callbacks, and gets each tap back through those callbacks.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CheckCircle
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.SearchOff
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.User
import com.zoho.cliq_meeting.groupcall.ui.components.CustomChipSet
import com.zoho.cliq_meeting.groupcall.ui.components.IconPosition
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyMedium
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSurfaceVariant
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary

/**
 * A selected person shown as a chip; tapping it removes the person from the selection.
 */
@Composable
fun Chipset(user: User, onRemove: () -> Unit) {
    // The chip is always enabled and shows a trailing close icon. A tap anywhere on it calls
    // onRemove, and the caller must drop the user from its selection.
    CustomChipSet(
        enabled = true,
        text = user.userName,
        icon = Icons.Rounded.Close,
        iconPosition = IconPosition.TRAIL,
        onClickAction = onRemove
    )
}

/**
 * One selectable person in a pick list: picture, name and description, with a tick while
 * [selected]. Tapping the row calls [onClick].
 */
@Composable
fun AddUserList(user: User, selected: Boolean, onClick: () -> Unit) {
    // The whole row is the click target. Whether a tap selects or deselects is left to onClick,
    // since the row only shows the selected flag it is given.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(start = 16.dp, top = 10.dp, end = 16.dp, bottom = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Unlike participant rows, the picture is always at full opacity here.
        MeetingUserDp(
            contact = user,
            modifier = Modifier.size(40.dp).clip(CircleShape),
            alignment = Alignment.Center,
            contentScale = ContentScale.Crop,
            alpha = 1f,
            size = 40,
            colorFilter = null,
            onlyRetrieveFromCache = false
        )
        Spacer(modifier = Modifier.width(12.dp))
        // weight(1f) lets the text column take the spare width, so long names ellipsize before the
        // tick.
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Center) {
            Text(text = user.userName, color = lightOnPrimary, style = bodyMedium, maxLines = 1, overflow = TextOverflow.Ellipsis)
            // The description is shown only when it is not empty. An empty string gives a one-line
            // row.
            if (user.description.isNotEmpty()) {
                Text(text = user.description, color = lightOnSurfaceVariant, style = bodySmall, maxLines = 1, overflow = TextOverflow.Ellipsis)
            }
        }
        // No placeholder is left when the row is not selected, so the text column widens into the
        // space the tick would take.
        if (selected) {
            Icon(
                imageVector = Icons.Rounded.CheckCircle,
                contentDescription = null,
                tint = lightPrimary,
                modifier = Modifier.size(24.dp)
            )
        }
    }
}

/**
 * Shown in place of a search's results while [empty] (a query that matched nobody).
 */
@Composable
fun SearchEmptyState(modifier: Modifier, empty: Boolean) {
    // Returns without drawing anything when empty is false. The caller decides emptiness and keeps
    // this call in place either way.
    if (!empty) return
    // The 24dp padding is added after the caller's modifier, so it applies inside whatever size
    // the caller sets.
    Column(modifier = modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(
            imageVector = Icons.Rounded.SearchOff,
            contentDescription = null,
            tint = lightOnSurfaceVariant,
            modifier = Modifier.size(48.dp)
        )
        Spacer(modifier = Modifier.size(12.dp))
        Text(text = stringResource(R.string.meeting_no_search_results_text), color = lightOnSurfaceVariant, style = bodyMedium)
    }
}
