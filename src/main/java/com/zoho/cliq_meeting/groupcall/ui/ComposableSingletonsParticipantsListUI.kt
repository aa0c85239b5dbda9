/*
 * Holds fixed composable lambdas that each draw one icon or one text label for a participants-list
 * screen, styled and coloured from the app theme. Each value is built once, when the object is
 * first accessed, and is then reused, so callers can pass the same instance to icon, title or
 * button-label slots. Because each is @Composable, it can only be invoked from within a
 * composition.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.ArrowBackIosNew
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Search
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.lightError
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnSecondary

internal object ComposableSingletonsParticipantsListUI {

    @JvmField
    val lambda_1: @Composable () -> Unit = @Composable {
        // Modifier.size(24.dp) fixes the icon to a 24 by 24 dp box, and contentDescription is the
        // literal text that accessibility services announce.
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "search_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }

    @JvmField
    val lambda_2: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Rounded.Close,
            contentDescription = "back_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }

    @JvmField
    val lambda_3: @Composable () -> Unit = @Composable {
        // stringResource looks up the text during composition, so it follows the current locale
        // and configuration.
        Text(
            text =  stringResource(R.string.zcam_attendee),
            style = MaterialTheme.typography.headlineMedium,
            color = lightOnPrimary
        )
    }

    @JvmField
    val lambda_4: @Composable () -> Unit = @Composable {
        // Draws the same search icon, with the same description, size and tint, as lambda_1.
        Icon(
            imageVector = Icons.Rounded.Search,
            contentDescription = "search_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }

    @JvmField
    val lambda_5: @Composable () -> Unit = @Composable {
        Icon(
            imageVector = Icons.Rounded.ArrowBackIosNew,
            contentDescription = "back_icon",
            modifier = Modifier.size(24.dp),
            tint = lightOnPrimary
        )
    }

    @JvmField
    val lambda_6: @Composable () -> Unit = @Composable {
        // The text is a fixed literal rather than a string resource, so it reads the same in every
        // locale.
        androidx.compose.material3.Text(
            text = "Enter E-mail of attendee",
            style = MaterialTheme.typography.titleMedium,
            color = lightOnSecondary
        )
    }

    @JvmField
    val lambda_7: @Composable () -> Unit = @Composable {
        // Coloured with lightError to mark the message as an error, and written as a fixed literal
        // like lambda_6.
        Text(
            text = "Please enter a valid E-mail",
            style = MaterialTheme.typography.titleMedium,
            color = lightError
        )
    }

    @JvmField
    val lambda_8: @Composable () -> Unit = @Composable {
        // No colour is passed, so Text uses the style's colour or, if that is unspecified, the
        // content colour set by the enclosing component.
        androidx.compose.material3.Text(
            text =  stringResource(R.string.zcam_cancel),
            style = MaterialTheme.typography.labelLarge
        )
    }

    @JvmField
    val lambda_9: @Composable () -> Unit = @Composable {
        androidx.compose.material3.Text(
            text =  stringResource(R.string.zcam_invite),
            style = MaterialTheme.typography.labelLarge
        )
    }

    @JvmField
    val lambda_10: @Composable () -> Unit = @Composable {
        // Same labelLarge style and default colour as lambda_8 and lambda_9, and the named id
        // argument behaves the same as the positional form.
        androidx.compose.material3.Text(
            text =  stringResource(id = R.string.zcam_apply),
            style = MaterialTheme.typography.labelLarge
        )
    }
}
