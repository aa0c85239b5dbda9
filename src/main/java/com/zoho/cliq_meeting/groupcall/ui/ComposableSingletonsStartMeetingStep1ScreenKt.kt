/*
 * Holds five fixed pieces of composable content for the first step of starting a meeting: one
 * step-indicator label and four tinted icons. Each is a top-level value, so callers share one
 * lambda instance.
 */
package com.zoho.cliq_meeting.groupcall.ui

import androidx.compose.foundation.layout.Spacer

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Add
import androidx.compose.material.icons.rounded.Tune
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.bodySmall
import com.zoho.cliq_meeting.groupcall.ui.theme.lightOnPrimary
import com.zoho.cliq_meeting.groupcall.ui.theme.lightPrimary

/**
 * Adds a 4 dp gap before the step-indicator string. "1" is passed as its format argument, and the
 * text uses the on-primary colour and small body style.
 */
internal val `lambda-1`: @Composable () -> Unit =
    {
        Spacer(modifier = Modifier.size(4.dp))
        Text(
            stringResource(R.string.meeting_topbar_step_indicator_text, "1"),
            color = lightOnPrimary,
            style = bodySmall,
        )
    }

/**
 * Draws a 24 dp tune icon in the on-primary colour. The positional arguments are the content
 * description, modifier and tint, in that order.
 */
internal val `lambda-2`: @Composable () -> Unit =
    {
        Icon(
            Icons.Rounded.Tune,
            "permission icon",
            Modifier
                .size(24.dp),
            lightOnPrimary,
        )
    }

/**
 * Sets no size modifier, unlike lambda-4 and lambda-5, so this Add icon keeps Icon's default size.
 * Only the tint is passed by name.
 */
internal val `lambda-3`: @Composable () -> Unit =
    {
        Icon(
            Icons.Rounded.Add,
            "add_user_icon",
            tint = lightPrimary,
        )
    }

/**
 * Has the same content as lambda-5: a 20 dp Add icon in the primary colour.
 */
internal val `lambda-4`: @Composable () -> Unit =
    {
        Icon(
            Icons.Rounded.Add,
            "add_user_icon",
            Modifier.size(20.dp),
            lightPrimary,
        )
    }

internal val `lambda-5`: @Composable () -> Unit =
    {
        Icon(
            Icons.Rounded.Add,
            "add_user_icon",
            Modifier.size(20.dp),
            lightPrimary,
        )
    }
