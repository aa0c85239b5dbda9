package com.zoho.chat.ui.composables

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

/**
 * The Cliq palette provided by the nearest CliqTheme (the light palette of theme 1 when none is
 * above the caller). Both spellings used across the screens read the same composition local.
 */
@JvmName("getCliqColorsOf")
@Composable
@ReadOnlyComposable
fun getCliqColors(theme: MaterialTheme): CliqColors = LocalCliqColors.current

@Composable
@ReadOnlyComposable
fun MaterialTheme.getCliqColors(): CliqColors = LocalCliqColors.current
