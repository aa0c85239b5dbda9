/*
 * Builds a tappable action card for the kiosk screens, plus a modifier that draws a dashed rounded
 * outline. TapToActionCard lays out a grey rounded panel containing a circular icon button
 * followed by an optional title and description, and only the circle responds to taps by calling
 * the caller's onIconClicked. The two previews render the card with and without a description so
 * both text layouts can be checked. dashedBorder is independent of the card and paints its outline
 * in the draw phase without affecting layout.
 */
package com.zoho.chat.kiosk.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.PaintingStyle
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.zoho.chat.adapter.AdapterUiHelper
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors

@Composable
fun TapToActionCard(
    modifier: Modifier = Modifier,
    actionIcon: ImageVector,
    title:String?,
    desc:String?,
    onIconClicked: () -> Unit,
) {
    // The outer Box carries the caller's modifier, so sizing passed in (such as the previews'
    // width) applies around the padded column rather than replacing its background and clipping.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier
                .padding(2.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .background(getCliqColors(MaterialTheme).surface.winterGrey)
                .padding(horizontal = 16.dp, vertical = 18.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            MaterialTheme {
                // The clip to CircleShape comes before background and clickable, so both the fill
                // and the ripple or tap area stay inside the 72dp circle.
                Box(
                    modifier = Modifier
                        .size(72.dp)
                        .clip(CircleShape)
                        .background(getCliqColors(MaterialTheme).surface.white3)
                        .clickable(
                            onClick = {
                                onIconClicked()
                            },
                        ),
                    contentAlignment = Alignment.Center
                ) {
                    Icon(
                        imageVector = actionIcon,
                        contentDescription = "${title}_icon",
                        modifier = Modifier.size(38.dp),
                        tint = getCliqColors(MaterialTheme).themeColor
                    )
                }
            }

            // This 12dp gap is always added, even when both title and desc are absent, leaving
            // space below the circle.
            Spacer(modifier = Modifier.height(12.dp))

            // isNullOrEmpty skips only null or "" values; a title made of spaces is still
            // rendered.
            if(!title.isNullOrEmpty()) {
                val style = TextStyle.Default.copy(
                    color = AdapterUiHelper.getPrimary1TextColor(MaterialTheme),
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium
                )
                Text(
                    text = title,
                    style = style,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }

            // The 6dp spacer sits inside this check, so no gap is added under the title when there
            // is no description.
            if (!desc.isNullOrEmpty()) {
                Spacer(modifier = Modifier.height(6.dp))
                val style=TextStyle.Default.copy(
                    color = AdapterUiHelper.getSecondaryTextColor(MaterialTheme),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Normal
                )
                Text(
                    text = desc,
                    style = style,
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
    }
}

/**
 * Renders the title-only layout; desc is null, so the description block and its spacer are
 * skipped.
 */
@Preview(showBackground = true)
@Composable
fun TapToActionCardPreview() {
    CliqTheme(null, 1, false, false) {
        TapToActionCard(
            actionIcon = Icons.Default.Add, title = "Take Order", desc = null, onIconClicked = {},
            modifier = Modifier.width(Dp.Infinity)
        )
    }
}

/**
 * Renders the full layout with both title and description lines.
 */
@Preview(showBackground = true)
@Composable
fun TapToActionCardWithDescPreview() {
    CliqTheme(null, 1, true, false) {
        TapToActionCard(
            actionIcon = Icons.Default.Add, title = "Take Order", desc = "Take Order description", onIconClicked = {},
            modifier = Modifier.width(Dp.Infinity)
        )
    }
}

/**
 * The outline is drawn in drawBehind, so it adds no size or padding and is painted under the
 * element's own content.
 */
fun Modifier.dashedBorder(width: Dp, radius: Dp, color: Color) =
    drawBehind {
        drawIntoCanvas {
            val paint = Paint().apply {
                strokeWidth = width.toPx()
                this.color = color
                style = PaintingStyle.Stroke
                // Dashes are 20px drawn and 10px skipped, starting at phase 0, measured in pixels
                // and so not scaled by density.
                pathEffect = PathEffect.dashPathEffect(floatArrayOf(20f, 10f), 0f)
            }
            // The rectangle is inset by the stroke width on every side; for example 2.dp at
            // density 2 gives 4px, so on a 100px square it spans 4 to 96, and the stroke centred
            // on that path stays inside the bounds.
            it.drawRoundRect(
                width.toPx(),
                width.toPx(),
                size.width - width.toPx(),
                size.height - width.toPx(),
                radius.toPx(),
                radius.toPx(),
                paint
            )
        }
    }
