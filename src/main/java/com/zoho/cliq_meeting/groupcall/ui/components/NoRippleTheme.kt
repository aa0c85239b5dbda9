package com.zoho.cliq_meeting.groupcall.ui.components

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.RippleConfiguration
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.graphics.Color

// Provided through LocalRippleConfiguration. All four alphas are zero, so no ripple is drawn for
// any interaction state.
@OptIn(ExperimentalMaterialApi::class)
val NoRippleTheme = RippleConfiguration(Color.Unspecified, RippleAlpha(0.0f, 0.0f, 0.0f, 0.0f))
