/*
 * Applies a Material colour scheme chosen by a dark-mode flag that defaults to the system setting,
 * switching between two palettes built once when the file loads.
 */
package com.zoho.cliq_meeting.groupcall.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable

/**
 * Only the listed slots are set here; every other colour keeps the darkColors default, and
 * likewise lightColors below.
 */
private val DarkColorPalette = darkColors(
    primary = darkPrimary,
    background = darkBackground,
    surface = darkSurface,
    error = darkError,
    onPrimary = darkOnPrimary,
    onBackground = darkOnBackground,
    onSurface = darkOnSurface,
    onError = darkOnError
)
private val LightColorPalette = lightColors(
    primary = lightPrimary,
    background = lightBackground,
    surface = lightSurface,
    error = lightError,
    onPrimary = lightOnPrimary,
    onBackground = lightOnBackground,
    onSurface = lightOnSurface,
    onError = lightOnError
)
@Composable
fun ZohoCallsTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }
    // Typography and shapes stay at MaterialTheme defaults; only the colors follow darkTheme.
    MaterialTheme(
        colors = colors,
        content = content
    )
}
