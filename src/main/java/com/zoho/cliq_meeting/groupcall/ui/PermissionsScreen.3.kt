package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionsPermission
import com.zoho.cliq_meeting.groupcall.domain.entities.ZomojiData
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.darkOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.titleMedium

@ExperimentalMaterialApi
@Composable
fun Reactions(
    basicZomoji: List<ZomojiData>,
    selectedReaction: String,
    onClickAction: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color(0xFF212427)),
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = {
                    onClickAction()
                })
                .padding(start = 16.dp, top = 15.dp, end = 4.dp, bottom = 15.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                verticalArrangement = Arrangement.Top
            ) {
                Text(
                    text = "Reactions",
                    color = lightOnPrimary,
                    style = titleMedium,
                )
                Spacer(modifier = Modifier.height(2.dp))

                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Any value other than the Basic access string, including an empty or unknown
                    // one, shows the "all reactions" label.
                    Text(
                        text = if (selectedReaction == ReactionsPermission.Basic.access) stringResource(R.string.meeting_reactions_basic_text)
                        else stringResource(R.string.meeting_reactions_all_text),
                        color = lightPrimary,
                        style = bodySmall,
                    )

                    // The basic emoji set is previewed only when basic reactions are selected
                    if (selectedReaction == ReactionsPermission.Basic.access) {
                        // This gap sits inside the Basic branch, so the "all" label gets no
                        // trailing space.
                        Spacer(modifier = Modifier.width(4.dp))
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.Top,
                        ) {
                            // An empty list leaves only the 4dp spacer after the label. Each emoji
                            // is drawn at 12dp with 4dp between them, so the preview's width grows
                            // with the list size.
                            basicZomoji.forEach {
                                Image(
                                    painter = rememberDrawablePainter(drawable = it.zomojiDraw),
                                    contentDescription = "ic_reactions_1",
                                    modifier = Modifier.size(12.dp),
                                )
                            }
                        }
                    }
                }
            }
            Row(
                horizontalArrangement = Arrangement.Start,
            ) {
                // This keeps at least 8dp between the label column and the button, even when
                // SpaceBetween leaves no free space.
                Spacer(modifier = Modifier.width(8.dp))
                IconButton(
                    modifier = Modifier.size(48.dp),
                    content = {
                        Icon(
                            modifier = Modifier.padding(4.dp),
                            painter = painterResource(R.drawable.ic_confirmation_outline),
                            contentDescription = "ic_all_confirmation",
                            tint = darkOnPrimary,
                        )
                    },
                    onClick = onClickAction
                )
            }
        }
    }
}
