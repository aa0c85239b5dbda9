/*
 * Holds six fixed composable slots with a RowScope receiver, each drawing one rounded material
 * icon at 24 dp with no explicit tint, so the color comes from the content color of whatever row
 * invokes it. Because they are vals in an object, each lambda is built once when the object is
 * first used and the same instance is reused on every recomposition.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.AddReaction
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.material.icons.rounded.MoreVert
import androidx.compose.material.icons.rounded.QuestionAnswer
import androidx.compose.material.icons.rounded.Videocam
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal object ControlPanelsLambdas {
    /**
     * With tint omitted, Icon uses LocalContentColor with the current content alpha, so a colored
     * or disabled button around it changes the icon's color.
     */
    val lambda1: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Videocam,
                contentDescription = "video_icon",
                modifier = Modifier.size(24.dp),
            )
        }
    val lambda2: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.AddReaction,
                contentDescription = "add_reactions_icon",
                modifier = Modifier.size(24.dp),
            )
        }
    val lambda3: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.CallEnd,
                contentDescription = "call_end_icon",
                modifier = Modifier.size(24.dp)
            )
        }
    val lambda4: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.MoreVert,
                contentDescription = "more_icon",
                modifier = Modifier.size(24.dp)
            )
        }
    /**
     * Draws the same AddReaction icon as lambda2 and differs only in contentDescription, so
     * accessibility services and test node lookups can tell the two apart even though they look
     * the same.
     */
    val lambda5: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.AddReaction,
                contentDescription = "secondary_panel_add_reactions_icon",
                modifier = Modifier.size(24.dp),
            )
        }
    val lambda6: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.QuestionAnswer,
                contentDescription = "secondary_panel_message_icon",
                modifier = Modifier.size(24.dp)
            )
        }
}
