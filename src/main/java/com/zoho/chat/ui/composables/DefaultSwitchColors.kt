/*
 * Holds the eight colours a switch can use and picks one thumb colour and one track colour from
 * its enabled, checked and error flags. equals and hashCode cover every colour field, so two
 * instances built from the same colours are interchangeable, which matters for a class marked
 * @Immutable. Both colour getters wrap the chosen value in rememberUpdatedState, so callers get a
 * State whose value is refreshed on each recomposition.
 */
package com.zoho.chat.ui.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color

@Immutable
internal class DefaultSwitchColors(
    private val checkedThumbColor: Color,
    private val checkedTrackColor: Color,
    private val uncheckedThumbColor: Color,
    private val uncheckedTrackColor: Color,
    private val disabledCheckedThumbColor: Color,
    private val disabledCheckedTrackColor: Color,
    private val disabledUncheckedThumbColor: Color,
    private val disabledUncheckedTrackColor: Color,
) : SwitchColors {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // An exact class match is required, so only another DefaultSwitchColors can compare equal.
        if (other == null || DefaultSwitchColors::class.java != other::class.java) return false

        other as DefaultSwitchColors

        if (checkedThumbColor != other.checkedThumbColor) return false
        if (checkedTrackColor != other.checkedTrackColor) return false
        if (uncheckedThumbColor != other.uncheckedThumbColor) return false
        if (uncheckedTrackColor != other.uncheckedTrackColor) return false
        if (disabledCheckedThumbColor != other.disabledCheckedThumbColor) return false
        if (disabledCheckedTrackColor != other.disabledCheckedTrackColor) return false
        if (disabledUncheckedThumbColor != other.disabledUncheckedThumbColor) return false
        if (disabledUncheckedTrackColor != other.disabledUncheckedTrackColor) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines the same eight fields that equals checks using a multiplier of 31, so equal
        // instances always produce equal hash codes.
        var result = checkedThumbColor.hashCode()
        result = 31 * result + checkedTrackColor.hashCode()
        result = 31 * result + uncheckedThumbColor.hashCode()
        result = 31 * result + uncheckedTrackColor.hashCode()
        result = 31 * result + disabledCheckedThumbColor.hashCode()
        result = 31 * result + disabledCheckedTrackColor.hashCode()
        result = 31 * result + disabledUncheckedThumbColor.hashCode()
        result = 31 * result + disabledUncheckedTrackColor.hashCode()

        return result
    }

    @Composable
    override fun thumbColor(enabled: Boolean, checked: Boolean, hasError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                // An error overrides checked: with enabled, checked and hasError all true, the
                // result is uncheckedThumbColor.
                if (checked && !hasError) checkedThumbColor else uncheckedThumbColor
            } else {
                // Disabled switches follow the same error rule, using the disabled pair of
                // colours.
                if (checked && !hasError) disabledCheckedThumbColor else
                    disabledUncheckedThumbColor
            }
        )
    }

    @Composable
    override fun trackColor(enabled: Boolean, checked: Boolean, hasError: Boolean): State<Color> {
        return rememberUpdatedState(
            if (enabled) {
                // This uses the same precedence as thumbColor, so the thumb and track always
                // change state together.
                if (checked && !hasError) checkedTrackColor else uncheckedTrackColor
            } else {
                if (checked && !hasError) disabledCheckedTrackColor else disabledUncheckedTrackColor
            }
        )
    }
}
