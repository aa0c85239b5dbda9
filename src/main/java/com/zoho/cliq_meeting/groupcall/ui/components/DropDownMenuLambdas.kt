/*
 * Supplies eight fixed composables with a RowScope receiver, each laying out a menu entry as an
 * icon, a 12 dp horizontal spacer and then a text label in the labelLarge style. Because the
 * receiver is RowScope, the caller's row places the three children left to right, and the spacer
 * sets the gap between icon and label. The entries use two color schemes. The neutral entries tint
 * the icon with dropDownIconTint and color the label with lightOnPrimary. The delete and end-call
 * entries use lightError for both icon and text.
 */
package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.CallEnd
import androidx.compose.material.icons.rounded.Delete
import androidx.compose.material.icons.rounded.FileDownload
import androidx.compose.material.icons.rounded.Forum
import androidx.compose.material.icons.rounded.Info
import androidx.compose.material.icons.rounded.PersonAdd
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.groupcall.ui.theme.dropDownIconTint
import com.zoho.cliq_meeting.groupcall.ui.theme.labelLarge
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary

internal object DropDownMenuLambdas {
    /**
     * The icon has no size modifier, so its size comes from Icon's default sizing for the vector.
     * The label is a literal string passed straight to Text, and the 12 dp spacer is the only
     * separation between the icon and the label.
     */
    val lambda1: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.FileDownload,
                contentDescription = "download_icon",
                tint = dropDownIconTint,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "Download", color = lightOnPrimary, style = labelLarge)
        }
    /**
     * In this entry both the icon tint and the text color are lightError, so the whole row shows
     * in the error color, not just the icon.
     */
    val lambda2: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Delete,
                contentDescription = "delete_icon",
                tint = lightError,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "Delete", color = lightError, style = labelLarge)
        }
    val lambda3: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.CallEnd,
                contentDescription = "call_end_icon",
                tint = lightError,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "End call", color = lightError, style = labelLarge)
        }
    /**
     * Renders the same icon, text and colors as lambda3, and only the contentDescription string
     * differs. The two are told apart by accessibility services or test lookups, not by how they
     * look.
     */
    val lambda4: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.CallEnd,
                contentDescription = "end_Call_icon",
                tint = lightError,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "End call", color = lightError, style = labelLarge)
        }
    /**
     * This and each later entry follow the neutral pattern: dropDownIconTint on the icon and
     * lightOnPrimary on the text. They differ only in the icon, the description and the label.
     */
    val lambda5: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.PersonAdd,
                contentDescription = "add_participants_icon",
                tint = dropDownIconTint,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "Add participants", color = lightOnPrimary, style = labelLarge)
        }
    val lambda6: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Forum,
                contentDescription = "chat_with_people_icon",
                tint = dropDownIconTint,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "Chat with people", color = lightOnPrimary, style = labelLarge)
        }
    val lambda7: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Tune,
                contentDescription = "permissions_icon",
                tint = dropDownIconTint,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "Permissions", color = lightOnPrimary, style = labelLarge)
        }
    val lambda8: @Composable RowScope.() -> Unit =
        {
            Icon(
                imageVector = Icons.Rounded.Info,
                contentDescription = "about_host_icon",
                tint = dropDownIconTint,
            )
            Spacer(modifier = Modifier.width(12.dp))
            Text(text = "About host", color = lightOnPrimary, style = labelLarge)
        }
}
