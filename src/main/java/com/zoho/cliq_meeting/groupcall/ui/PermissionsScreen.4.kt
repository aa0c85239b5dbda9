package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionsPermission
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.theme.bodyLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

/**
 * Two-option picker for reaction permissions: Basic, previewed with the given zomojis, and All.
 * Both items are emitted straight into the caller's layout.
 */
@ExperimentalMaterialApi
@Composable
fun ReactionsBottomSheet(
    selectedReaction: String,
    onClickAction: (String) -> Unit,
    zomojiList: List<ZomojiData>
) {
    // Seeded from selectedReaction only on first composition. remember has no key, so a new
    // selectedReaction from the caller does not reset it.
    var basicReactionsSelectState by remember {
        mutableStateOf(selectedReaction == ReactionsPermission.Basic.access)
    }

    DropdownMenuItem(
        onClick = {
            if (selectedReaction != ReactionsPermission.Basic.access) {
                // Flips only when Basic differs from the selection passed in; the callback below
                // still fires on every tap.
                basicReactionsSelectState = !basicReactionsSelectState
            }
            onClickAction(ReactionsPermission.Basic.access)
        },
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(
                modifier = Modifier.align(Alignment.CenterStart),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The selected option uses titleMedium and the other uses bodyLarge.
                Text(
                    text = stringResource(R.string.meeting_reactions_basic_text),
                    color = lightOnPrimary,
                    style = if (basicReactionsSelectState) titleMedium else bodyLarge
                )
                Spacer(modifier = Modifier.width(12.dp))
                Row(
                    horizontalArrangement = Arrangement.spacedBy(4.dp),
                    verticalAlignment = Alignment.Top,
                ) {
                    // An empty list shows no preview icons, but the 12dp gap before it remains.
                    zomojiList.forEach {
                        // rememberDrawablePainter is used to convert Drawable to Painter and render in Compose
                        Image(
                            painter = rememberDrawablePainter(it.zomojiDraw),
                            contentDescription = "ic_reactions_1",
                            modifier = Modifier.size(16.dp)
                        )
                    }
                }
                Spacer(modifier = Modifier.width(16.dp))

            }
            // The check sits at the Box's end edge, over the row's trailing space.
            if (basicReactionsSelectState) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }

    DropdownMenuItem(
        onClick = {
            if (selectedReaction != ReactionsPermission.All.access) {
                // Mirrors the Basic item. One boolean drives both items, so exactly one of them
                // shows the check at any time.
                basicReactionsSelectState = !basicReactionsSelectState
            }
            onClickAction(ReactionsPermission.All.access)
        },
        contentPadding = PaddingValues(start = 16.dp, top = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Box(modifier = Modifier.fillMaxWidth()) {
            Row(modifier = Modifier.align(Alignment.CenterStart)) {
                Text(
                    text = stringResource(R.string.meeting_reactions_all_text),
                    color = lightOnPrimary,
                    style = if (!basicReactionsSelectState) titleMedium else bodyLarge
                )
                Spacer(modifier = Modifier.width(16.dp))
            }
            if (!basicReactionsSelectState) {
                Icon(
                    imageVector = Icons.Rounded.Check,
                    contentDescription = "tick_icon",
                    modifier = Modifier
                        .align(Alignment.CenterEnd)
                        .size(24.dp),
                    tint = lightPrimary
                )
            }
        }
    }
}
