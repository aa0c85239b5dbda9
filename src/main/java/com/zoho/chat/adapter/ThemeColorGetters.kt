/*
 * Every getter ignores its argument and reads LocalCliqColors.current, so the colour comes from
 * the palette provided where the call is composed, not from the theme or colors passed in. Being
 * @ReadOnlyComposable, each can only be called during composition, and only reads from it. The
 * JvmName on each theme-parameter form is needed because the MaterialTheme extension of the same
 * name compiles to the same JVM parameters.
 */
package com.zoho.chat.adapter

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import com.zoho.chat.ui.composables.LocalCliqColors

/*
 * Colours of the current Cliq palette (the one provided by the nearest CliqTheme), in the three
 * spellings the screens use: getX(MaterialTheme), MaterialTheme.getX() and getX(MaterialTheme.colors).
 */

@JvmName("getPrimary1TextColorOf")
@Composable
@ReadOnlyComposable
fun getPrimary1TextColor(theme: MaterialTheme): Color = LocalCliqColors.current.text.primary1

/**
 * Returns the same value as the theme-parameter form; the receiver is not used.
 */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getPrimary1TextColor(): Color = LocalCliqColors.current.text.primary1

/**
 * The passed Colors is never read, so passing a different Colors cannot select another palette.
 */
@Composable
@ReadOnlyComposable
fun getPrimary1TextColor(colors: Colors): Color = LocalCliqColors.current.text.primary1

/**
 * Secondary text has the theme, receiver and no-argument forms but no Colors overload.
 */
@JvmName("getSecondaryTextColorOf")
@Composable
@ReadOnlyComposable
fun getSecondaryTextColor(theme: MaterialTheme): Color = LocalCliqColors.current.text.secondary

@Composable
@ReadOnlyComposable
fun MaterialTheme.getSecondaryTextColor(): Color = LocalCliqColors.current.text.secondary

@JvmName("getTertiaryTextColorOf")
@Composable
@ReadOnlyComposable
fun getTertiaryTextColor(theme: MaterialTheme): Color = LocalCliqColors.current.text.tertiary

@Composable
@ReadOnlyComposable
fun MaterialTheme.getTertiaryTextColor(): Color = LocalCliqColors.current.text.tertiary

@Composable
@ReadOnlyComposable
fun getTertiaryTextColor(colors: Colors): Color = LocalCliqColors.current.text.tertiary

@JvmName("getQuaternaryTextColorOf")
@Composable
@ReadOnlyComposable
fun getQuaternaryTextColor(theme: MaterialTheme): Color = LocalCliqColors.current.text.quaternary

@Composable
@ReadOnlyComposable
fun MaterialTheme.getQuaternaryTextColor(): Color = LocalCliqColors.current.text.quaternary

@Composable
@ReadOnlyComposable
fun getQuaternaryTextColor(colors: Colors): Color = LocalCliqColors.current.text.quaternary

/**
 * Surface colours come from the palette's surface group rather than its text group.
 */
@JvmName("getWhite2SurfaceColorOf")
@Composable
@ReadOnlyComposable
fun getWhite2SurfaceColor(theme: MaterialTheme): Color = LocalCliqColors.current.surface.white2

@Composable
@ReadOnlyComposable
fun MaterialTheme.getWhite2SurfaceColor(): Color = LocalCliqColors.current.surface.white2

@Composable
@ReadOnlyComposable
fun getWhite2SurfaceColor(colors: Colors): Color = LocalCliqColors.current.surface.white2

/** Background of a whole screen: the white1 surface, under the white2 toolbars and bars. */
@Composable
@ReadOnlyComposable
fun MaterialTheme.getBackgroundColor(): Color = LocalCliqColors.current.surface.white1

/**
 * The no-argument forms return the same values as the overloads above; the JvmName gives each one
 * a distinct name on the JVM.
 */
@JvmName("getPrimary1TextColorCurrent")
@Composable
@ReadOnlyComposable
fun getPrimary1TextColor(): Color = LocalCliqColors.current.text.primary1

@JvmName("getSecondaryTextColorCurrent")
@Composable
@ReadOnlyComposable
fun getSecondaryTextColor(): Color = LocalCliqColors.current.text.secondary

@JvmName("getTertiaryTextColorCurrent")
@Composable
@ReadOnlyComposable
fun getTertiaryTextColor(): Color = LocalCliqColors.current.text.tertiary

@JvmName("getQuaternaryTextColorCurrent")
@Composable
@ReadOnlyComposable
fun getQuaternaryTextColor(): Color = LocalCliqColors.current.text.quaternary

@JvmName("getWhite2SurfaceColorCurrent")
@Composable
@ReadOnlyComposable
fun getWhite2SurfaceColor(): Color = LocalCliqColors.current.surface.white2
