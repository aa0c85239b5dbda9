package com.zoho.chat.ui.composables

import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/*
 * Text colours of the current Cliq palette (the nearest CliqTheme), in the spellings the
 * composables of this package use.
 */

@Composable
@ReadOnlyComposable
fun MaterialTheme.getPrimary1TextColor(): Color = LocalCliqColors.current.text.primary1

@Composable
@ReadOnlyComposable
fun MaterialTheme.getSecondaryTextColor(): Color = LocalCliqColors.current.text.secondary

@Composable
@ReadOnlyComposable
fun MaterialTheme.getTertiaryTextColor(): Color = LocalCliqColors.current.text.tertiary

@Composable
@ReadOnlyComposable
fun getPrimary1TextColor(): Color = LocalCliqColors.current.text.primary1

@Composable
@ReadOnlyComposable
fun getTertiaryTextColor(): Color = LocalCliqColors.current.text.tertiary

/** Primary text colour, readable as MaterialTheme.colors.textPrimary. */
val Colors.textPrimary: Color
    @Composable
    @ReadOnlyComposable
    get() = LocalCliqColors.current.text.primary1
