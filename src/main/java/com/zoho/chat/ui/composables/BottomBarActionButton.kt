/*
 * Two overloads of a Compose material Button for bottom-bar actions. The first is a pill in the
 * theme colour read from LocalCliqColors, with a loading state. The second is a flat bar in a
 * colour the caller passes, with separate top and bottom corner sizes. Both force white content,
 * so the background must contrast with white.
 */
package com.zoho.chat.ui.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Filled action button in the theme colour (join channel, next ...). While isLoading the label is
 * replaced by a small progress ring and taps are ignored.
 */
@Composable
fun BottomBarActionButton(
    actionName: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    enabled: Boolean = true,
    elevation: Dp = 2.dp,
    textSize: TextUnit = 16.sp,
    contentPadding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 12.dp),
) {
    // Read from the nearest CliqTheme during composition, so the button recolours when that theme
    // changes.
    val themeColor = getCliqColors(MaterialTheme).themeColor
    // RoundedCornerShape(50) is a percentage, so the corners are half the height and the button is
    // a pill at any size. Equal default and pressed elevation keep it from lifting on press. The
    // loading guard sits inside onClick, so the button still looks enabled and ripples while
    // loading; only the callback is skipped.
    Button(
        onClick = { if (!isLoading) onClick() },
        modifier = modifier,
        enabled = enabled,
        shape = RoundedCornerShape(50),
        contentPadding = contentPadding,
        elevation = ButtonDefaults.elevation(defaultElevation = elevation, pressedElevation = elevation),
        colors = ButtonDefaults.buttonColors(backgroundColor = themeColor, contentColor = Color.White)
    ) {
        Box(contentAlignment = Alignment.Center) {
            // The label keeps its place while loading so the button does not change size.
            Text(
                text = actionName,
                fontSize = textSize,
                fontWeight = FontWeight.Medium,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                color = if (isLoading) Color.Transparent else Color.White
            )
            if (isLoading) {
                // The ring size uses the number inside textSize as dp, so 16.sp gives an 18 dp
                // ring, and the ring does not follow the font scale.
                CircularProgressIndicator(
                    modifier = Modifier.size((textSize.value + 2).dp),
                    color = Color.White,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}

/**
 * Full-width bottom bar button (kiosk "next"): a bar of the given colour, with rounded top corners
 * (topCornerSize) and optionally rounded bottom ones (cornerSize), showing title.
 */
@Composable
fun BottomBarActionButton(
    modifier: Modifier = Modifier,
    title: String,
    color: Color,
    cornerSize: Dp = 0.dp,
    topCornerSize: Dp = cornerSize,
    fontSize: TextUnit = 16.sp,
    padding: PaddingValues = PaddingValues(horizontal = 16.dp, vertical = 14.dp),
    onClick: () -> Unit
) {
    // topCornerSize defaults to cornerSize, so one value rounds all four corners. cornerSize 0
    // with topCornerSize 16 rounds only the top.
    val shape = RoundedCornerShape(
        topStart = topCornerSize,
        topEnd = topCornerSize,
        bottomStart = cornerSize,
        bottomEnd = cornerSize
    )
    // Clipping to the same shape keeps the press ripple inside the rounded corners.
    Button(
        onClick = onClick,
        modifier = modifier.clip(shape),
        shape = shape,
        contentPadding = padding,
        elevation = ButtonDefaults.elevation(defaultElevation = 0.dp, pressedElevation = 0.dp),
        colors = ButtonDefaults.buttonColors(backgroundColor = color, contentColor = Color.White)
    ) {
        // No maxLines is set, so a long title wraps and the bar grows taller instead of
        // ellipsizing like the first overload.
        Text(
            text = title,
            fontSize = fontSize,
            fontWeight = FontWeight.Medium,
            textAlign = TextAlign.Center,
            color = Color.White,
            modifier = Modifier.padding(0.dp)
        )
    }
}
