/*
 * Renders one remote-work status option as a bordered, tappable card. RemoteStatus lays out a
 * header row: a tinted circular icon from RemoteStatusIcon, the status message with a duration
 * suffix, and an expand toggle when there is more than one expiry option. When the card is
 * expanded it adds a wrapping group of TimedStatusChip pills. Selection and expansion state belong
 * to the caller, and every tap is reported back through a callback. CircularProgress is a separate
 * helper that draws a stroked arc clockwise from the top.
 */
package com.zoho.chat.remotework.ui.composables

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.getCliqColors
import com.zoho.chat.ui.composables.flexbox.FlowRow
import com.zoho.cliq.chatclient.remote_work.domain.entities.ActiveTimedStatus
import com.zoho.cliq.chatclient.remote_work.domain.entities.RemoteStatus
import com.zoho.cliq.chatclient.status.domain.entities.TimedStatusExpiry

/**
 * The arc's sweep is progress times 360 degrees. For example, a progress of 0.25 sweeps 90
 * degrees, from twelve o'clock to three o'clock, with rounded stroke ends.
 */
@Composable
fun CircularProgress(
    borderStrokeColor: Color,
    progress: Float,
    dimension: Dp,
    strokeWidth: Dp
) {
    Canvas(
        modifier = Modifier.size(dimension)
    ) {
        drawArc(
            color = borderStrokeColor,
            startAngle = -90f, // Start from top
            sweepAngle = progress * 360, // Progress amount
            useCenter = false,
            style = Stroke(
                width = strokeWidth.toPx(),
                cap = StrokeCap.Round
            )
        )
    }
}

/**
 * This composable is stateless; the caller owns isSelected, isExpanded and indicateSelection.
 * indicateSelection only sets the border color. isSelected only decides whether the live countdown
 * can replace the default duration text.
 */
@Composable
fun RemoteStatus(
    resourceColor: Color,
    defaultColor: Color,
    isSelected: Boolean,
    isExpanded: Boolean,
    status: RemoteStatus,
    activeTimedStatus: ActiveTimedStatus?,
    indicateSelection: Boolean,
    onStatusSelected: (RemoteStatus) -> Unit,
    onStatusExpandedSelected: () -> Unit,
    onTimedStatusSelected: (RemoteStatus.TimedStatus, TimedStatusExpiry?) -> Unit,
    onTimedStatusChipSelected: (RemoteStatus.TimedStatus, TimedStatusExpiry) -> Unit
) {
    val context = LocalContext.current

    // iconSize is used only for the chip indent below, while the icon call passes its own 42.dp
    // literal, so both values must change together to keep the chips aligned.
    val iconSize = 42.dp

    // A timed status with zero or one expiry option gets no toggle, so it can only expand if the
    // caller sets isExpanded for it.
    val showExpandMenu = status is RemoteStatus.TimedStatus && status.expiryMenu.size > 1

    val cornerRadius = 8.dp

    // animateContentSize comes before border, so the outline grows and shrinks smoothly when the
    // chip area appears or disappears.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .animateContentSize()
            .border(
                2.dp,
                if(indicateSelection) resourceColor else defaultColor,
                RoundedCornerShape(cornerRadius),
            ),
    ) {
        // When expanded, the header row drops its bottom padding to 0.dp, and the chip area's 6.dp
        // top padding sets the gap instead.
        Column(modifier = Modifier) {
            // Primary status row
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(cornerRadius))
                    .clickable {
                        // A tap on the row of a timed status reapplies its most recently used
                        // expiry. Any other status is passed to onStatusSelected with no duration.
                        when (status) {
                            is RemoteStatus.TimedStatus -> {
                                onTimedStatusSelected(status, status.recentTimedStatusExpiry)
                            }
                            else -> {
                                onStatusSelected(status)
                            }
                        }
                    }
                    .padding(start = 16.dp, top = 12.dp, bottom = if(isExpanded) 0.dp else 12.dp, end = 12.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // The icon sits on a winterGrey circle and is tinted with the same resourceColor
                // that marks the selected border.
                RemoteStatusIcon(
                    MaterialTheme.getCliqColors().surface.winterGrey,
                    resourceColor = resourceColor,
                    dimension = 42.dp,
                    contentPaddingValues = PaddingValues(10.dp),
                    iconRes = status.drawableResourceId
                )

                Spacer(modifier = Modifier.width(12.dp))

                Text(
                    text = buildAnnotatedString {
                        append(status.message)
                        when (status) {
                            is RemoteStatus.TimedStatus -> {
                                // The live "time left" text appears only when this card is
                                // selected and the active timed status matches both the message
                                // and the status code. Otherwise the default duration from
                                // recentTimedStatusExpiry is shown.
                                if (isSelected && activeTimedStatus != null && activeTimedStatus.message == status.message && activeTimedStatus.statusCode == status.status.statusCode) {
                                    append(" ")
                                    withStyle(
                                        style = SpanStyle(color = AdapterUiHelper.getTertiaryTextColor(MaterialTheme))
                                    ) {
                                        append(activeTimedStatus.getDurationLeftText(context))
                                    }
                                } else {
                                    append(" ")
                                    // The whole-number duration is passed both as the quantity
                                    // that picks the plural form and as the format argument. For
                                    // example, 30 selects the plural form for 30 and is inserted
                                    // into it.
                                    val duration = status.recentTimedStatusExpiry.getDurationAsWholeNumber()
                                    append(
                                        context.resources.getQuantityString(com.zoho.chat.R.plurals.for_min, duration, duration)
                                    )
                                }
                            }
                            else -> { // No op
                            }
                        }
                    },
                    modifier = Modifier.weight(1f),
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    softWrap = false,
                    maxLines = 2
                )

                // clip comes before clickable, so the ripple stays inside the 36.dp circle. The
                // toggle only calls onStatusExpandedSelected; the caller must flip isExpanded.
                if(showExpandMenu) {
                    Box(
                        modifier = Modifier
                            .size(36.dp)
                            .clip(CircleShape)
                            .clickable(onClick = onStatusExpandedSelected),
                        contentAlignment = Alignment.Center
                    ) {
                        Icon(
                            imageVector = if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                            contentDescription = null,
                            tint = Color.Gray
                        )
                    }
                }
            }

            // Chips render only for timed statuses, even if isExpanded is true for another kind of
            // status.
            if (isExpanded && status is RemoteStatus.TimedStatus) {
                // Start padding lines the chips up with the status text after the icon
                Box(modifier = Modifier.padding(start = 16.dp + iconSize + 12.dp, top = 6.dp, end = 8.dp + 24.dp, bottom = 20.dp)) {
                    // The start indent works out to 16 + 42 + 12 = 70.dp, which is the header's
                    // start padding plus the icon plus the spacer. The end inset is 32.dp.
                    FlowRow(
                        mainAxisSpacing = 12.dp,
                        crossAxisSpacing = 12.dp
                    ) {
                        // Options whose expiryDuration equals the recent expiry are skipped, since
                        // the row tap already applies that duration. Every option sharing that
                        // duration is hidden, not just the first.
                        status.expiryMenu.forEach { timedStatusExpiry ->
                            if(timedStatusExpiry.expiryDuration != status.recentTimedStatusExpiry.expiryDuration) {
                                // A chip tap reports both this status and the chosen expiry
                                // through onTimedStatusChipSelected, which is a different callback
                                // from the row tap.
                                TimedStatusChip(timedStatusExpiry, MaterialTheme.getCliqColors().surface.separatorGrey, onChipSelected = {
                                    onTimedStatusChipSelected(status, it)
                                })
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * The outer box fixes the footprint at dimension, and the filled circle inside is strokeWidth
 * smaller. For example, 42.dp gives a 40.dp circle, leaving a 1.dp margin on each side.
 */
@Composable
fun RemoteStatusIcon(
    backGroundColor: Color,
    resourceColor: Color,
    dimension: Dp,
    contentPaddingValues: PaddingValues,
    @DrawableRes iconRes: Int
) {

    // strokeWidth is not drawn here; it only shrinks the inner circle.
    val strokeWidth = 2.dp

    Box(
        modifier = Modifier.size(dimension),
        contentAlignment = Alignment.Center
    ) {
        // Padding is applied after size, so it eats into the circle. With PaddingValues(10.dp), a
        // 40.dp circle leaves 20.dp for the icon.
        Box(
            modifier = Modifier
                .background(
                    backGroundColor,
                    CircleShape
                )
                .size(
                    width = dimension - strokeWidth,
                    height = dimension - strokeWidth
                )
                .padding(contentPaddingValues),
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painterResource(id = iconRes),
                tint = resourceColor,
                contentDescription = null
            )
        }
    }

}

@Preview
@Composable
fun RemoteStatusIconPreview() {
    // A 41.dp dimension yields a 39.dp circle and a 19.dp icon area.
    RemoteStatusIcon(Color.LightGray, Color.Green, 41.dp, PaddingValues(10.dp), com.zoho.chat.R.drawable.remote_work_available)
}

/**
 * The default border is black. RemoteStatus passes separatorGrey instead.
 */
@Composable
fun TimedStatusChip(
    timedStatusExpiry: TimedStatusExpiry,
    borderColor: Color = Color.Black,
    onChipSelected: (TimedStatusExpiry) -> Unit
) {
    // The order border, clip, clickable, padding keeps the ripple inside the pill and makes the
    // padded area tappable too.
    Box(
        modifier = Modifier
            .border(
                1.5.dp,
                borderColor,
                RoundedCornerShape(16.dp)
            )
            .clip(RoundedCornerShape(16.dp))
            .clickable {
                // The chip passes back its own expiry, so one handler can serve every chip.
                onChipSelected(timedStatusExpiry)
            }
            .padding(horizontal = 12.dp, vertical = 8.dp)
    ) {
        // The label comes from getDurationText with the current context, drawn in the primary text
        // color at 13.sp with a 16.sp line height.
        Text(
            text = timedStatusExpiry.getDurationText(LocalContext.current),
            color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
            fontSize = 13.sp,
            fontWeight = FontWeight.Normal,
            lineHeight = 16.sp
        )
    }
}

@Preview
@Composable
fun TimedStatusChipPreview() {
    // The preview uses the default black border and a callback that does nothing.
    TimedStatusChip(TimedStatusExpiry.ThirtyMinutes(), onChipSelected = {})
}
