/*
 * Defines the Compose Material buttons used by the group-call screen: a filled pill button, a
 * ring-all toggle, floating action buttons with either an icon and count badge or text beside an
 * icon, and a transparent text button. When enabled is false, each public Fab overload hands off
 * to the DisableFab overload with matching parameters. DisableFab draws a grey, flat button whose
 * click does nothing, instead of passing enabled to the Material component. RingButton keeps no
 * state: it derives its look from isRingingAll and reports the opposite value, so the caller must
 * store that value and pass it back. Colors and text styles come from the theme package, and
 * MyButtonPreview stacks every variant for inspection.
 */
@file:OptIn(androidx.compose.material.ExperimentalMaterialApi::class)

package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Divider
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Call
import androidx.compose.material.icons.rounded.Close
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material.LocalRippleConfiguration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.zIndex
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.cliq_meeting.R
import com.zoho.cliq_meeting.groupcall.ui.theme.*

@Composable
fun CustomButton(
    enabled: Boolean,
    text: String,
    onClickAction: () -> Unit
) {
    // The disabled pair applies only when enabled is false; Button chooses between the two pairs
    // itself, so no branch is needed here.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = lightPrimary,
        contentColor = lightOnPrimary,
        disabledBackgroundColor = darkSurfacePlus3,
        disabledContentColor = customButtonDisabledContent
    )

    val shape = RoundedCornerShape(24.dp)
    // Padding is given as start, top, end, bottom, so the button's width is the label width plus
    // 140dp and its height is the label height plus 28dp.
    val values = PaddingValues(70.dp, 14.dp, 70.dp, 14.dp)

    // Passing enabled through both greys the button and stops Button from calling onClickAction.
    Button(
        onClick = onClickAction,
        enabled = enabled,
        shape = shape,
        colors = colors,
        contentPadding = values
    ) {
        Text(
            text = text,
            textAlign = TextAlign.Center,
            style = labelLarge
        )
    }
}

@Composable
@Preview(showBackground = true)
fun MyButtonPreview() {
    // The scroll state is remembered so the preview keeps its scroll position across
    // recomposition; the stacked variants are taller than a typical preview pane.
    val lazySate = rememberScrollState()

    // Because background comes after verticalScroll, the dark fill is applied to the scrolled
    // content.
    Column (
        modifier = Modifier
            .fillMaxSize()
            .verticalScroll(lazySate)
            .background(darkBackground),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ){
        Text(
            text = "1. CustomButton",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Default state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        CustomButton(
            enabled = true,
            text = "Text here",
            onClickAction = {
                println("CustomButton Clicked")
            }
        )
        Text(
            text = "Disabled state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        CustomButton(
            enabled = false,
            text = "Text here",
            onClickAction = {
                println("CustomButton Clicked")
            }
        )
        Divider(
            modifier = Modifier.padding(16.dp),
        )

        Text(
            text = "2. RingAllButton",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Default state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        RingButton(
            enabled = true,
            isRingingAll = false,
            onClickAction = {
                println("Ring Clicked")
            }
        )
        Text(
            text = "Disabled state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // RingButton switches to the stop look only when enabled and isRingingAll are both true,
        // so this call shows the default ring-all icon and text in the disabled colors.
        RingButton(
            enabled = false,
            isRingingAll = true,
            onClickAction = {
                println("Ring Clicked")
            }
        )
        Text(
            text = "Special state",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // This is the only case that takes the stop branch: Close icon, lightError content color
        // and the stop-ringing string.
        RingButton(
            enabled = true,
            isRingingAll = true,
            onClickAction = {
                println("Ring Clicked")
            }
        )
        Divider(
            modifier = Modifier.padding(16.dp),
        )

        Text(
            text = "3. FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary,
            fontSize = 18.sp,
            fontWeight = FontWeight.Bold
        )
        Text(
            text = "Default FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // This call has no text argument, so it resolves to the badge overload, and a badgeCount
        // of 0 draws no badge.
        Fab(
            enabled = true,
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            badgeCount = 0,
            onClickAction = {
                println("Fab Clicked")
            }
        )
        Text(
            text = "FAB with badge",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        Fab(
            enabled = true,
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            badgeCount = 12,
            onClickAction = {
                println("Fab Clicked")
            }
        )
        Text(
            text = "Disabled FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        Fab(
            enabled = false,
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            badgeCount = 0,
            onClickAction = {
                println("Fab Clicked")
            }
        )
        Text(
            text = "Disabled FAB",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // 67 is below the 99 cap, so the grey disabled badge reads "67".
        Fab(
            enabled = false,
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            badgeCount = 67,
            onClickAction = {
                println("Fab Clicked")
            }
        )
        Text(
            text = "FAB with text",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        // Passing text and iconPosition selects the text overload; because showLoader is false,
        // the icon and text are drawn instead of the spinner.
        Fab(
            enabled = true,
            text = "Fab with text",
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            showLoader = false,
            iconPosition = IconPosition.LEAD,
            onClickAction = {
            })
        Text(
            text = "FAB with text",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        Fab(
            enabled = true,
            text = "Fab with text",
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            showLoader = false,
            iconPosition = IconPosition.TRAIL,
            onClickAction = {
            })

        Text(
            text = "FAB with text disabled",
            modifier = Modifier.padding(8.dp),
            color = lightOnPrimary
        )
        Fab(
            enabled = false,
            text = "Fab with text",
            icon = androidx.compose.material.icons.Icons.Rounded.Star,
            showLoader = false,
            iconPosition = IconPosition.TRAIL,
            onClickAction = {
            })
        Divider(
            modifier = Modifier.padding(16.dp),
        )
    }
}

@Composable
fun RingButton(
    enabled: Boolean,
    isRingingAll: Boolean,
    onClickAction: (Boolean) -> Unit,
) {
    // These defaults describe the ring-all look and are overwritten only in the
    // enabled-and-ringing case below.
    var icon = androidx.compose.material.icons.Icons.Rounded.Call
    var buttonColor = lightPrimary
    var buttonText = stringResource(id = R.string.meeting_ring_all_text)

    // While ringing, the button turns into a "stop ringing" action
    if(enabled && isRingingAll) {
        icon = Icons.Rounded.Close
        buttonColor = lightError
        buttonText = stringResource(id = R.string.meeting_stop_ringing_text)
    }

    // A zIndex of 5 draws this button above siblings in the same parent that have a lower zIndex.
    val modifier = Modifier.zIndex(5f)

    // The background stays darkSurfacePlus3 in both modes; only contentColor changes, so
    // stop-ringing appears as red icon and text on the same surface.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = darkSurfacePlus3,
        contentColor = buttonColor,
        disabledBackgroundColor = darkBackground,
        disabledContentColor = ringButtonDisabledContent
    )

    val stroke = BorderStroke(1.dp, lightOnSurfaceVariant)

    val shape = RoundedCornerShape(24.dp)
    val values = PaddingValues(16.dp, 12.dp, 16.dp, 12.dp)

    // The callback receives the requested next state, not the current one: clicking while idle
    // (false) reports true, and clicking while ringing reports false.
    Button(
        onClick = {
            onClickAction(!isRingingAll)
        },
        modifier = modifier,
        enabled = enabled,
        shape = shape,
        border = stroke,
        colors = colors,
        contentPadding = values,
    ) {
        // The content description is the literal "call_icon" even when the Close icon is shown.
        Icon(
            icon,
            "call_icon",
            Modifier.size(16.dp)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = buttonText,
            style = labelMedium
        )
    }
}


@Composable
fun Fab(
    enabled: Boolean,
    text:String,
    icon: ImageVector,
    showLoader: Boolean = false,
    iconPosition: IconPosition,
    onClickAction: () -> Unit
) {

    // The disabled path never receives onClickAction or showLoader, so a disabled button shows no
    // spinner even when showLoader is true.
    if (!enabled) {
        DisableFab(text, icon, iconPosition)
    } else {
        FloatingActionButton(
            onClick = onClickAction,
            backgroundColor = lightPrimary
        ) {
            Row (
                modifier = Modifier.padding(start = 16.dp, top= 14.dp, end = 16.dp, bottom = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The spinner replaces both icon and text; at 28dp it matches the icon size, so an
                // icon-only row keeps roughly the same height.
                if (showLoader) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(28.dp),
                        color = Color.White,
                        strokeWidth = 2.dp
                    )
                } else {
                    // With an empty text the Row gets no children, not even the icon, so the
                    // button shows only its padding.
                    if(text.isNotEmpty()) {
                        // LEAD draws the icon and then an 8dp gap before the text; TRAIL mirrors
                        // this after the text.
                        if (iconPosition == IconPosition.LEAD) {
                            Icon(icon, "star_icon", Modifier.size(28.dp), lightOnPrimary)
                            Spacer(modifier = Modifier.width(8.dp))
                        }
                        Text(
                            text = text,
                            color = lightOnPrimary,
                            style = titleMedium
                        )
                        if (iconPosition == IconPosition.TRAIL) {
                            Spacer(modifier = Modifier.width(8.dp))
                            Icon(icon, "star_icon", Modifier.size(28.dp), lightOnPrimary)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun Fab(
    enabled: Boolean,
    icon: ImageVector,
    badgeCount: Int = 0,
    onClickAction: () -> Unit
) {
    // On the disabled path onClickAction is dropped, and DisableFab computes its own badge string.
    if (!enabled) {
        DisableFab(icon, badgeCount)
    } else {
        // Badge counts above 99 are capped
        val badgeString = if (badgeCount > 99) "99+" else badgeCount.toString()
        // The fixed 56dp Box sets the button size; the FAB fills it, and the badge, drawn later,
        // is stacked on top at the top-end corner.
        Box(
            modifier = Modifier.size(56.dp)
        ) {
            FloatingActionButton(
                onClick = onClickAction,
                modifier = Modifier.fillMaxSize(),
                backgroundColor = lightPrimary,
                contentColor = lightOnPrimary
            ) {
                Icon(icon, "star_icon", Modifier.size(28.dp))
            }
            // Any nonzero count is shown, negatives included as their decimal text, for example -3
            // shows "-3"; only exactly 0 hides the badge.
            if(badgeCount != 0){
                // The badge has no fixed size: its width is the text plus 4dp on each side, and
                // the 24dp corner radius turns it into a pill or circle.
                Box(
                    modifier = Modifier
                        .background(lightError, RoundedCornerShape(24.dp))
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = badgeString,
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        color = lightOnPrimary,
                        style = labelSmall
                    )
                }
            }
        }
    }
}

@Composable
fun DisableFab(
    text: String,
    icon: ImageVector,
    iconPosition: IconPosition
){
    // Disabled buttons show no ripple on touch
    CompositionLocalProvider(
        LocalRippleConfiguration provides NoRippleTheme,
    ) {
        // Zero default and pressed elevation make the disabled button flat; the enabled text Fab
        // keeps Material's default elevation.
        val elevation = FloatingActionButtonDefaults.elevation(0.dp, 0.dp)
        // The empty onClick keeps the FAB clickable, so touches are consumed but nothing happens.
        FloatingActionButton(
            onClick = {

            },
            backgroundColor = darkSurfacePlus3,
            contentColor = lightOnPrimary,
            elevation = elevation
        ) {
            Row(
                modifier = Modifier.padding(start = 16.dp, top= 14.dp, end = 16.dp, bottom = 14.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The layout matches the enabled text Fab exactly, so for the same text a button
                // keeps its size when it becomes disabled.
                if(text.isNotEmpty()) {
                    if (iconPosition == IconPosition.LEAD) {
                        Icon(icon, "star_icon", Modifier.size(28.dp), lightOnPrimary)
                        Spacer(modifier = Modifier.width(8.dp))
                    }
                    Text(
                        text = text,
                        color = lightOnPrimary,
                        style = titleMedium
                    )
                    if (iconPosition == IconPosition.TRAIL) {
                        Spacer(modifier = Modifier.width(8.dp))
                        Icon(icon, "star_icon", Modifier.size(28.dp), lightOnPrimary)
                    }
                }
            }
        }
    }
}

@Composable
fun DisableFab(
    icon: ImageVector,
    badgeCount: Int = 0
){
    // The same cap as the enabled badge applies: 150 becomes "99+", while 99 stays "99".
    val badgeString = if (badgeCount > 99) "99+" else badgeCount.toString()
    CompositionLocalProvider(
        LocalRippleConfiguration provides NoRippleTheme,
    ) {
        Box(
            modifier = Modifier.size(56.dp)
        ) {
            FloatingActionButton(
                onClick = {

                },
                modifier = Modifier.fillMaxSize(),
                backgroundColor = darkSurfacePlus3,
                contentColor = customButtonDisabledContent
            ) {
                Icon(icon, "star_icon", Modifier.size(28.dp))
            }
            if(badgeCount != 0){
                // The disabled badge uses customButtonDisabledContent as its fill instead of
                // lightError, so it reads as part of the greyed button.
                Box(
                    modifier = Modifier
                        .background(customButtonDisabledContent, RoundedCornerShape(24.dp))
                        .align(Alignment.TopEnd),
                    contentAlignment = Alignment.Center
                ) {
                    Text(
                        text = badgeString,
                        modifier = Modifier.padding(start = 4.dp, end = 4.dp),
                        color = lightOnPrimary,
                        style = labelSmall
                    )
                }
            }
        }
    }
}

/**
 * Draws a borderless, transparent, rectangular text button; modifier and paddingValues are passed
 * to Button unchanged, and the default padding is 8dp on all sides.
 */
@Composable
fun GhostButton(
    modifier: Modifier,
    contentColor: Color,
    text: String,
    onClickAction: () -> Unit,
    paddingValues: PaddingValues = PaddingValues(8.dp, 8.dp, 8.dp, 8.dp)
) {
    val buttonModifier = modifier
    // Enabled is fixed to true below, so only the enabled color pair is ever used; the disabled
    // pair just mirrors it.
    val colors = ButtonDefaults.buttonColors(
        backgroundColor = Color.Transparent,
        contentColor = contentColor,
        disabledBackgroundColor = Color.Transparent,
        disabledContentColor = contentColor
    )

    // A rectangular shape means the press ripple fills a square area with no rounded corners.
    val shape = RectangleShape

    val values = paddingValues

    Button(
        onClick = onClickAction,
        modifier = buttonModifier,
        enabled = true,
        shape = shape,
        colors = colors,
        contentPadding = values
    ) {
        // Setting color directly on Text gives it contentColor regardless of the color Button
        // provides to its content.
        Text(
            text = text,
            color = contentColor,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium,
            letterSpacing = 0.1.sp,
            textAlign = TextAlign.Center
        )
    }
}
