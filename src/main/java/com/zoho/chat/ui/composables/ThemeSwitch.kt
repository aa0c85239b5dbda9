/*
 * Provides theme-coloured switches in two forms. ThemeSwitch hands its colours to the Material
 * switch. CustomSwitch draws its own track and thumb from a SwitchColors, whose default colours
 * SwitchDefaults.colors builds as translucent colours composited over the surface. In
 * CustomSwitch, checked picks the colours, while checked or alignEnd picks where the animated
 * thumb rests.
 */
package com.zoho.chat.ui.composables

import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.selection.toggleable
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.compositeOver
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Colours of a switch in each of its states; [DefaultSwitchColors] is the usual implementation,
 * built with [SwitchDefaults.colors]. hasError draws a checked switch with the unchecked colours.
 */
@Stable
interface SwitchColors {
    /**
     * Returned as a State so CustomSwitch can read it through a delegate and recompose whenever
     * the colour changes.
     */
    @Composable
    fun thumbColor(enabled: Boolean, checked: Boolean, hasError: Boolean): State<Color>

    /**
     * Receives the same three flags as thumbColor, and CustomSwitch passes checked here, not the
     * thumb position.
     */
    @Composable
    fun trackColor(enabled: Boolean, checked: Boolean, hasError: Boolean): State<Color>
}

/**
 * Inside this package this object shadows the Material SwitchDefaults, which is why ThemeSwitch
 * names the Material one by its full package.
 */
object SwitchDefaults {
    /** Alpha of a disabled switch's colours, as in the platform switch. */
    const val DISABLED_ALPHA = 0.38f

    /**
     * The track colours are the given colours at the given alpha (drawn over the surface, so
     * the result is opaque); disabled colours are the enabled ones at [DISABLED_ALPHA].
     */
    @Composable
    fun colors(
        checkedThumbColor: Color = getCliqColors(MaterialTheme).themeColor,
        checkedTrackColor: Color = checkedThumbColor,
        checkedTrackAlpha: Float = 0.54f,
        uncheckedThumbColor: Color = CliqColors.greyLight,
        uncheckedTrackColor: Color = CliqColors.platinum,
        uncheckedTrackAlpha: Float = 0.38f,
        disabledCheckedThumbColor: Color = checkedThumbColor.copy(alpha = DISABLED_ALPHA)
            .compositeOver(MaterialTheme.colors.surface),
        disabledCheckedTrackColor: Color = checkedTrackColor.copy(alpha = checkedTrackAlpha * DISABLED_ALPHA)
            .compositeOver(MaterialTheme.colors.surface),
        disabledUncheckedThumbColor: Color = uncheckedThumbColor.copy(alpha = DISABLED_ALPHA)
            .compositeOver(MaterialTheme.colors.surface),
        disabledUncheckedTrackColor: Color = uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha * DISABLED_ALPHA)
            .compositeOver(MaterialTheme.colors.surface),
    ): SwitchColors = DefaultSwitchColors(
        checkedThumbColor = checkedThumbColor,
        checkedTrackColor = checkedTrackColor.copy(alpha = checkedTrackAlpha).compositeOver(MaterialTheme.colors.surface),
        uncheckedThumbColor = uncheckedThumbColor,
        uncheckedTrackColor = uncheckedTrackColor.copy(alpha = uncheckedTrackAlpha).compositeOver(MaterialTheme.colors.surface),
        disabledCheckedThumbColor = disabledCheckedThumbColor,
        disabledCheckedTrackColor = disabledCheckedTrackColor,
        disabledUncheckedThumbColor = disabledUncheckedThumbColor,
        disabledUncheckedTrackColor = disabledUncheckedTrackColor,
    )
}

private val TrackWidth: Dp = 34.dp
private val TrackHeight: Dp = 14.dp
private val ThumbDiameter: Dp = 20.dp
/**
 * 34dp minus 20dp gives 14dp, so at full travel the thumb's right edge meets the 34dp edge of the
 * outer box.
 */
private val ThumbTravel: Dp = TrackWidth - ThumbDiameter

/**
 * A switch drawn in the app's theme colour when on, used for the settings-style toggles.
 */
@Composable
fun ThemeSwitch(
    isChecked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
) {
    // The one theme colour serves both the checked thumb and the checked track.
    val themeColor = getCliqColors(MaterialTheme).themeColor
    // uncheckedTrackAlpha of 1.0f draws the unchecked track in full platinum instead of faded by
    // the library's default alpha.
    Switch(
        checked = isChecked,
        onCheckedChange = onCheckedChange,
        modifier = modifier,
        enabled = enabled,
        colors = androidx.compose.material.SwitchDefaults.colors(
            checkedThumbColor = themeColor,
            checkedTrackColor = themeColor,
            uncheckedThumbColor = CliqColors.greyLight,
            uncheckedTrackColor = CliqColors.platinum,
            uncheckedTrackAlpha = 1.0f,
        ),
    )
}

/** Same switch with the parameter names of the Material switch (modifier first). */
@Composable
fun ThemeSwitch(
    modifier: Modifier = Modifier,
    checked: Boolean,
    enabled: Boolean = true,
    onCheckedChange: ((Boolean) -> Unit)?,
) = ThemeSwitch(isChecked = checked, onCheckedChange = onCheckedChange, modifier = modifier, enabled = enabled)

/**
 * A switch whose thumb can show a progress ring while a change is being applied (isLoading) and
 * can be pushed to the "on" end for a moment (alignEnd) to hint that it can be flipped back.
 * Taps are ignored while disabled or loading.
 */
@Composable
fun CustomSwitch(
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: SwitchColors = SwitchDefaults.colors(),
    isLoading: Boolean = false,
    alignEnd: Boolean = false,
    hasError: Boolean = false,
) {
    // Remembered so that the same source survives recomposition; it is paired with a null
    // indication below, so a tap shows no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // With checked false and alignEnd true, the thumb sits at 14dp but keeps its unchecked
    // colours.
    val atEnd = checked || alignEnd
    // On first composition the animated value starts at the target, so the thumb only slides when
    // atEnd changes later.
    val thumbOffset by animateDpAsState(
        targetValue = if (atEnd) ThumbTravel else 0.dp,
        animationSpec = tween(durationMillis = 150),
        label = "switchThumb"
    )
    val trackColor by colors.trackColor(enabled, checked, hasError)
    val thumbColor by colors.thumbColor(enabled, checked, hasError)
    // Without a callback the box is neither clickable nor exposed to accessibility as a switch.
    val toggleModifier = if (onCheckedChange != null) {
        Modifier.toggleable(
            value = checked,
            onValueChange = onCheckedChange,
            enabled = enabled && !isLoading,
            role = Role.Switch,
            interactionSource = interactionSource,
            indication = null
        )
    } else {
        Modifier
    }
    // The caller's modifier comes before the toggle and the fixed 34 by 20dp size.
    Box(
        modifier = modifier
            .then(toggleModifier)
            .size(width = TrackWidth, height = ThumbDiameter),
        contentAlignment = Alignment.CenterStart
    ) {
        // The padding sits outside the 30dp size, so the track spans 2dp to 32dp. Being 14dp tall
        // in a 20dp box, it leaves 3dp above and below, and its 7dp corner radius makes both ends
        // fully round.
        Box(
            modifier = Modifier
                .padding(horizontal = 2.dp)
                .size(width = TrackWidth - 4.dp, height = TrackHeight)
                .align(Alignment.Center)
                .background(trackColor, RoundedCornerShape(TrackHeight / 2))
        )
        // The thumb starts at the left edge because of CenterStart, and the offset slides it
        // right. Its shadow uses the same circle shape as its background.
        Box(
            modifier = Modifier
                .offset(x = thumbOffset)
                .size(ThumbDiameter)
                .shadow(elevation = 1.dp, shape = CircleShape)
                .background(thumbColor, CircleShape),
            contentAlignment = Alignment.Center
        ) {
            // The ring is 14dp inside the 20dp thumb, leaving a 3dp margin all round.
            if (isLoading) {
                // Grey is used on a checked thumb, which is theme-coloured by default, and the
                // theme colour on an unchecked one, so the ring contrasts with the default thumb
                // colours.
                CircularProgressIndicator(
                    modifier = Modifier.size(ThumbDiameter - 6.dp),
                    color = if (checked) CliqColors.greyLight else getCliqColors(MaterialTheme).themeColor,
                    strokeWidth = 2.dp
                )
            }
        }
    }
}
