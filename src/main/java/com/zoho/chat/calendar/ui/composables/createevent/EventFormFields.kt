/*
 * Provides the row and chip building blocks of the event form, plus a preview. Both
 * DefaultEventField overloads put a start group of icon and text, plus optional end content, into
 * HorizontalPolesLayout with a gap of at least 10dp. Each adds the clickable modifier before the
 * padding, and only when a handler is given, so the padded area is part of the tap target. One
 * overload draws a drawable resource with a configurable alignment and line count. The other draws
 * a vector icon on a shaped, tinted background and colours its header by EventFieldState.
 * TimeZoneField builds styled text for a time zone offset and name.
 */
package com.zoho.chat.calendar.ui.composables.createevent

import androidx.compose.runtime.Composable
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.zoho.chat.R
import com.zoho.chat.adapter.getTertiaryTextColor
import com.zoho.chat.ui.composables.CliqTheme
import com.zoho.chat.ui.composables.getCliqColors
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box

/**
 * A composable that draws nothing.
 */
private val emptyFieldContent: @Composable () -> Unit = {}


/**
 * Drawable-resource variant of a field row. textMaxLines defaults to 1, and longer text is cut
 * with an ellipsis. A null onClick leaves the row without click handling.
 */
@Composable
fun DefaultEventField(
    modifier: Modifier = Modifier,
    @DrawableRes drawableResId: Int,
    text: String,
    verticalAlignment: VerticalAlignment = VerticalAlignment.Center,
    endContent: @Composable () -> Unit = {},
    textMaxLines : Int = 1,
    paddingValues: PaddingValues = PaddingValues(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
    onClick : (() -> Unit)? = null
) {
    // Modifier order matters here: the clickable modifier wraps the padding, so taps on the 12dp
    // to 16dp margins also trigger onClick.
    HorizontalPolesLayout(
        modifier = modifier
            .then(
                onClick?.let {
                    Modifier.clickable(onClick = it)
                } ?: Modifier
            )
            .padding(paddingValues),
        startContent = {
            val vErticalAlignment = when(verticalAlignment){
                // Maps the caller's VerticalAlignment to the Row alignment. The same value is also
                // passed to HorizontalPolesLayout, so the icon-and-text group and the two poles
                // line up the same way.
                VerticalAlignment.Top -> Alignment.Top
                VerticalAlignment.Center -> Alignment.CenterVertically
                VerticalAlignment.Bottom -> Alignment.Bottom
            }
            Row(verticalAlignment = vErticalAlignment) {
                Icon(
                    painter = painterResource(drawableResId),
                    contentDescription = null,
                    tint = getTertiaryTextColor(MaterialTheme)
                )
                Spacer(modifier = Modifier.width(20.dp))
                // Primary text colour at 16sp. maxLines comes from textMaxLines, so a value of 3
                // lets a long value wrap to three lines before the ellipsis.
                Text(text = text, color = getCliqColors(MaterialTheme).text.primary1, fontSize = 16.sp, fontWeight = FontWeight.Normal, overflow = TextOverflow.Ellipsis, maxLines = textMaxLines)
            }
        },
        endContent = {
            endContent()
        },
        alignment = verticalAlignment,
        minPaddingBetween = 10.dp
    )
}

/**
 * Bordered chip for adding an optional field. The border is drawn first and the content is then
 * clipped to the same 8dp shape, so the click ripple stays inside the rounded corners.
 */
@Composable
fun OptionalEventFieldChip(
    modifier: Modifier = Modifier,
    @DrawableRes drawableResId: Int,
    fieldName : String,
    onClick : () -> Unit = {}
) {
    val container = RoundedCornerShape(8.dp)
    Row(
        modifier = modifier
            .border(width = 1.dp, color = getCliqColors(MaterialTheme).surface.separatorGrey, shape = container)
            .clip(container)
            .clickable {
                // clickable comes before the padding, so the whole chip, padding included,
                // responds to taps.
                onClick()
            }
            .padding(start = 8.dp, top = 8.dp, end = 16.dp, bottom = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon uses the theme colour, unlike the tertiary-tinted icons of the field rows.
        Icon(
            painter = painterResource(drawableResId),
            contentDescription = null,
            tint = getCliqColors(MaterialTheme).themeColor
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(text = fieldName, color = getCliqColors(MaterialTheme).text.secondary, fontSize = 14.sp, fontWeight = FontWeight.Medium)
    }
}


/**
 * The click is set on the whole Text, so tapping either the offset or the name calls onClick; the
 * string annotation is not used for hit-testing here.
 */
@Composable
fun TimeZoneField(
    modifier: Modifier = Modifier,
    timeZoneText: String,
    timeZoneName: String,
    onClick : () -> Unit = {},
) {
    // For timeZoneText "GMT+05:30" and timeZoneName "India Standard Time", the result is
    // "(GMT+05:30)  India Standard Time". The bracketed part is drawn in the theme colour with
    // only the offset underlined, and the name is drawn in the tertiary colour from the TextStyle.
    val annotatedString = buildAnnotatedString {
        val style = SpanStyle(
            color = getCliqColors(MaterialTheme).themeColor
        )
        // The annotation tagged "timezone_text" spans the whole bracketed part, parentheses
        // included, up to pop().
        pushStringAnnotation(tag = "timezone_text", annotation = timeZoneText)
        withStyle(style = style) {
            append("(")
            // The copied style keeps the theme colour and adds underline only for the offset text.
            withStyle(style = style.copy(textDecoration = TextDecoration.Underline)){
                append(timeZoneText)
            }
            append(")")
        }
        pop()
        // Two spaces separate the bracketed offset from the name, outside the annotation.
        append("  ")
        append(timeZoneName)
    }

    Text(
        text = annotatedString,
        modifier = modifier
            .clickable(onClick= onClick),
        style = TextStyle(
            color = getTertiaryTextColor(MaterialTheme),
            fontSize = 12.sp,
            fontWeight = FontWeight.Medium
        )
    )
}

/**
 * Dark-theme preview that shows a chip and, for comparison, the plain-string form of the time zone
 * text above the styled TimeZoneField.
 */
@Preview
@Composable
fun FieldsPreview() {
    CliqTheme(themeId = 1, isLightTheme = false) {
        Column(modifier = Modifier
            .fillMaxSize()
            .background(getCliqColors(MaterialTheme).surface.white1)
            .padding(16.dp)
        ) {
            Spacer(modifier = Modifier.height(12.dp))

            OptionalEventFieldChip(drawableResId = R.drawable.chevron_right, fieldName = "Add Guests")

            Spacer(modifier = Modifier.height(12.dp))

            // Builds the same characters as TimeZoneField without any styling.
            val string = buildString {
                append("(")
                append("GMT+05:30")
                append(")")
                append("  ")
                append("indian standard time")
            }
            Text(text = string)

            TimeZoneField(
                timeZoneText = "GMT+05:30",
                timeZoneName = "indian standard time",
                onClick = {}
            )
        }
    }
}

/** Whether a field shows a value (FILLED) or only its prompt (EMPTY). */
enum class EventFieldState {
    EMPTY, FILLED
}

/** Shape of the tinted background behind a field's leading icon. */
enum class EventFieldShape(val shape: Shape) {
    /**
     * A full circle behind the icon.
     */
    ROUNDED(CircleShape),
    /**
     * A square with 8dp corners behind the icon.
     */
    HALF_ROUNDED(RoundedCornerShape(8.dp))
}

/**
 * Field row with a vector icon on a tinted background and a header text. A filled field draws its
 * header in the primary text colour, an empty one in the tertiary colour; a null onEventFieldClick
 * leaves the row without click handling.
 */
@Composable
fun DefaultEventField(
    modifier: Modifier = Modifier,
    state: EventFieldState = EventFieldState.EMPTY,
    leadingImageVector: ImageVector,
    leadingContentDescription: String? = null,
    leadingBackgroundShape: EventFieldShape = EventFieldShape.ROUNDED,
    headerText: String,
    onEventFieldClick: (() -> Unit)? = null,
    endContent: (@Composable () -> Unit)? = null
) {
    // The theme colours are read once and shared by the icon background and the header text.
    val colors = getCliqColors(MaterialTheme)
    HorizontalPolesLayout(
        modifier = modifier
            .then(onEventFieldClick?.let { Modifier.clickable(onClick = it) } ?: Modifier)
            .padding(start = 16.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
        startContent = {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The box is clipped before its background is drawn, so the white3 tint takes the
                // chosen shape instead of filling the full 32dp square.
                Box(
                    modifier = Modifier
                        .size(32.dp)
                        .clip(leadingBackgroundShape.shape)
                        .background(colors.surface.white3),
                    contentAlignment = Alignment.Center
                ) {
                    // A 20dp icon centred in the 32dp box leaves a 6dp margin on each side.
                    Icon(
                        imageVector = leadingImageVector,
                        contentDescription = leadingContentDescription,
                        modifier = Modifier.size(20.dp),
                        tint = getTertiaryTextColor(MaterialTheme)
                    )
                }
                Spacer(modifier = Modifier.width(16.dp))
                // The header keeps one line with an ellipsis, so an overlong value cannot push the
                // end content out of the row.
                Text(
                    text = headerText,
                    color = if (state == EventFieldState.FILLED) colors.text.primary1 else colors.text.tertiary,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Normal,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
            }
        },
        endContent = { endContent?.invoke() },
        alignment = VerticalAlignment.Center,
        minPaddingBetween = 10.dp
    )
}

