package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.zoho.cliq_meeting.groupcall.domain.entities.ReactionData

/**
 * One frame of a remote reaction: its image at the animated offset and alpha. Nothing is drawn
 * while no reaction is set.
 */
@Composable
fun RemoteReactionContent(transitionData: TransitionData, reactionData: MutableState<ReactionData?>) {
    val reaction = reactionData.value ?: return
    Image(
        painter = rememberDrawablePainter(drawable = reaction.zomojiDraw),
        contentDescription = reaction.zomojiId,
        modifier = Modifier
            .offset { transitionData.offset }
            .alpha(transitionData.alpha)
            .size(32.dp)
    )
}
